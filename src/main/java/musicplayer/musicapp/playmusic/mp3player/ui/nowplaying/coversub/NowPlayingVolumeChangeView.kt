/*
 * Shows a vertical volume bar that follows a relative slider gesture and sets the music stream
 * volume to match. setVolumeProgress pushes offsets into a PublishSubject. A subscription made
 * during construction delays each offset by 1 ms, moves it to the main thread and adds it to
 * baseVolume. The sum is written to STREAM_MUSIC and shown on the bar and label, and the view is
 * set to turn invisible a second later. captureBaseVolume must run at the start of a gesture so
 * offsets count from the volume at that moment.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.coversub

import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import dev.android.player.widget.misc.VerticalSeekBar
import app.audio.AudioVolumeObserver
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewPlayingVolumeChangeBinding
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import musicplayer.musicapp.playmusic.mp3player.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class NowPlayingVolumeChangeView : LinearLayout {
    // Sets the progress, then shows the value the bar actually took.
    private fun VerticalSeekBar.setVolProgress(setProgress: Int) {
        this.setProgress(setProgress)
        // A progress of 0 selects ic_volume; any other value selects ic_volume_up.
        binding.tvVolume.text = getProgress().toString()
        binding.ivSpeaker.setImageResource(
            if (getProgress() == 0) R.drawable.ic_volume else R.drawable.ic_volume_up
        )
    }

    private val mAudioVolumeObserver by lazy { AudioVolumeObserver(context) }
    private var baseVolume = 0
    private val runnable by lazy {
        Runnable {
            visibility = View.INVISIBLE
        }
    }

    private val disposable: Observable<Int>.() -> Disposable = {
        delay(1, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ sliderProgress ->
                visibility = View.VISIBLE
                // Example: a baseVolume of 6 with an offset of -2 gives 4, and an offset of 3
                // gives 9.
                val targetVolume = baseVolume + sliderProgress
                // Flags of 0 keep the system volume UI hidden, so this view is the only indicator.
                mAudioVolumeObserver.audioManager?.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    targetVolume,
                    0
                )
                with(binding) {
                    volumeSeekBar.setVolProgress(targetVolume)
                }
                removeCallbacks(runnable)
                postDelayed(runnable, 1000)
            }, {
                it.printStackTrace()
            })
    }
    private val slideChangeObserver by lazy { PublishSubject.create<Int>() }
    private val binding: ViewPlayingVolumeChangeBinding
    /**
     * Subscribes during construction. It must stay below the disposable lambda because property
     * initializers run in declaration order. binding is read only when an item arrives, after the
     * constructor has assigned it.
     */
    private val disposable_ = slideChangeObserver.run(disposable)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewPlayingVolumeChangeBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.view_playing_volume_change, this)
        )
        with(binding) {
            // The bar's range matches the stream maximum, so progress values map directly to
            // volume steps.
            volumeSeekBar.setMax(mAudioVolumeObserver.getMaxVolume())
        }
    }

    fun captureBaseVolume() {
        // Offsets from setVolumeProgress are added to this snapshot, so take it before the first
        // offset of a gesture.
        baseVolume = mAudioVolumeObserver.getCurrentVolume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(runnable)
        // After dispose and onComplete, later setVolumeProgress calls have no effect, and because
        // disposable_ is a val the subscription is not recreated if the view is attached again.
        disposable_.dispose()
        slideChangeObserver.onComplete()
    }

    fun setVolumeProgress(sliderProgress: Int) {
        slideChangeObserver.onNext(sliderProgress)
    }
}
