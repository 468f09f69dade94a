/*
 * Shows or hides the fragment's content layout as the theme grid scrolls. It decides from the
 * completely visible and the partly visible positions of the layout manager that the fragment
 * shares.
 */
package app.themeselect

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentThemeListBinding

class ThemeScrollListener(
    @JvmField val fragment: ThemeListFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        val mFirstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val spanCount = ThemeListFragment.spanCount
        val manager = fragment.layoutManager.value as GridLayoutManager
        val firstVisiblePosition = manager.findFirstCompletelyVisibleItemPosition()
        val lastPosition2 = manager.findLastCompletelyVisibleItemPosition()
        val lastVisiblePosition = manager.findLastVisibleItemPosition()

        // Shown while items 15 to 17 are fully visible, hidden once the list is above item 15
        if (firstVisiblePosition <= 15 && lastPosition2 >= 17) {
            // If a scroll event arrives after the view binding has been cleared, binding!! throws.
            val binding = fragment.binding!! as FragmentThemeListBinding
            binding.contentLayout.visibility = View.VISIBLE
        } else if (lastVisiblePosition < 15) {
            val binding = fragment.binding!! as FragmentThemeListBinding
            binding.contentLayout.visibility = View.GONE
        }
    }
}
