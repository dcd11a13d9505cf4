/*
 * Immutable set of options built by the nested builder a. Each builder setter stores one value and
 * returns the builder for chaining, and a() passes the builder to the private constructor, which
 * copies every field once.
 */
package com.google.android.gms.ads.b;

import com.google.android.gms.internal.bfk;

@bfk
public final class d
{
    public static final class a
    {

        private int e;
        private boolean c;
        private int b;
        private boolean a;
        private com.google.android.gms.ads.j d;

        public final d a()
        {
            return new d(this);
        }

        public final a b(int i)
        {
            e = i;
            return this;
        }

        public final a b(boolean flag)
        {
            c = flag;
            return this;
        }

        public final a a(int i)
        {
            b = i;
            return this;
        }

        public final a a(boolean flag)
        {
            a = flag;
            return this;
        }

        public final a a(com.google.android.gms.ads.j options)
        {
            d = options;
            return this;
        }

        /**
         * Defaults if a setter is never called: both flags false, b() reports -1 and d() reports
         * 1.
         */
        public a()
        {
            a = false;
            b = -1;
            c = false;
            e = 1;
        }
    }


    private final int d;
    private final boolean c;
    private final int b;
    private final boolean a;
    private final com.google.android.gms.ads.j e;

    /**
     * Field names do not line up across the two classes: builder e becomes d here and builder d
     * becomes e, so the builder's b(int) feeds d().
     */
    private d(a builder)
    {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        d = builder.e;
        e = builder.d;
    }

    public final int d()
    {
        return d;
    }

    public final int b()
    {
        return b;
    }

    public final com.google.android.gms.ads.j e()
    {
        return e;
    }

    public final boolean c()
    {
        return c;
    }

    public final boolean a()
    {
        return a;
    }
}
