/*
 * Holds a video controller and lifecycle callbacks, both guarded by the lock object a, so
 * callbacks may be set before or after the controller. Once both exist, the callbacks are wrapped
 * in ase and pushed to the controller. A RemoteException from that call is logged and not
 * rethrown.
 */
package com.google.android.gms.ads;

import android.os.RemoteException;

import com.google.android.gms.common.internal.y;
import com.google.android.gms.internal.ara;
import com.google.android.gms.internal.ase;
import com.google.android.gms.internal.bfk;
import com.google.android.gms.internal.jn;

@bfk
public final class i
{
    /**
     * Callback base with empty bodies, so subclasses override only the events they need.
     */
    public static class a
    {

        public void a() {}

        public void a(boolean flag) {}

        public void b() {}

        public void c() {}

        public void d() {}

        public a() {}
    }


    private ara b;
    private a c;
    private final Object a = new Object();

    public i() {}

    public final ara a()
    {
        ara controller;
        synchronized (a)
        {
            controller = b;
        }
        return controller;
    }

    public final void a(a callbacks)
    {
        y.a(callbacks, "VideoLifecycleCallbacks may not be null.");
        synchronized (a)
        {
            c = callbacks;
            if (b != null)
            {
                try
                {
                    b.a(new ase(callbacks));
                }
                catch (RemoteException remoteexception)
                {
                    jn.b("Unable to call setVideoLifecycleCallbacks on video controller.", remoteexception);
                }
            }
            return;
        }
    }

    public final void a(ara controller)
    {
        synchronized (a)
        {
            b = controller;
            // Re-register callbacks that were set before the controller was available
            if (c != null)
            {
                // Calls the callbacks setter while already holding a; Java monitors are reentrant,
                // so this does not block.
                a(c);
            }
        }
        return;
    }
}
