/*
 * Forwards a seek bar's user-made progress changes to the volume controller view as volume
 * updates.
 */
package app.click

import android.widget.SeekBar
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.widget.NowPlayingBottomVolumeControllerView

class VolumeSeekBarListener(private val volumeController: NowPlayingBottomVolumeControllerView) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress set from code arrives with fromUser false and is ignored, so programmatic
        // setProgress calls do not apply volume again.
        if (fromUser) {
            NowPlayingBottomVolumeControllerView.applyVolume(volumeController, progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
