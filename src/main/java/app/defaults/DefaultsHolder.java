/*
 * Initializing this class reads SharedState.INSTANCE and AppConfig.defaults.value and keeps
 * neither; a null INSTANCE makes getClass throw.
 */
package app.defaults;

import strings.AppConfig;
import calnedex.SharedState;

public final class DefaultsHolder {
  public static final int DEFAULT_VALUE = 0;

  static {
    SharedState sharedState = SharedState.INSTANCE;
    sharedState.getClass();
    Integer defaultValue = AppConfig.defaults.value;
  }

}
