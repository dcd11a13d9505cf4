/*
 * Base holder for a mediated ad's views, extras, flags and video controller, with final accessors
 * and empty view hooks for subclasses to override.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.bfk;

@bfk
public class f
{

    protected View d;
    protected Bundle c;
    private com.google.android.gms.ads.i f;
    protected boolean a;
    protected boolean b;
    private View e;
    private boolean g;

    public f()
    {
        // The extras Bundle is created up front, so c() returns a usable Bundle unless a subclass
        // replaces the protected field.
        c = new Bundle();
    }

    public View d()
    {
        return d;
    }

    public final com.google.android.gms.ads.i g()
    {
        return f;
    }

    public final View f()
    {
        return e;
    }

    public final Bundle c()
    {
        return c;
    }

    public final boolean a()
    {
        return a;
    }

    public final boolean b()
    {
        return b;
    }

    public boolean h()
    {
        return g;
    }

    public void e() {}

    public final void a(com.google.android.gms.ads.i controller)
    {
        f = controller;
    }

    public final void a(boolean flag)
    {
        a = flag;
    }

    public final void b(boolean flag)
    {
        b = flag;
    }

    /**
     * Empty hooks; the base class does nothing with the view.
     */
    public void a(View view) {}

    public void b(View view) {}

    public void c(View view) {}
}
