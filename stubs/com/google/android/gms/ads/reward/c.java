/*
 * Stand-in for the ads SDK, which is not served here; no ad service runs behind it.
 */
package com.google.android.gms.ads.reward;

/**
 * Rewarded video listener.
 */
public interface c {
}
