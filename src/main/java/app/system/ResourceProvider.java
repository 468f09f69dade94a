/*
 * Holds a Context and a host, and its constructor gives the host a LocaleResolver bound to this
 * provider.
 */
package app.system;

import app.locale.ReceiverHost;

import android.content.Context;

public final class ResourceProvider {
  public final Context context;
  public final ReceiverHost host;

  public ResourceProvider(Context context, ReceiverHost host) {
    LocaleResolver localeResolver = new LocaleResolver(this);
    this.context = context;
    this.host = host;
    host.localeResolver = localeResolver;
  }
}
