/*
 * Volume slider view: a centered vertical LinearLayout that inflates the bottom volume layout and
 * keeps its seek bar in step with the music stream volume. A lazily built VolumeChangeObserver
 * takes this view as its listener, so volume changes it reports arrive through updateProgress. The
 * seek bar's listener is given this view, and applyVolume writes a chosen level to the music
 * stream. The observer's receiver is registered while the view is attached to a window and
 * unregistered on detach.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.nowplaying

import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.SeekBar
import toolkit.Toolkit
import strings.StringDecoder

import musicplayer.musicapp.playmusic.mp3player.databinding.ViewNowplayingBottomVolumeBinding

import app.click.VolumeSeekBarListener

import log.MLog

import display.DisplayUtils

import volume.VolumeChangeObserver

class NowPlayingBottomVolumeControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), VolumeChangeObserver.VolumeChangeListener {

    private val logTag = StringDecoder.decode("", "")

    // region 观察者
    private val observerHolder = lazy { VolumeChangeObserver(getContext()) }

    private val mObserver get() = observerHolder.value

    // endregion

    // region viewBinder
    private val binding: ViewNowplayingBottomVolumeBinding

    // endregion

    init {
        gravity = Gravity.CENTER
        orientation = VERTICAL
        setPadding(DisplayUtils.dpToPx(28), 0, DisplayUtils.dpToPx(28), 0)
        LayoutInflater.from(getContext()).inflate(
            musicplayer.musicapp.playmusic.mp3player.R.layout.view_nowplaying_bottom_volume,
            this)

        // Throws NullPointerException, with the resource name appended, if the inflated layout has
        // no volume_progress seek bar.
        val seekBar =
            Toolkit.findChildViewById(this, musicplayer.musicapp.playmusic.mp3player.R.id.volume_progress) as SeekBar?
                ?: throw NullPointerException(
                    StringDecoder.decode("", "") +
                        resources.getResourceName(musicplayer.musicapp.playmusic.mp3player.R.id.volume_progress)
                )
        binding = ViewNowplayingBottomVolumeBinding(this, seekBar)
        seekBar.setOnSeekBarChangeListener(
            VolumeSeekBarListener(this)
        )

        // The listener is set before registering, so changes received afterwards reach
        // updateProgress.
        mObserver.mListener = this
        mObserver.registerReceiver()
        mObserver.getCurrentVolume()
        mObserver.getMaxVolume()
        // 初始化音量
        val currentVolume = mObserver.getCurrentVolume()
        mObserver.getMaxVolume()

        seekBar.progress = currentVolume
        seekBar.max = mObserver.getMaxVolume()
        // Progress is set again after max because SeekBar clamps progress to whatever max it has
        // at the moment progress is set.
        val realProgress = mObserver.getCurrentVolume()
        seekBar.progress = realProgress
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mObserver.registerReceiver()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mObserver.unregisterReceiver()
    }

    override fun updateProgress(progress: Int) {
        binding.volumeProgress.progress = progress
    }

    fun applyVolume(volume: Int) {
        Log.d(logTag, StringDecoder.decode("", "") + volume)
        // Flags 0 means no system volume UI or sound is shown; nothing changes when audioManager
        // is null.
        mObserver.audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
        MLog.d(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
    }
}
