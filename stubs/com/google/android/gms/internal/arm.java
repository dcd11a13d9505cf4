/*
 * Stand-in for the ads SDK, which is not served here; no ad service runs behind it.
 */
package com.google.android.gms.internal;

import android.content.Context;

import com.google.android.gms.ads.reward.c;

/**
 * Interstitial controller. It never has an ad: a() answers false and b() shows nothing.
 */
public final class arm {
    public arm(Context context) {
    }

    public final void a(com.google.android.gms.ads.a listener) {
    }

    public final void a(aot listener) {
    }

    public final void a(apq request) {
    }

    public final void a(c listener) {
    }

    public final void a(String adUnitId) {
    }

    public final void a(boolean flag) {
    }

    public final boolean a() {
        return false;
    }

    public final void b() {
    }

    public final void b(boolean flag) {
    }
}
