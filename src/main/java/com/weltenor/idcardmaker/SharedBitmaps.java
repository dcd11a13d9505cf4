/*
 * Static fields holding three bitmaps that any class can read or replace.
 */
package com.weltenor.idcardmaker;

import android.graphics.Bitmap;

public class SharedBitmaps {

    public static Bitmap thirdBitmap = null;
    public static Bitmap firstBitmap = null;
    public static Bitmap secondBitmap = null;
}
