/*
 * Forwards dismissed, error and shown events, each with its Bundle, from the a_2.a_3 callback
 * interface to an IHsdpServiceCallback. Each method does nothing when the callback is null, and a
 * RemoteException from the forwarded call is caught, followed by zzo.c(), and not rethrown, so
 * callers do not see remote failures.
 */
package app.zenvitra;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.hsdp.HsdpDeepLinkServiceWrapper;
import com.google.android.gms.ads.internal.client.hsdp.IHsdpServiceCallback;
import com.google.android.gms.ads.internal.util.client.zzo;

public final class HsdpCallbackAdapter implements com.google.android.play.core.hsdp.service.a_2.a_3 {
    /**
     * May be null, in which case every event is dropped.
     */
    public final IHsdpServiceCallback callback;

    public HsdpCallbackAdapter(HsdpDeepLinkServiceWrapper hsdpDeepLinkServiceWrapper, IHsdpServiceCallback iHsdpServiceCallback) {
        this.callback = iHsdpServiceCallback;
    }

    @Override
    public final void onDismissed(Bundle bundle) {
        IHsdpServiceCallback iHsdpServiceCallback = this.callback;
        if (iHsdpServiceCallback != null) {
            try {
                iHsdpServiceCallback.onDismissed(bundle);
            } catch (RemoteException e) {
                zzo.c();
            }
        }
    }

    @Override
    public final void onError(Bundle bundle) {
        IHsdpServiceCallback iHsdpServiceCallback = this.callback;
        if (iHsdpServiceCallback != null) {
            try {
                iHsdpServiceCallback.onError(bundle);
            } catch (RemoteException e) {
                zzo.c();
            }
        }
    }

    @Override
    public final void onShown(Bundle bundle) {
        IHsdpServiceCallback iHsdpServiceCallback = this.callback;
        if (iHsdpServiceCallback != null) {
            try {
                iHsdpServiceCallback.onShown(bundle);
            } catch (RemoteException e) {
                zzo.c();
            }
        }
    }
}
