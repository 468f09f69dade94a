package listeners

import android.widget.SeekBar
import dev.android.player.business.service.equalizer.EqualizerActivity
import dev.android.player.framework.storage.provider.MultiProcessPreferences
import effects.EffectAction
import executor.BackgroundExecutor
import strings.StringDecoder

/**
 * A band seek bar of EqualizerActivity (its tag is the band). When the user lets go, the bands are stored
 * as the custom preset and the band's level goes to the player's audio effect service, as in EqualizerActivityV2.
 */
class BandSeekBarListener(private val activity: EqualizerActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val band = seekBar.tag as? Int ?: return
        val level = seekBar.progress + activity.minLevel
        val levels = activity.bandSeekBars.filterNotNull().joinToString(",") { (it.progress + activity.minLevel).toString() }
        (activity.settings.prefs.edit() as MultiProcessPreferences.PreferencesEditor)
            .putString(StringDecoder.decode("", ""), levels).apply()
        BackgroundExecutor.execute(Runnable { EffectAction.effectService()?.setBandLevel(band, level) })
    }
}
