// Stand-in for a Play services internal of another version, under its minified name with _2 (the
// served jar holds a different class under the plain name). The app's kind-switch TaskCallbackHolder
// names it in branches that only that version of the library calls.
// This one is the base of a binder proxy: zaa() starts a request parcel, zad() sends it one-way.
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zaa_2 implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    public zaa_2(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public final Parcel zaa() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public final void zad(int code, Parcel data) throws RemoteException {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
