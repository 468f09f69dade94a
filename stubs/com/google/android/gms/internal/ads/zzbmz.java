// Stand-in for an internal class of the Google Mobile Ads SDK, which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

/** The native ad view's delegate in the SDK. */
public interface zzbmz {
    void zzdC(IObjectWrapper wrapper) throws RemoteException;

    void zzdE(Object mediaContent) throws RemoteException;
}
