/*
 * Singleton ad source whose availability comes from a process-wide Toggle. The Toggle is built
 * once from the JSON config stored under PrefKeys.configKey and cached in Toggle.instance;
 * createLoader returns a new SelectedValueSimpleItem.
 */
package app.ads5;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import app.preferences.items.SelectedValueSimpleItem;
import app.ads.NativeAdManager;
import strings.StringDecoder;
import app.config.PrefKeys;
import app.config.Toggle;

import org.json.JSONObject;

public final class TertiaryAdProvider extends AdProvider {
    public static final TertiaryAdProvider instance = new TertiaryAdProvider();

    @Override
    public final boolean isAvailable(Activity ctx) {
        // The toggle is built only on the first call; later calls reuse Toggle.instance even if
        // the stored config changes.
        Toggle toggle = Toggle.instance;
        if (toggle == null) {
            Toggle created = new Toggle();
            // Enabled is set to true and published before parsing, so a missing or malformed
            // config leaves the provider available.
            created.enabled = true;
            Toggle.instance = created;
            try {
                String configJson = PrefKeys.getPref(ctx, PrefKeys.configKey);
                JSONObject configObject = new JSONObject(configJson);
                // A config without this key also yields true.
                boolean enabled = configObject.optBoolean(StringDecoder.decode("", ""), true);
                created.enabled = enabled;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Toggle loaded = Toggle.instance;
        // Returns the cached flag, which is false when the stored config set it to false.
        return loaded != null && loaded.enabled;
    }

    @Override
    public final NativeAdManager createLoader(Activity ctx) {
        if (ctx != null) {
            Resources resources = ctx.getResources();
            if (resources != null) {
                Configuration configuration = resources.getConfiguration();
            }
        }
        if (ctx != null) {
            Resources resources = ctx.getResources();
            if (resources != null) {
                Configuration configuration = resources.getConfiguration();
                if (configuration != null) {
                    int screenLayoutDirection = configuration.getLayoutDirection();
                }
            }
        }
        // A fresh loader is returned on every call, and AdProvider caches it in adLoader.
        return new SelectedValueSimpleItem();
    }

    @Override
    public final String getName() {
        return StringDecoder.decode("", "");
    }
}
