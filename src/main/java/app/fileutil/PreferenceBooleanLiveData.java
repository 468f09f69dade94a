package app.fileutil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.x_2;

import app.AppContextHolder;

import app.prefs.AppPreferences;

import app.prefs.AppPrefs;

public final class PreferenceBooleanLiveData extends x_2<Boolean> {

  @NonNull public final String prefKey;
  public final int threshold;

  public PreferenceBooleanLiveData(@NonNull final String prefKey, final int threshold) {
    this.prefKey = prefKey;
    this.threshold = threshold;
    i(readStoredValue());
  }

  public boolean readStoredValue() {
    AppPrefs.getInstance(AppContextHolder.application);
    final int launchCount = AppPrefs.getLaunchCount();
    final boolean defaultValue = launchCount < this.threshold;
    return AppPreferences.prefs.getBoolean(
      this.prefKey,
      defaultValue
    );
  }

  @Override
  public void i(@Nullable final Boolean value) {
    if (value != null) {
      AppPreferences.prefs.edit()
        .putBoolean(this.prefKey, value)
        .apply();
    }
    super.i(value);
  }
}
