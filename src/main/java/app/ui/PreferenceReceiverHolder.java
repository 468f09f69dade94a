/*
 * Holds an enabled flag, a lazily created value from ReceiverInitializer, and a broadcast
 * receiver. For each non-null intent, the receiver writes an int extra into the shared preferences
 * under preferenceKey, using 1 when the extra is absent. The write goes through the
 * CachedPreferences editor and is then applied.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.prefs2.CachedPreferences;

import strings.StringDecoder;

public final class PreferenceReceiverHolder {
    public static boolean enabled;
    public static final kotlin.Lazy lazyPreferences = kotlin.LazyKt.lazy(new ReceiverInitializer(0));

    public static final class PreferenceReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int value = intent.getIntExtra(StringDecoder.decode("", ""), 1);
                SharedPreferences.Editor editor = ((CachedPreferences) PreferenceKeys.preferences.getValue()).edit();
                String key = PreferenceKeys.preferenceKey;
                // The cast requires the lazily created preferences to be a CachedPreferences that
                // hands out CachedEditor instances.
                CachedPreferences.CachedEditor cachedEditor = (CachedPreferences.CachedEditor) editor;
                cachedEditor.putInt(key, value);
                cachedEditor.apply();
            }
        }
    }
}
