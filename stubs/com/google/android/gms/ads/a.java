/*
 * Stand-in for the ads SDK, which is not served here; no ad service runs behind it.
 */
package com.google.android.gms.ads;

/**
 * Ad listener. No ad is ever loaded here, so none of these is called.
 */
public abstract class a {
    public void a() {}

    public void b() {}

    public void c() {}

    public void d() {}

    public void onAdFailedToLoad(int errorCode) {}
}
