package listeners

import com.google.android.material.tabs.TabLayout
import dev.android.player.business.service.equalizer.EqualizerActivity

/** EqualizerActivity's preset tabs: a selected tab puts its preset's levels on the band seek bars. */
class TabSelectListener(private val activity: EqualizerActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        activity.applyEqualizerLevels(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
