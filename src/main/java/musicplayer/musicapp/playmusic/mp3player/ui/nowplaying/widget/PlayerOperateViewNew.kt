/*
 * A vertical now-playing control bar that inflates its own layout, wires the play/pause, previous,
 * next, repeat and shuffle buttons and the seek row, and forwards taps to the playback listener or
 * to PlayerServiceClient. Taps on the seek row's side containers jump 10000 through onForward or
 * onBackward, which read the position and durations and call seekTo on an IO coroutine in a lazily
 * created main scope. Repeat taps change the mode on IO, then return to the main thread to redraw
 * the icon through updateRepeatIcon. Callers push state in with updatePlayState, refreshState and
 * setSongDuration, and get drag positions out through either setSeekBarListener overload. Both
 * overloads assign the seek bar's single drag listener, so the last call wins.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.widget

import android.content.Context
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.widget.toast.ToastCompat
import android.os.RemoteException

import androidx.appcompat.widget.LinearLayoutCompat

import app.typeface.SharedHelpers

import app.click.ProviderFunction
import app.player.framework.interfaces.PlaybackStatusListener
import app.seekbar.SeekBarListener
import android.widget.SeekBar
import app.click.SeekBarProgressHandler

import com.google.android.play.core.appupdate.d_2

import app.prefs.DeviceStorageUtils
import common.safePlaybackClick
import common.showSeekFeedback

import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import listener.BaseClickListener

import player2.PlaybackEvents
import player2.PlayerServiceClient

import strings.StringDecoder

import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewPlayerOperateNewBinding
import musicplayer.musicapp.playmusic.mp3player.widget.PlayerSeekbar

import zd.PlayerGuideOverlay

/**
 * All wiring happens in init, but the click lambdas read playbackListener and logger when the tap
 * happens, so values assigned after construction are still used.
 */
class PlayerOperateViewNew(context: Context, attributeSet: AttributeSet?) :
    LinearLayoutCompat(context, attributeSet) {

    var seekStartCallback: (() -> Any?)? = null
    var seekStopCallback: (() -> Any?)? = null

    /**
     * Used only on devices DeviceStorageUtils recognises, to mark and show a guide before a seek;
     * when it is null the seek still runs.
     */
    @JvmField var logger: PlayerGuideOverlay? = null

    var playbackListener: PlaybackStatusListener? = null

    /** Told when the user seeks forward or back from the operate bar. */
    interface OperateListener {
        fun onOperate(source: String)
        fun onAction(source: String)
    }

    var operateListener: OperateListener? = null

    val binding: ViewPlayerOperateNewBinding

    /** The same binding as [binding]. */
    val viewBinding: ViewPlayerOperateNewBinding
        get() = binding

    /** The same guide overlay as [logger]. */
    var guideHelperV2: PlayerGuideOverlay?
        get() = logger
        set(value) {
            logger = value
        }

    /** Run when the user starts dragging the seek bar (the same as [seekStartCallback]). */
    var callback: (() -> Any?)?
        get() = seekStartCallback
        set(value) {
            seekStartCallback = value
        }

    /** Run when the user stops dragging the seek bar (the same as [seekStopCallback]). */
    var secondaryCallback: (() -> Any?)?
        get() = seekStopCallback
        set(value) {
            seekStopCallback = value
        }

    val progressBar: PlayerSeekbar
        get() = binding.progressBinding.seekbar


    companion object {
        const val INITIAL_MODE = 0
    }

    /**
     * Created on first use by a seek or repeat tap. Every coroutine this view starts runs here,
     * with Main as the default dispatcher, and moves to IO for the service calls.
     */
    private val scope by lazy { MainScope() }

    init {
        // Children must be inflated into this view before bind runs, because bind looks them up
        // inside this layout.
        LayoutInflater.from(context).inflate(R.layout.view_player_operate_new, this)
        binding = ViewPlayerOperateNewBinding.bind(this)
        val progressBinding = binding.progressBinding
        val actionBinding = binding.actionBinding

        orientation = VERTICAL

        // Center buttons functionality; each button gets a touch delegate built from a 12dp padding
        val playPauseView = actionBinding.playPauseToggle
        val playPausePadding = d_2.r(12)
        // post defers setting the delegate to a later pass of the UI thread's queue, after
        // construction has finished.
        playPauseView.post {
            playPauseView.touchDelegate = TouchDelegate(
                Rect(playPausePadding, playPausePadding, playPausePadding, playPausePadding),
                playPauseView
            )
        }
        // Toggles against the listener's current state. If no listener is set, the tap does
        // nothing.
        actionBinding.playPauseToggle.setOnClickListener {
            playbackListener?.isPlaying()?.let {
                if (it) PlayerServiceClient.pause() else PlayerServiceClient.play()
            }
        }
        val firstView = actionBinding.firstTouchImage
        val firstPadding = d_2.r(12)
        firstView.post {
            firstView.touchDelegate = TouchDelegate(
                Rect(firstPadding, firstPadding, firstPadding, firstPadding),
                firstView
            )
        }
        // Previous and next go to the playback listener rather than to the service client, and are
        // dropped while no listener is set.
        actionBinding.firstTouchImage.safePlaybackClick(400L) {
            playbackListener?.previous()
        }
        val secondView = actionBinding.secondTouchImage
        val secondPadding = d_2.r(12)
        secondView.post {
            secondView.touchDelegate = TouchDelegate(
                Rect(secondPadding, secondPadding, secondPadding, secondPadding),
                secondView
            )
        }
        actionBinding.secondTouchImage.safePlaybackClick(400L) {
            playbackListener?.next()
        }
        val shuffleView = actionBinding.shuffleImage
        val shufflePadding = d_2.r(12)
        shuffleView.post {
            shuffleView.touchDelegate = TouchDelegate(
                Rect(shufflePadding, shufflePadding, shufflePadding, shufflePadding),
                shuffleView
            )
        }
        val repeatView = actionBinding.coverImage
        val repeatIconPad = d_2.r(12)
        repeatView.post {
            repeatView.touchDelegate = TouchDelegate(
                Rect(repeatIconPad, repeatIconPad, repeatIconPad, repeatIconPad),
                repeatView
            )
        }
        // The tapped view itself is passed, so setRepeatMode can disable it while the mode
        // changes.
        actionBinding.coverImage.setOnClickListener {
            setRepeatMode(it)
        }

        // On recognised devices the tap goes through a BaseClickListener subclass that first runs
        // the guide on logger and then seeks. Other devices get a plain lambda that only seeks and
        // logs.
        if (DeviceStorageUtils.isKnownOemDevice()) {
            progressBinding.leftContainer.setOnClickListener(object : BaseClickListener() {
                override fun onViewClick(view: View) {
                    logger?.let {
                        val guideKey = StringDecoder.decode("", "")
                        // markPending is called before showGuide, with the same key.
                        it.markPending(guideKey)
                        it.showGuide(guideKey)
                    }
                    // The left container seeks forward and passes its own icon as the view for the
                    // feedback call.
                    onForward(binding.progressBinding.leftIcon)

                    // Log when user taps next (forward) button
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

                }
            })
        } else {
            progressBinding.leftContainer.setOnClickListener {
                onForward(binding.progressBinding.leftIcon)

                // Log when user taps next (forward) button
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

            }
        }
        if (DeviceStorageUtils.isKnownOemDevice()) {
            progressBinding.rightContainer.setOnClickListener(object : BaseClickListener() {
                override fun onViewClick(view: View) {
                    logger?.let {
                        val guideKey = StringDecoder.decode("", "")
                        it.markPending(guideKey)
                        it.showGuide(guideKey)
                    }
                    // The right container seeks backward and passes its icon, mirroring the left
                    // one.
                    onBackward(binding.progressBinding.rightIcon)

                    // Log when user taps previous (backward) button
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

                }
            })
        } else {
            progressBinding.rightContainer.setOnClickListener {
                onBackward(binding.progressBinding.rightIcon)

                // Log when user taps previous (backward) button
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

            }
        }
    }

    /**
     * Shows backward feedback on the given view at once, then seeks 10000 back off the UI thread.
     * The result is clamped at 0: from position 4000, max(4000 - 10000, 0) seeks to 0.
     */
    fun onBackward(position: View) {

        position.showSeekFeedback(false)

        // run player seek async to avoid blocking UI
        scope.launch(Dispatchers.IO) {
            // The position is read inside the coroutine, so the seek starts from the position when
            // the coroutine runs, not when the tap happened.
            PlayerServiceClient.seekTo(
                max(
                    PlayerServiceClient.getPosition() - 10000,
                    0L
                )
            )
        }
    }

    /**
     * Forward counterpart of onBackward: it adds 10000 and caps the result at the larger of the
     * song's stored duration and the service's duration.
     */
    fun onForward(position: View) {
        position.showSeekFeedback(true)

        // run seek async
        scope.launch(Dispatchers.IO) {
            // A missing current song or duration counts as 0.
            val songDuration = PlaybackEvents.currentSong?.duration?.toLong() ?: 0L
            var progress = 0L
            // The service's duration is read only when the service is non-null. A RemoteException
            // or IllegalStateException leaves it at 0 instead of aborting the seek.
            val service = PlayerServiceClient.service
            if (service != null) {
                try {
                    progress = service.duration
                } catch (e: RemoteException) {
                    // duration from the service stays 0
                } catch (e: IllegalStateException) {
                    // duration from the service stays 0
                }
            }
            // Taking the larger value lets either source stand in for the other. With song 180000,
            // service 0 and position 175000, min(185000, 180000) gives 180000. If both durations
            // are 0, the seek goes to 0.
            val maxDuration = max(songDuration, progress)

            PlayerServiceClient.seekTo(
                min(
                    PlayerServiceClient.getPosition() + 10000,
                    maxDuration
                )
            )
        }

    }

    /**
     * true selects the play status on the toggle, and false selects the pause status.
     */
    fun updatePlayState(isPlaying: Boolean) {
        if (isPlaying) {
            binding.actionBinding.playPauseToggle.setPlayStatus(true)
        } else {
            binding.actionBinding.playPauseToggle.setPauseStatus(true)
        }
    }


    /**
     * Maps the value from getCurrentIndex to an icon: 1 is repeat-one, 2 is repeat-all, and any
     * other value, including 0, is repeat-off. With showToast true, the matching label string is
     * also passed to ToastCompat.
     */
    fun updateRepeatIcon(showToast: Boolean) {
        when (PlayerServiceClient.getCurrentIndex()) {
            1 -> {
                binding.actionBinding.coverImage.setImageResource(R.drawable.ic_exo_controls_repeat_one)
                if (showToast) ToastCompat.e(true, context, true, context.getString(R.string.lbl_repeat_mode_one))
                    .g()
            }

            2 -> {
                binding.actionBinding.coverImage.setImageResource(R.drawable.ic_exo_controls_repeat_all)
                if (showToast) ToastCompat.e(true, context, true, context.getString(R.string.lbl_repeat_mode_all))
                    .g()
            }

            else -> {
                binding.actionBinding.coverImage.setImageResource(R.drawable.ic_exo_controls_repeat_off)
                if (showToast) ToastCompat.e(true, context, true, context.getString(R.string.lbl_repeat_mode_off))
                    .g()
            }
        }
    }

    /**
     * Steps the mode 0 → 1 → 2 → 0, and any other value goes to 0. The button stays disabled
     * across the IO call, so a second tap cannot read the same old mode. The icon is then
     * refreshed with a toast.
     */
    fun setRepeatMode(view: View) {
        // Errors are printed, not rethrown. Main is the starting dispatcher, so isEnabled and
        // updateRepeatIcon touch the view on the UI thread.
        scope.launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() } + Dispatchers.Main) {
            view.isEnabled = false
            withContext(Dispatchers.IO) {
                when {
                    PlayerServiceClient.getCurrentIndex() == 0 -> PlayerServiceClient.setRepeatMode(
                        1
                    )

                    PlayerServiceClient.getCurrentIndex() == 1 -> PlayerServiceClient.setRepeatMode(
                        2
                    )

                    else -> PlayerServiceClient.setRepeatMode(0)
                }
            }
            updateRepeatIcon(true)
            view.isEnabled = true
        }
    }

    /**
     * Adapts a typed callback for SeekBarProgressHandler: the started flag is cast to Boolean, and
     * a null text becomes an empty SpannableStringBuilder.
     */
    fun setSeekBarListener(function: (isStarted: Boolean, string: SpannableStringBuilder) -> Unit) {
        binding.progressBinding.seekbar.onSeekBarDragListener = SeekBarProgressHandler(
            this, app.function2.Function2<Any?, Any?, Any?> { started, text ->
                function(started as Boolean, text as SpannableStringBuilder? ?: SpannableStringBuilder())
            }
        ) as (SeekBar, Long, Long, Boolean) -> Unit
    }

    /** Passes the position the user drags the seek bar to on to [listener] (not the position ticks). */
    fun setSeekBarListener(listener: SeekBarListener) {
        // Acts only while tracking is true and the bar's max is above 0, and that guard also
        // prevents division by zero.
        binding.progressBinding.seekbar.onSeekBarDragListener = { seekBar, _, _, tracking ->
            val bar = binding.progressBinding.seekbar
            if (tracking && seekBar.max > 0) {
                // Scales bar progress to the seek bar's maxProgress, multiplying in Long so the
                // product does not overflow Int. For example, progress 500 of max 1000 with
                // maxProgress 240000 gives 500 * 240000 / 1000 = 120000.
                listener.onPlayingSeek(seekBar.progress.toLong() * bar.maxProgress / seekBar.max)
            }
        }
    }

    /** Re-reads the repeat mode into its icon. */
    fun refreshState(showToast: Boolean) = updateRepeatIcon(showToast)

    /**
     * Widens the Int to Long and delegates to the Long overload.
     */
    fun setSongDuration(duration: Int) = setSongDuration(duration.toLong())

    fun setSongDuration(totalDurationMillis: Long) {
        binding.progressBinding.seekbar.setSongDuration(totalDurationMillis)
    }

}
