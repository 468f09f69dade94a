/*
 * Saves the bass knob's strength, as set by the user, to the multi-process preferences. It then
 * schedules message 4 on the activity's handler to apply it.
 */
package listeners

import dev.android.player.business.service.equalizer.EqualizerActivity
import dev.android.player.framework.storage.provider.MultiProcessPreferences
import dev.android.player.widget.misc.ArcSeekBar
import strings.StringDecoder

/** EqualizerActivity's bass knob: stores the strength (0..max) and has the activity send it (message 4). */
class BassChangeListener(private val activity: EqualizerActivity) : ArcSeekBar.OnArcChangeListener() {
    override fun onArcChanged(progress: Float, fromUser: Boolean) {
        // Changes not made by the user are neither stored nor sent.
        if (!fromUser) return
        (activity.settings.prefs.edit() as MultiProcessPreferences.PreferencesEditor)
            .putInt(StringDecoder.decode("", ""), progress.toInt()).apply()
        // Removing any pending message 4 first debounces a drag, so only the last change within
        // 100 ms triggers a send.
        activity.handler.removeMessages(4)
        activity.handler.sendEmptyMessageDelayed(4, 100L)
    }
}
