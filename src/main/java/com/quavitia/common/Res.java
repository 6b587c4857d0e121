package com.quavitia.common;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Looks resources of the app up by their names, such as "fullmoon", "cancer" or "color_default".
 */
public class Res {

    private static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String getString(Context context, String name) {
        return context.getString(getId(context, name, "string"));
    }

    public static int getDrawable(Context context, String name) {
        return getId(context, name, "drawable");
    }

    public static int getColor(Context context, String name) {
        return ContextCompat.getColor(context, getId(context, name, "color"));
    }
}
