/*
 * A volume panel whose seek bar maps to the music stream: the bar's maximum comes from
 * AudioVolumeObserver, slider moves pass through a debounced subject to setVolume, and
 * syncVolumeProgress pulls the current volume back into the bar. Detaching removes the hide
 * callback, disposes the subscription and completes the subject, so later setVolumeProgress calls
 * no longer change the volume.
 */
package app.ui.dtap

import android.content.Context
import android.media.AudioManager
import android.view.View
import android.widget.LinearLayout
import app.audio.AudioVolumeObserver
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewPlayingVolumeChangeBinding

class VolumeChangeView(context: Context) : LinearLayout(context, null) {

    var currentVolume = 0

    private val volumeChangeViewLambda = lazy {
        AudioVolumeObserver(context)
    }

    val mAudioVolumeObserver by volumeChangeViewLambda


    /**
     * Hides the panel when run; onDetachedFromWindow removes it from the view's queue.
     */
    private val audioVolumeRunnable = lazy {
        Runnable {
            visibility = View.GONE
        }
    }

    val runnable by audioVolumeRunnable

    private val slideChangeObserverLazy = lazy { PublishSubject.create<Int>() }

    private val slideChangeObserver by slideChangeObserverLazy

    val binding: ViewPlayingVolumeChangeBinding
    private val subscription: LambdaObserver<Int>

    init {
        inflate(context, R.layout.view_playing_volume_change, this)
        binding = ViewPlayingVolumeChangeBinding.bind(this)
        binding.volumeSeekBar.setMax(mAudioVolumeObserver.maxVolume)
        // Only the last value after 50 ms with no newer one reaches setVolume: 3, 4, 5 sent within
        // 50 ms set the volume once, to 5. Errors are swallowed.
        subscription = slideChangeObserver.hide()
            .debounce(50, TimeUnit.MILLISECONDS)
            .doOnSubscribe { }
            .subscribe({ progress ->
                mAudioVolumeObserver.setVolume(progress)
            }, { }) as LambdaObserver<Int>
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(runnable)
        subscription.dispose()
        slideChangeObserver.onComplete()
    }

    fun setVolumeProgress(progress: Int) {
        slideChangeObserver.onNext(progress)
    }

    // Reads the music stream volume; -1 when no AudioManager is available.
    fun syncVolumeProgress() {
        val audioManager = mAudioVolumeObserver.audioManager
        val streamVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: -1
        // currentVolume mirrors what the bar is given, the -1 case included.
        currentVolume = streamVolume
        binding.volumeSeekBar.setProgress(
            streamVolume)
    }
}
