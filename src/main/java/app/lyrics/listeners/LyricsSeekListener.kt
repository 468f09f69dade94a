package app.lyrics.listeners

import android.widget.SeekBar
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsFragment
import player.PlayerRemote
import player.ProgressTracker

/** The lyrics page's seek bar: playback goes to where the user lets go of it. */
class LyricsSeekListener(@JvmField val fragment: LyricsFragment) : SeekBar.OnSeekBarChangeListener {
    private var tracking = false

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        tracking = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (tracking) {
            tracking = false
            PlayerRemote.seekTo(seekBar.progress.toLong())
        }
    }
}
