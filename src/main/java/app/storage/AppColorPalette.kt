package app.storage

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import musicplayer.playmusic.audioplayer.themes.ThemeManager

/** Calls [onChange] now and each time the app's theme (its colors) is saved again. */
suspend fun collectAppColorPalette(onChange: () -> Unit) {
    callbackFlow {
        trySend(Unit)
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> trySend(Unit) }
        ThemeManager.prefs.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { ThemeManager.prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }.collect { onChange() }
}
