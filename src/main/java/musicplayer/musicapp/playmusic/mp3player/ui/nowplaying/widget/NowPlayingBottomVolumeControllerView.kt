/*
 * Keeps a seek bar in step with the music stream volume both ways: a VolumeSeekBarListener handles
 * user drags, while a PlaybackController calls updateVolumeProgress on outside changes. The
 * constructor inflates the layout, registers the controller and loads the current volume and
 * maximum; registration then follows window attach and detach.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.widget

import app.analytics.logEvent
import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.player.service.PlaybackController
import com.google.android.play.core.appupdate.d_2
import app.click.VolumeSeekBarListener
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewNowplayingBottomVolumeBinding
import strings.StringDecoder

class NowPlayingBottomVolumeControllerView : LinearLayout, PlaybackController.PlaybackListener {

    val binding: ViewNowplayingBottomVolumeBinding
    /**
     * Built on first use, which happens inside the constructor when its listener is set.
     */
    private val mObserver: PlaybackController by lazy { PlaybackController(context, this) }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        gravity = Gravity.CENTER
        orientation = VERTICAL
        setPadding(d_2.r(28), 0, d_2.r(28), 0)

        LayoutInflater.from(getContext()).inflate(R.layout.view_nowplaying_bottom_volume, this)
        binding = ViewNowplayingBottomVolumeBinding.bind(this)

        binding.seekBar.apply {
            setOnSeekBarChangeListener(VolumeSeekBarListener(this@NowPlayingBottomVolumeControllerView))
            mObserver.mListener = this@NowPlayingBottomVolumeControllerView
            mObserver.register()
            mObserver.mAudioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)
            mObserver.getMaxVolume()
            // Falls back to -1 when there is no audio manager; the seek bar clamps that to its
            // minimum.
            val currentVolume = mObserver.mAudioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: -1
            mObserver.getMaxVolume()
            updateVolumeProgress(currentVolume)
            // Max comes before progress so the final progress lies in the stream's real range
            // rather than the default one.
            max = mObserver.getMaxVolume()
            progress = mObserver.mAudioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: -1
        }
    }

    override fun updateVolumeProgress(volume: Int) {
        binding.seekBar.progress = volume
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mObserver.register()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregistering stops volume callbacks from reaching a view that is off screen.
        mObserver.unregister()
    }

    companion object {
        const val defaultValue: Int = 0

        /** Sets the music stream volume and logs the change. */
        @JvmStatic
        fun applyVolume(nowPlayingBottomVolumeControllerView: NowPlayingBottomVolumeControllerView, volume: Int) {
            // Flag 0 sets the volume silently, with no system volume UI; a null audio manager
            // makes this a no-op.
            nowPlayingBottomVolumeControllerView.mObserver.mAudioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
            logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }
}
