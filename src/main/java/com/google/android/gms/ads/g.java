/*
 * Forwards ad calls to a single arm created from the context, and unwraps a request with
 * request.a() before passing it on.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.c;
import com.google.android.gms.common.internal.y;
import com.google.android.gms.internal.aot;
import com.google.android.gms.internal.arm;

public final class g
{
    private final arm a;

    public g(Context context)
    {
        a = new arm(context);
        y.a(context, "Context cannot be null");
    }

    /**
     * The listener always reaches arm.a(listener). It is also passed in its aot form when it
     * implements aot, and a null listener clears that slot with a null aot; any other listener
     * leaves the aot slot as it was.
     */
    public final void a(a listener)
    {
        a.a(listener);
        if (listener != null && (listener instanceof aot))
        {
            a.a((aot)listener);
            return;
        }
        if (listener == null)
        {
            a.a((aot)null);
            return;
        } else
        {
            return;
        }
    }

    public final void a(com.google.android.gms.ads.c request)
    {
        a.a(request.a());
    }

    public final void a(c listener)
    {
        a.a(listener);
    }

    public final void a(String s)
    {
        a.a(s);
    }

    public final void a(boolean flag)
    {
        a.a(flag);
    }

    public final boolean a()
    {
        return a.a();
    }

    public final void b()
    {
        a.b();
    }

    public final void b(boolean flag)
    {
        a.b(flag);
    }
}
