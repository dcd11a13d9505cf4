/*
 * Stand-in for the ads SDK, which is not served here; no ad service runs behind it.
 */
package com.google.android.gms.internal;

import com.google.android.gms.ads.i;

/**
 * Wraps video lifecycle callbacks for a controller.
 */
public final class ase {
    public ase(i.a callbacks) {
    }
}
