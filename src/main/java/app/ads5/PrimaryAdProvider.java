/*
 * Singleton ad source whose availability follows the enabled flag of TimingConfig.load. Its loader
 * is a ConditionalValueWithLayoutsItem built with a first-run-or-interval flag.
 */
package app.ads5;

import android.app.Activity;

import app.preferences.items.ConditionalValueWithLayoutsItem;
import app.ads.NativeAdManager;
import strings.StringDecoder;
import app.config.TimingConfig;
import app.prefs.AppPrefs;

public final class PrimaryAdProvider extends AdProvider {
    public static final PrimaryAdProvider instance = new PrimaryAdProvider();

    @Override
    public final boolean isAvailable(Activity ctx) {
        TimingConfig timingConfig = TimingConfig.load(ctx);
        // A missing timing config counts as unavailable.
        if (timingConfig == null) return false;
        return timingConfig.enabled;
    }

    @Override
    public final NativeAdManager createLoader(Activity ctx) {
        AppPrefs.getInstance(ctx);
        // True on first run, because the preference defaults to true when unset, or when the sync
        // interval is exactly 2.
        boolean shouldShowIncentive = AppPrefs.prefs.getBoolean(AppPrefs.firstRunKey, true) || AppPrefs.getSyncInterval() == 2L;
        return new ConditionalValueWithLayoutsItem(shouldShowIncentive);
    }

    @Override
    public final String getName() {
        return StringDecoder.decode("", "");
    }
}
