/*
 * Holds settings-screen flags. The third switch's "new" mark is a LiveData built on first use from
 * SettingsStore's preferences. It also holds a plain visibility field and an entry taken from
 * SettingsStore's flag delegate when the class loads. Read the mark through liveData(), because
 * markThirdSwitchSeen updates that cached instance.
 */
package app.prefs3;

import android.content.Context;

import app.AppContextHolder;

import strings.StringDecoder;

public final class PreferenceKeys {
    public static final int INITIAL_VALUE;
    private static final String THIRD_SWITCH_NEW = "third_switch_new";
    private static androidx.lifecycle.MutableLiveData<Boolean> thirdSwitchNew;

    /** Whether the settings screen's first row shows its mark. */
    public static boolean dividerVisible = false;

    /** The "new" mark of the settings screen's second switch. */
    public static final app.settings.PreferenceEntry store =
            (app.settings.PreferenceEntry) app.settings.SettingsStore.flagDelegate.lazyEntry.getValue();

    /** The "new" mark of the settings screen's third switch, as it changes. */
    public static androidx.lifecycle.LiveData<Boolean> liveData() {
        // Built once, from the stored flag; it defaults to true when the key is absent, so the
        // mark shows until it is cleared.
        if (thirdSwitchNew == null) {
            thirdSwitchNew = new androidx.lifecycle.MutableLiveData<>(
                    app.settings.SettingsStore.INSTANCE.getPreferences().getBoolean(THIRD_SWITCH_NEW, true));
        }
        return thirdSwitchNew;
    }

    public static void markThirdSwitchSeen() {
        // apply persists false asynchronously; the LiveData is then updated at once, and setValue
        // has to be called on the main thread.
        app.settings.SettingsStore.INSTANCE.getPreferences().edit().putBoolean(THIRD_SWITCH_NEW, false).apply();
        ((androidx.lifecycle.MutableLiveData<Boolean>) liveData()).setValue(false);
    }

    static {
        INITIAL_VALUE = 0;
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        String preferencesName = StringDecoder.decode("", "");
        // Class loading dereferences this context, so AppContextHolder.context must be set before
        // PreferenceKeys is first touched.
        Context applicationContext = AppContextHolder.context;
        // Mode 0 is Context.MODE_PRIVATE.
        applicationContext.getSharedPreferences(preferencesName, 0);
    }
}
