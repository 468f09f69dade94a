/*
 * Builds the internal auth_api zbd client for a Play services Api. It passes on the context,
 * looper, client settings and both connection callbacks unchanged.
 */
package app.auth2;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.zbd;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class AuthApiClientBuilder extends Api.AbstractClientBuilder {
  @Override
  public final Api.Client buildClient(
      Context context,
      Looper looper,
      ClientSettings clientSettings,
      Object apiOptions,
      GoogleApiClient.ConnectionCallbacks connectionCallbacks,
      GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
    // Options of any other type fail here with ClassCastException. A null options value passes the
    // cast and reaches the constructor as null.
    zbd authOptions = (zbd) apiOptions;
    return new com.google.android.gms.internal.auth_api.zbd(context, looper, clientSettings, authOptions, connectionCallbacks, onConnectionFailedListener);
  }
}
