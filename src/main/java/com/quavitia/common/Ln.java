/*
 * Forwards info-level messages to android.util.Log unchanged.
 */
package com.quavitia.common;

import android.util.Log;

public class Ln {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
