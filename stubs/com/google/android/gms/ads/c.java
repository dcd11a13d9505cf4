/*
 * Stand-in for the ads SDK, which is not served here; no ad service runs behind it.
 */
package com.google.android.gms.ads;

import com.google.android.gms.internal.apq;

/**
 * Ad request, made by its builder c.a.
 */
public final class c {
    private final apq request = new apq();

    public final apq a() {
        return request;
    }

    public static final class a {
        public final c a() {
            return new c();
        }
    }
}
