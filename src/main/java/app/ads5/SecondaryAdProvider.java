/*
 * Singleton ad source that is available only when an activity is given, the loaded config's
 * boolean flag is set and CommonUtils.shouldShowPrompt agrees. The flag defaults to true,
 * including when the config is null. Its loader is a new SelectedValueWithLayoutsPreference on
 * each call.
 */
package app.ads5;

import android.app.Activity;

import app.preferences.items.SelectedValueWithLayoutsPreference;
import app.ads.NativeAdManager;
import strings.StringDecoder;
import app.utils.CommonUtils;

import org.json.JSONObject;

public final class SecondaryAdProvider extends AdProvider {
    public static final SecondaryAdProvider instance = new SecondaryAdProvider();

    @Override
    public final boolean isAvailable(Activity ctx) {
        boolean result = false;
        if (ctx != null) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            JSONObject cfg = CommonUtils.loadConfig(ctx);
            if (cfg != null) {
                cfg.optBoolean(StringDecoder.decode("", ""), true);
            }
            CommonUtils.shouldShowPrompt(ctx);
        }

        if (ctx != null) {
            JSONObject cfgRoot = CommonUtils.loadConfig(ctx);
            // A missing config leaves the flag at true, so availability then rests on
            // shouldShowPrompt alone.
            boolean cfgEnabled = true;
            if (cfgRoot != null) {
                cfgEnabled = cfgRoot.optBoolean(StringDecoder.decode("", ""), true);
            }
            if (cfgEnabled && CommonUtils.shouldShowPrompt(ctx)) {
                result = true;
            }
        }

        // A null activity skips both blocks and returns false.
        return result;
    }

    @Override
    public final NativeAdManager createLoader(Activity ctx) {
        return new SelectedValueWithLayoutsPreference();
    }

    @Override
    public final String getName() {
        return StringDecoder.decode("", "");
    }
}
