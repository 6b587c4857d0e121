/*
 * Rotates a bitmap with a Matrix and returns a new bitmap sized to the rotated bounds.
 */
package com.quavitia.common;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtils {

    public static Bitmap RotateBitmap(Bitmap source, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The last argument turns on filtering, which smooths edges at angles that are not
        // multiples of 90 degrees.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
