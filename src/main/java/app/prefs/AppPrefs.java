package app.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

import app.prefs2.CachedPreferences;

/**
 * Helper class to work with shared preferences and user settings.
 */
public final class AppPrefs {
    public static final String tokenKey = strings.StringDecoder.decode("", "");
    public static final String adKey = strings.StringDecoder.decode("", "");
    public static final String cacheKey = strings.StringDecoder.decode("", "");
    public static final String settingsKey = strings.StringDecoder.decode("", "");
    /** Whether the "for you" page shows its featured songs in the first style. */
    public static final String KEY_FEATURED_STYLE = strings.StringDecoder.decode("", "");
    public static final String launchCountKey;
    public static final String versionKey;
    public static final String lastShownKey;
    public static final String ratingKey;
    public static final String rateDialogKey;
    public static final String firstRunKey;
    public static final String sessionKey;
    public static final String userIdKey;
    public static final String localeKey;
    public static final String intervalKey;
    public static final String maxEntriesKey;
    public static final String themeKey;
    /** The rate prompt's last time and count, under the names the start-up dialogs write them (RateUsCheckCoroutine reads cacheKey and adKey). */
    public static final String lastShownTimeKey;
    public static final String shownCountKey;
    /** Whether the review gate lets ads show (hidden key). */
    public static final String showAdsKey = strings.StringDecoder.decode("", "");
    /** When the app was installed (ms). */
    public static final String installTimeKey = "install_time";

    /** Whether playback is stereo (else mono). */
    public static final String KEY_STEREO = strings.StringDecoder.decode("", "");

    // Some decoded values are not kept in fields.
    static {
        strings.StringDecoder.decode("", "");
        launchCountKey = strings.StringDecoder.decode("", "");
        versionKey = strings.StringDecoder.decode("", "");
        lastShownKey = strings.StringDecoder.decode("", "");
        ratingKey = strings.StringDecoder.decode("", "");
        strings.StringDecoder.decode("", "");
        rateDialogKey = strings.StringDecoder.decode("", "");
        firstRunKey = strings.StringDecoder.decode("", "");
        sessionKey = strings.StringDecoder.decode("", "");
        userIdKey = strings.StringDecoder.decode("", "");
        localeKey = strings.StringDecoder.decode("", "");
        intervalKey = strings.StringDecoder.decode("", "");
        strings.StringDecoder.decode("", "");
        strings.StringDecoder.decode("", "");
        strings.StringDecoder.decode("", "");
        strings.StringDecoder.decode("", "");
        strings.StringDecoder.decode("", "");
        strings.StringDecoder.decode("", "");
        strings.StringDecoder.decode("", "");
        strings.StringDecoder.decode("", "");
        strings.StringDecoder.decode("", "");
        strings.StringDecoder.decode("", "");
        maxEntriesKey = strings.StringDecoder.decode("", "");
        strings.StringDecoder.decode("", "");
        strings.StringDecoder.decode("", "");
        strings.StringDecoder.decode("", "");
        strings.StringDecoder.decode("", "");
        strings.StringDecoder.decode("", "");
        themeKey = strings.StringDecoder.decode("", "");
        lastShownTimeKey = cacheKey;
        shownCountKey = adKey;
        strings.StringDecoder.decode("", "");
    }

    /** The version code of the last update offered (InitAction stores it). */
    public static final String updateKey = "update_version_code";
    /** The same key, under the name the settings' update entry reads it: the mark shows for a newer offer. */
    public static final String KEY_LAUNCH_COUNT = updateKey;

    public static volatile AppPrefs instance;
    public static CachedPreferences prefs;
    /** The same preferences as [prefs], under the name some callers use. */
    public static CachedPreferences preferences;

    public static final AppPrefs getInstance(Context context) {
        if (instance == null) synchronized (AppPrefs.class) {
            if (instance == null) {
                Context appContext = context.getApplicationContext();
                AppPrefs local = new AppPrefs();
                prefs = new CachedPreferences(PreferenceManager.getDefaultSharedPreferences(appContext));
                preferences = prefs;
                instance = local;
            }
        }
        return instance;
    }

    /** The preferences, for callers that reach them through the instance. */
    public CachedPreferences getPrefs() {
        return prefs;
    }

    public static boolean isFirstRun() {
        return !prefs.contains(firstRunKey);
    }

    public static long getSyncInterval() {
        if (!prefs.contains(intervalKey) && getLaunchCount() != 0) {
            return prefs.getLong(intervalKey, 5);
        } else {
            return prefs.getLong(intervalKey, 1);
        }
    }

    public static int getLaunchCount() {
        return prefs.getInt(launchCountKey, 0);
    }
}
