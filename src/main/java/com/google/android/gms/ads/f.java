/*
 * Wraps one apq reference and returns it unchanged from a().
 */
package com.google.android.gms.ads;

import com.google.android.gms.internal.apq;
import com.google.android.gms.internal.bfk;

@bfk
public final class f
{
    private apq a;

    public final apq a()
    {
        return a;
    }
}
