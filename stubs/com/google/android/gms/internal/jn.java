/*
 * Stand-in for the ads SDK, which is not served here; no ad service runs behind it.
 */
package com.google.android.gms.internal;

import android.util.Log;

public final class jn {
    public static void b(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
