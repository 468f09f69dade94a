/*
 * Static wrappers around platform constructors: audio focus builders, either for transient gain or
 * seeded from an existing request, and language ranges.
 */
package app.system;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

import java.util.Locale;

public final class AudioLocaleFactory {
  public static AudioFocusRequest.Builder createTransientFocusBuilder() {
    return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
  }

  public static AudioFocusRequest.Builder copyFocusBuilder(AudioFocusRequest audioFocusRequest) {
    return new AudioFocusRequest.Builder(audioFocusRequest);
  }

  /**
   * A malformed range makes Locale.LanguageRange throw IllegalArgumentException.
   */
  public static Locale.LanguageRange createLanguageRange(String range) {
    return new Locale.LanguageRange(range);
  }
}
