package app

import dev.android.player.business.service.equalizer.EqualizerActivity

/** Kind 7: once EqualizerActivity's menu is up, sets its on/off switch from the settings and listens to it. */
class DeferredAction(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 7) {
            val activity = target as EqualizerActivity
            val enabled = activity.settings.isEnabled()
            activity.switchView?.isChecked = enabled
            activity.switchView?.setOnCheckedChangeListener(activity)
            activity.setEqualizerEnabled(enabled)
        }
    }
}
