/*
 * Builds the zzbe client for a Play services Api from AuthProxyOptions. It passes on the context,
 * looper, settings and callbacks unchanged. Its callback parameters use the common.api.internal
 * ConnectionCallbacks and OnConnectionFailedListener types, not the GoogleApiClient ones its
 * sibling builders take.
 */
package app.auth2;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.AuthProxyOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth.zzbe;

public final class AuthProxyClientBuilder extends Api.AbstractClientBuilder {
  @Override
  public final Api.Client buildClient(
      Context context,
      Looper looper,
      ClientSettings clientSettings,
      Object authProxyOptions,
      ConnectionCallbacks connectionCallbacks,
      OnConnectionFailedListener onConnectionFailedListener) {
    // Any other options type throws ClassCastException here, while null is handed to zzbe as null.
    AuthProxyOptions proxyOptions = (AuthProxyOptions) authProxyOptions;
    return new zzbe(context, looper, clientSettings, proxyOptions, connectionCallbacks, onConnectionFailedListener);
  }
}
