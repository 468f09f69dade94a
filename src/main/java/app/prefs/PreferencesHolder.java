/*
 * Abstract base that carries a multi-process shared preferences reference for its subclasses.
 */
package app.prefs;

import dev.android.player.framework.storage.provider.MultiProcessPreferences;

public abstract class PreferencesHolder {
  public MultiProcessPreferences.MultiProcessSharedPreferences preferences;
}
