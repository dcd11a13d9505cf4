/*
 * Stand-in for the ads SDK, which is not served here; no ad service runs behind it.
 */
package com.google.android.gms.internal;

import android.os.RemoteException;

/**
 * Video controller.
 */
public interface ara {
    void a(ase callbacks) throws RemoteException;
}
