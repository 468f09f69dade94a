/*
 * Lets callers name and style tabs through their own TabConfigurationStrategy, which
 * TabLayoutMediator asks once per page position.
 */
package app.ui2

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Links a [TabLayout] to a [ViewPager2]; the strategy names and styles each tab. */
class TabPagerMediator(
    private val tabLayout: TabLayout,
    private val viewPager: ViewPager2,
    private val strategy: TabConfigurationStrategy
) {
    interface TabConfigurationStrategy {
        fun onConfigureTab(tab: TabLayout.Tab, position: Int)
    }

    interface TabConfigurator : TabConfigurationStrategy

    fun attach() {
        // Each call builds and attaches a new mediator and keeps no reference to it, so it cannot
        // be detached here later.
        TabLayoutMediator(tabLayout, viewPager) { tab, position -> strategy.onConfigureTab(tab, position) }.attach()
    }
}
