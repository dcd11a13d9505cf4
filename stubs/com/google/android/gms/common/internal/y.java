/*
 * Stand-in for the ads SDK, which is not served here; no ad service runs behind it.
 */
package com.google.android.gms.common.internal;

public final class y {
    /**
     * Returns the reference, or throws NullPointerException with the message when it is null.
     */
    public static <T> T a(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
