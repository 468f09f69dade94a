/*
 * Before each draw, sets the restore list's bottom padding to how far the list extends below the
 * bottom of the app bar's parent view. It never cancels the draw.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.fragment

import android.view.View
import android.view.ViewTreeObserver
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.RestoreSelectorActivity

class RestoreContentPreDrawListener(private val fragment: RestoreContentFragment) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        val window = fragment.location

        val binding = fragment.binding
        if (binding != null) {
            val list = binding.list
            (fragment.activity as? RestoreSelectorActivity)?.let { activity ->
                val appBar = activity.binding.appBar
                val parent = appBar.parent
                (parent as? View)?.let { parentGroup ->
                    list.getLocationInWindow(window)
                    val paddingTop = window[1]
                    // Example: list top 200 plus height 1000 ends at 1200, and a parent ending at
                    // 1100 gives 100. The second location read overwrites the shared array, so
                    // paddingTop must be read first.
                    val paddingBottom = paddingTop + list.height - (parentGroup.getLocationInWindow(window).run { window[1] } + parentGroup.height)
                    val resolvedBottom = paddingBottom.coerceAtLeast(0)
                    if (list.paddingBottom != resolvedBottom) list.setPadding(list.paddingLeft, list.paddingTop, list.paddingRight, resolvedBottom)
                }
            }
        }

        return true
    }
}
