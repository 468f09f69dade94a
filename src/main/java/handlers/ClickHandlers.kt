package handlers

import android.view.View
import app.nav.AppNavigator
import app.nowplaying.NowPlayingFullFragment

/** Clicks of the now-playing screens; [kind] 20 opens the artist of the full-cover screen's song. */
class ClickHandlers(private val target: Any?, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            20 -> {
                val fragment = target as NowPlayingFullFragment
                val song = fragment.currentSong ?: return
                AppNavigator.openArtistDetail(fragment.activity, song.artistId)
            }
        }
    }
}
