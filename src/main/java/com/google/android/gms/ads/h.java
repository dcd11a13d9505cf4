/*
 * Static entry that hands a context, a string and optional settings to the arn singleton; omitted
 * or null settings arrive there as a null arq.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.arn;
import com.google.android.gms.internal.arq;

public class h
{
    public static final class a
    {
        private arq a;

        final arq a()
        {
            return a;
        }

        public a() {}
    }


    public static void a(Context context, String s)
    {
        a(context, s, null);
    }

    @Deprecated
    public static void a(Context context, String s, a settings)
    {
        arn.a().a(context, s, settings == null ? null : settings.a());
    }
}
