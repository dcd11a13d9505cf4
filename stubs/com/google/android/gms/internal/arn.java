/*
 * Stand-in for the ads SDK, which is not served here; no ad service runs behind it.
 */
package com.google.android.gms.internal;

import android.content.Context;

/**
 * SDK initialisation; there is nothing to start here.
 */
public final class arn {
    private static final arn instance = new arn();

    public static arn a() {
        return instance;
    }

    public final void a(Context context, String appId, arq settings) {
    }
}
