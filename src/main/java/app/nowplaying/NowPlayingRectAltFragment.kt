/*
 * Shows the now-playing pager with a NowPlayingCoverAdapter that has skipFade set. After the base
 * refreshSongInfo, it passes the current song to the hosting PlayerActivity, and it does nothing
 * when there is no song or the host is another activity.
 */
package app.nowplaying

import app.ui.rx.NowPlayingAdapter
import app.ui.rx.NowPlayingCoverAdapter
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.PlayerActivity

class NowPlayingRectAltFragment : NowPlayingRectBaseFragment() {

    override fun createAdapter(): NowPlayingAdapter = NowPlayingCoverAdapter().apply {
        skipFade = true
    }

    override fun refreshSongInfo() {
        super.refreshSongInfo()
        currentSong?.let { song ->
            val songLoaded = if (queueAdapter.loadState.keys.contains(song.id)) queueAdapter.loadState[song.id] == true else true
            (activity as? PlayerActivity)?.setSong(song)
        }

    }
}
