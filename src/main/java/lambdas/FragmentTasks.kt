package lambdas

import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlayListFragment
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlaylistAdapter

/** A deferred task on a fragment, chosen by kind: 6 pulses the playlist row the playlist tab last scrolled to. */
class FragmentTasks(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            6 -> {
                val fragment = target as PlayListFragment
                val recyclerView = fragment.binding?.recyclerView ?: return
                val holder = recyclerView.findViewHolderForAdapterPosition(fragment.lastScrollPosition)
                (holder as? PlaylistAdapter.PlaylistViewHolder)?.startHighlight()
            }
        }
    }
}
