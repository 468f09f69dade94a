package app.lifecycle;

import android.content.Context;
import android.content.SharedPreferences;

/** When the interstitial was last loaded and last shown (ms). */
public final class AdPreferences {
    public static final String adLoadTimeKey = "interstitial_load_time";
    /** Written when the interstitial shows, read before the next one. */
    public static final String KEY_SHOW_TIME = "interstitial_show_time";
    public static final String interstitialShowTimeKey = KEY_SHOW_TIME;

    private AdPreferences() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("ad_times", Context.MODE_PRIVATE);
    }
}
