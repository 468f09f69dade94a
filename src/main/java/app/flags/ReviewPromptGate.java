/*
 * Decides whether a prompt may be shown. It combines an app-wide preference, two remote flag
 * readings and values in a lazily built CachedPreferences store: a shown count and a last-shown
 * time. The static block assigns every key before prefsLazy exists, so getPrefs can rely on them.
 * Each flag reading is cached in a static Boolean and read at most once per process.
 */
package app.flags;

import app.prefs.AppPrefs;

import app.AppContextHolder;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.prefs2.CachedPreferences;
import strings.StringDecoder;
import app.util2.AdPrefs;

import android.app.Application;

import io.reactivex.rxjava3.internal.observers.LambdaObserver;

public final class ReviewPromptGate {
    public static final String disabledFlagKey;
    public static final String modeFlagKey;
    public static final String secondaryKey;
    public static final String countKey;
    public static final String lastShownTimeKey;
    public static final String enabledKey;
    public static final String featureKey;
    public static final ReviewPromptGate INSTANCE;
    public static final Lazy prefsLazy;
    public static LambdaObserver pendingObserver;
    public static Boolean cachedEnabledDefault;
    public static Boolean cachedEnabledStrict;

    /**
     * The default depends on secondaryKey: when that boolean is true, a missing count reads as 1;
     * otherwise it reads as 0.
     */
    public static int getShownCount() {
        return getPrefs().getBoolean(secondaryKey, false) ? getPrefs().getInt(countKey, 1) : getPrefs().getInt(countKey, 0);
    }

    public static CachedPreferences getPrefs() {
        return (CachedPreferences) prefsLazy.getValue();
    }

    /**
     * Checks run in order, and each can end the decision. It returns false when showAdsKey is set
     * or the default-true flag is off. When secondaryKey is false, the result is just the
     * disabledFlagKey boolean. Otherwise it needs the strict flag on, a count below 3 and at least
     * a day since the last showing.
     */
    public static boolean shouldShowPrompt() {
        Application application = AppContextHolder.application;
        AppPrefs.getInstance(application);
        if (AppPrefs.prefs.getBoolean(AppPrefs.showAdsKey, false)) {
            return false;
        }
        boolean cachedDefault = true;
        if (cachedEnabledDefault == null) {
            // Read with default true; a null result also falls back to true.
            cachedEnabledDefault = AdPrefs.readFlag(application, enabledKey, StringDecoder.decodeString("", ""), cachedDefault);
        }
        Boolean bool = cachedEnabledDefault;
        if (!(bool != null ? bool.booleanValue() : cachedDefault)) {
            return false;
        }
        if (!getPrefs().getBoolean(secondaryKey, false)) {
            return getPrefs().getBoolean(disabledFlagKey, false);
        }
        if (cachedEnabledStrict == null) {
            // Reads the same key as above, but with default false and a separate cache, so a
            // missing flag blocks the prompt on this path.
            cachedEnabledStrict = AdPrefs.readFlag(application, enabledKey, StringDecoder.decodeString("", ""), false);
        }
        Boolean bool2 = cachedEnabledStrict;
        if (!(bool2 != null ? bool2.booleanValue() : false)) {
            return false;
        }
        AppPrefs.getInstance(application);
        boolean z = AppPrefs.prefs.getBoolean(AppPrefs.showAdsKey, false);
        int shownCount = getShownCount();
        long lastShownTime = getPrefs().getLong(lastShownTimeKey, 0L);
        // Example: a count of 2 with the prompt last shown 25 hours ago passes; a count of 3
        // fails. The absolute difference also lets a stored time a full day in the future pass.
        if (!z && shownCount < 3) {
            // at least one day since the prompt was last shown
            if (Math.abs(lastShownTime - System.currentTimeMillis()) >= 86400000L) {
                return true;
            }
        }
        return false;
    }

    static {
        StringDecoder.decodeString("", "");
        enabledKey = StringDecoder.decodeString("", "");
        featureKey = StringDecoder.decodeString("", "");
        disabledFlagKey = StringDecoder.decodeString("", "");
        secondaryKey = StringDecoder.decodeString("", "");
        modeFlagKey = StringDecoder.decodeString("", "");
        countKey = StringDecoder.decodeString("", "");
        lastShownTimeKey = StringDecoder.decodeString("", "");
        INSTANCE = new ReviewPromptGate();
        // The store is created on the first getPrefs call rather than at class load.
        prefsLazy = LazyKt.lazy(new LazyProviderFactory(0)::invoke);
    }
}
