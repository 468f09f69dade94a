/*
 * Decides whether an installation token must be refreshed, based on fields d, f and g of the given
 * state.
 */
package app.installations;

import app.scheduler.util.AppHelper;

import android.text.TextUtils;

import com.google.firebase.installations.local.a_2;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TokenValidator {
  /**
   * One hour, which is 3600 seconds.
   */
  public static final long EXPIRY_SECONDS = TimeUnit.HOURS.toSeconds(1);
  public static final Pattern EMPTY_PATTERN = Pattern.compile("");

  public static TokenValidator instance;
  public final AppHelper settings;

  public TokenValidator(AppHelper settings) {
    this.settings = settings;
  }

  // True when the token is missing or runs out within EXPIRY_SECONDS from now.
  public final boolean needsRefresh(a_2 state) {
    if (TextUtils.isEmpty(state.d)) {
      return true;
    }
    long expirySeconds = state.g;
    // With f = 1000 and g = 3600 the sum is 4600. At now = 2000 the threshold is 5600, and 4600 <
    // 5600 returns true.
    long timestamp = state.f + expirySeconds;
    AppHelper settings = this.settings;
    // getClass only makes a null settings throw NullPointerException.
    settings.getClass();
    return timestamp < TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + EXPIRY_SECONDS;
  }
}
