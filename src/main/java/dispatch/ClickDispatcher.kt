/*
 * Turns a click into an action chosen by kind: kind 11 logs an event and moves the restore screen
 * to its ToRestore tab, and any other kind ignores the click.
 */
package dispatch

import android.view.View
import app.typeface.SharedHelpers
import musicplayer.musicapp.playmusic.mp3player.ui.backup.fragment.RestoreContentFragment
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.RestoreSelectorViewModel
import strings.StringDecoder

/** Click listener whose [kind] picks what a click on a view of [target] does. */
class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            11 -> {
                // For kind 11 the target must be a RestoreContentFragment, or this cast throws.
                val fragment = target as RestoreContentFragment
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                fragment.viewModel.selectTab(RestoreSelectorViewModel.RestoreTab.ToRestore)
            }
        }
    }
}
