/*
 * Builds the zbe sign-in client from GoogleSignInOptions and reports which scopes those options
 * imply. buildClient passes on its arguments unchanged after the cast. getImpliedScopes reads the
 * same options object, so both methods must be given GoogleSignInOptions or null.
 */
package app.auth2;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbe;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SignInClientBuilder extends Api.AbstractClientBuilder {
  @Override
  public final Api.Client buildClient(
      Context context,
      Looper looper,
      ClientSettings clientSettings,
      Object signInOptions,
      GoogleApiClient.ConnectionCallbacks connectionCallbacks,
      GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
    GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions) signInOptions;
    return new zbe(
        context,
        looper,
        clientSettings,
        googleSignInOptions,
        connectionCallbacks,
        onConnectionFailedListener);
  }

  @Override
  public final List getImpliedScopes(Object signInOptions) {
    GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions) signInOptions;
    if (googleSignInOptions == null) {
      // No options means no implied scopes. EMPTY_LIST is a shared immutable raw list, so callers
      // must not add to it.
      return Collections.EMPTY_LIST;
    }
    // A fresh ArrayList copy, so a caller changing the returned list does not change the options'
    // own scope collection.
    return new ArrayList<>(googleSignInOptions.getScopes());
  }
}
