package dev.android.player.business.equalizer

import android.content.Context
import app.audio.equalizer.EqualizerPresets

/** The built-in equalizer presets, by the keys of [EqualizerPresets.PRESETS]. */
object EqualizerPreset {
    @JvmStatic
    fun getSortedKeys(): List<String> = EqualizerPresets.PRESETS.keys.toList()

    /** The name shown for preset [key]; the key is the preset's name. */
    @JvmStatic
    fun getName(context: Context, key: String): String = key
}
