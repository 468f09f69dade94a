package app.fileutil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import app.AppContextHolder;

import app.prefs.AppPreferences;

import app.prefs.AppPrefs;

public final class PreferenceBooleanLiveData extends MutableLiveData<Boolean> {

  @NonNull public final String prefKey;
  public final int threshold;

  public PreferenceBooleanLiveData(@NonNull final String prefKey, final int threshold) {
    this.prefKey = prefKey;
    this.threshold = threshold;
    setValue(readStoredValue());
  }

  /** Whether the mark this value stands for is to be shown. */
  public boolean isBadgeVisible() {
    final Boolean value = getValue();
    return value != null && value;
  }

  /** The same mark, where a toolbar badge shows it. */
  public boolean isEnabled() {
    return isBadgeVisible();
  }

  /** The same mark, where it flags a feature as new. */
  public boolean isFeatureLocked() {
    return isBadgeVisible();
  }

  public boolean readStoredValue() {
    AppPrefs.getInstance(AppContextHolder.application);
    final int launchCount = AppPrefs.getLaunchCount();
    final boolean defaultValue = launchCount < this.threshold;
    return AppPreferences.INSTANCE.getPrefs().getBoolean(
      this.prefKey,
      defaultValue
    );
  }

  @Override
  public void setValue(@Nullable final Boolean value) {
    if (value != null) {
      AppPreferences.INSTANCE.getPrefs().edit()
        .putBoolean(this.prefKey, value)
        .apply();
    }
    super.setValue(value);
  }
}
