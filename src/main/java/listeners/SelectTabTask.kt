package listeners

import dev.android.player.business.service.equalizer.EqualizerActivity

/** Selects the tab at [position] of EqualizerActivity's preset tabs (kind 0). */
class SelectTabTask(private val activity: EqualizerActivity, private val position: Int, private val kind: Int) : Runnable {
    override fun run() {
        val tabLayout = activity.tabLayout ?: return
        tabLayout.getTabAt(position)?.select()
    }
}
