/*
 * Builds the now-playing control strip by inflating a layout into this vertical LinearLayout and
 * binding its progress, action and option sub-layouts. Setup mirrors two option icons' constraints
 * in right-to-left layouts, widens touch areas and wires every click handler. Seeking by 10000 and
 * cycling the repeat mode go through PlayerServiceClient. This happens on a lazily created
 * main-thread coroutine scope, with the service calls moved to the IO dispatcher. Callers assign
 * callback, player and listener after construction; the seek-frame handlers read listener at click
 * time, so a later assignment still takes effect.
 */
package musicplayer.musicapp.playmusic.mp3player.widget

import app.bootstrap.SwitchLambda
import clicks.ClickDispatcher
import app.dispatch3.ActionClickListener
import app.dispatch3.ViewClickListener
import app.dispatch4.ClickActionListener
import options.OptionClickListener
import app.prefs.DeviceStorageUtils
import utils.setOnSingleClickListener
import app.prefs.setSpinning
import controls.ControlClickListener
import ui.SingleClickListener
import app.ui.click.DispatchingClickListener
import app.album.more.DeferredInit
import app.dispatch10.MultiActionClickListener
import app.ui2.ActionFunction
import app.ui2.ContextClickListener
import operate.SeekBarDragListener
import app.typeface.SharedHelpers
import strings.StringDecoder
import player2.PlayerServiceClient
import player2.PlaybackEvents
import zd.PlayerGuideOverlay
import android.content.Context
import android.graphics.Rect
import android.os.RemoteException
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.widget.LinearLayout
import android.widget.toast.ToastCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.play.core.appupdate.d_2
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentNowplayingSubOptionBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentNowplayingSubProgressBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewPlayerActionBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewPlayerOperateBinding

/**
 * The (Context, AttributeSet?) constructor is the one LayoutInflater calls, so the view can be
 * declared in XML.
 */
class PlayerOperateView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    /**
     * Assigned exactly once, in init, right after the layout is inflated into this view.
     */
    val binding:ViewPlayerOperateBinding
    var callback: Callback?=null
    var player: Player?=null
    /**
     * Read only by the forward and backward handlers on known OEM devices; while it is null, those
     * handlers skip the guide step.
     */
    var listener: PlayerGuideOverlay? =null
    companion object{
        const val DEFAULT_MODE=0
        const val initFlag = 0
    }

    /** Moves playback on: [invoke] (the next button) skips to the next song. */
    interface Player : () -> Any? {
        fun skipToNext()

        fun switchPlayPauseMode()

        /**
         * Only skipToNext runs here; switchPlayPauseMode is never reached through invoke.
         */
        override fun invoke(): Any? {
            skipToNext()
            return Unit
        }
    }

    /** Told the play state to show once the play/pause button was used. */
    interface Callback : () -> Any? {
        fun bindPlayState(isPlaying: Boolean)

        override fun invoke(): Any? {
            // PlaybackEvents.playing is read at call time, so the state passed is the one current
            // when invoke runs.
            bindPlayState(PlaybackEvents.playing)
            return Unit
        }
    }

    /** The same guide overlay as [listener]. */
    var guideHelperV2: PlayerGuideOverlay?
        get() = listener
        set(value) {
            listener = value
        }
    /**
     * The scope is built on first use, the first seek or repeat tap. Blocks launched without a
     * dispatcher run on the main thread.
     */
    private val scopeHolder = lazy { CoroutineScope(Dispatchers.Main) }
    private val scope: CoroutineScope by scopeHolder

    init {
        // Inflating with this as the root attaches the children here, and this must come before
        // bind, which looks those children up in this view.
        LayoutInflater.from(context).inflate(2131558884,this)
        binding=ViewPlayerOperateBinding.bind(this)
        val progressView=binding.progressBinding
        val actionView=binding.actionBinding
        val optionView=binding.optionBinding
        // Views are arranged and their touch areas widened before listeners are attached.
        setupView(context,actionView,optionView)
        setupListener(context,progressView,actionView,optionView)
    }
    private fun setupView(context: Context,actionView:ViewPlayerActionBinding,optionView:FragmentNowplayingSubOptionBinding){
        orientation = VERTICAL
        context.resources?.let {
            val configuration = it.configuration
            configuration?.layoutDirection?.let { layoutDir ->
                if (layoutDir == View.LAYOUT_DIRECTION_RTL) {
                    optionView.secondIcon.apply {
                        val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.apply {
                            startToEnd = optionView.container.id
                            endToStart = ConstraintLayout.LayoutParams.UNSET
                        }
                        // Assigning the edited params back through the setter makes the view
                        // request a new layout.
                        this.layoutParams = layoutParams
                    }
                    optionView.artwork.apply {
                        val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.apply {
                            startToEnd = optionView.secondIcon.id
                            endToStart = ConstraintLayout.LayoutParams.UNSET
                        }
                        this.layoutParams = layoutParams
                    }
                }
            }
        }

        //action
        with(actionView){
            // Every action and option control gets the same value from d_2.r(12) as its delegate
            // size.
            playPauseButton.expandTouchArea(d_2.r(12))
            rightTouchImage.expandTouchArea(d_2.r(12))
            leftTouchImage.expandTouchArea(d_2.r(12))
            shuffleImage.expandTouchArea(d_2.r(12))
            imageView.expandTouchArea(d_2.r(12))
        }
        //option
        with(optionView){
            firstIcon.expandTouchArea(d_2.r(12))
            container.expandTouchArea(d_2.r(12))
            sleepToolbar.expandTouchArea(d_2.r(12))
            thirdIcon.expandTouchArea(d_2.r(12))
        }
    }
    private fun setupListener(context: Context,progressView:FragmentNowplayingSubProgressBinding,actionView:ViewPlayerActionBinding,optionView:FragmentNowplayingSubOptionBinding){
        with(actionView){
            // These three handlers receive this view, while those on the option row at 151-153
            // receive only the context.
            playPauseButton.setOnClickListener(ActionClickListener(this@PlayerOperateView, 5))
            rightTouchImage.setOnClickListener(ViewClickListener(this@PlayerOperateView, 8))
            leftTouchImage.setOnClickListener(ControlClickListener(this@PlayerOperateView, 5))
        }
        with(optionView){
            firstIcon.setOnClickListener(OptionClickListener(this@PlayerOperateView, 5))
            container.setOnClickListener(ClickDispatcher(context, 3))
            sleepToolbar.setOnClickListener(ContextClickListener(context, 0))
            thirdIcon.setOnClickListener(MultiActionClickListener(context, 1))
        }
        // imageView is the repeat button whose icon updateRepeatIcon changes.
        actionView.imageView.setOnSingleClickListener(800L, ActionFunction(this, 0))


        with(progressView){
            // The device check is made separately for each frame; on a known OEM device the
            // handler is built inline, otherwise a listener class takes over.
            if (DeviceStorageUtils.isKnownOemDevice()) {

                firstFrame.setOnClickListener(object : SingleClickListener() {
                    override fun onSingleClick(view: View) {
                        listener?.let {
                            val feature = StringDecoder.decode("", "")
                            it.markPending(feature)
                            it.showGuide(feature)
                        }
                        // firstFrame seeks forward and starts the cover spinning; secondFrame
                        // below seeks back and stops it.
                        onForward(firstImage)
                        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    }
                })
            } else firstFrame.setOnClickListener(ClickActionListener(this@PlayerOperateView, 4))
            if (DeviceStorageUtils.isKnownOemDevice()) {


                secondFrame.setOnClickListener(object : SingleClickListener() {
                    override fun onSingleClick(view: View) {
                        listener?.let {
                            val feature = StringDecoder.decode("", "")
                            it.markPending(feature)
                            it.showGuide(feature)
                        }
                        onBackward(secondImage)
                        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    }
                })
            } else secondFrame.setOnClickListener(DispatchingClickListener(this@PlayerOperateView, 5))

        }
    }

    // Sets a touch delegate with the given bounds on the view once it has been laid out
    private inline fun View.expandTouchArea(size: Int) {
        post {
            touchDelegate = TouchDelegate(Rect(size, size, size, size), this)
        }
    }

    /**
     * Sets the position 10000 back, clamped at 0. A position of 4000 gives max(-6000, 0) = 0, and
     * 25000 gives 15000.
     */
    fun onBackward(coverImgView: View) {
        coverImgView.setSpinning(false)
        scope.launch(Dispatchers.IO) {
            PlayerServiceClient.seekTo(maxOf(PlayerServiceClient.getPosition()- 10000, 0L))
        }
    }

    /**
     * The forward seek is capped by the larger of the song's duration and the service's progress
     * value. With position 175000, duration 180000 and progress 0, min(185000, 180000) = 180000.
     */
    fun onForward(coverImgView: View) {
        coverImgView.setSpinning(true)
        scope.launch(Dispatchers.IO) {
            val playerModel = PlaybackEvents.currentSong
            val songDuration = playerModel?.duration?.toLong() ?: 0L
            var serviceDuration = 0L
            val service = PlayerServiceClient.service
            // A RemoteException or IllegalStateException leaves serviceDuration at 0, so the
            // song's duration alone sets the cap.
            if (service != null) {
                try {
                    serviceDuration = service.progress
                } catch (e: RemoteException) {
                    // fall back to the song's duration
                } catch (e: IllegalStateException) {
                    // fall back to the song's duration
                }
            }
            PlayerServiceClient.seekTo(minOf(PlayerServiceClient.getPosition() + 10000, maxOf(songDuration, serviceDuration)))
        }
    }

    /**
     * A non-null iconState is used directly, as setRepeatMode does. A null one reads the state
     * from the service on the caller's thread. States 1 and 2 have their own icon and toast, and
     * any other value, including 0, uses the third pair.
     */
    fun updateRepeatIcon(showToast: Boolean, iconState: Int?) {
        val repeatMode = iconState ?: PlayerServiceClient.getCurrentIndex()
        when (repeatMode) {
            1 -> {
                binding.actionBinding.imageView.setImageResource(2131231392)
                if (showToast) {
                    ToastCompat.e(true, context, true, context.getString(2131952514)).g()
                }
            }

            2 -> {
                binding.actionBinding.imageView.setImageResource(2131231390)
                if (showToast) {
                    ToastCompat.e(true, context, true, context.getString(2131952512)).g()
                }
            }

            else -> {
                binding.actionBinding.imageView.setImageResource(2131231391)
                if (showToast) {
                    ToastCompat.e(true, context, true, context.getString(2131952513)).g()
                }
            }
        }
    }
    fun getProgressBar(): PlayerSeekbar {
        val seekbar = binding. progressBinding.seekbar
        return seekbar
    }
    /**
     * Each tap cycles the repeat state 0 to 1 to 2 to 0. The button stays disabled while the IO
     * work runs, so overlapping taps cannot read the same state twice.
     */
    fun setRepeatMode(repeatButton: View) {
        scope.launch(
                CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() } + Dispatchers.Main
        ) {
            repeatButton.isEnabled = false
            val nextIconState = withContext(Dispatchers.IO) {
                // Each branch condition calls getCurrentIndex again, so the state may be read
                // twice. A state of 1 fails the first test, passes the second, sets the repeat
                // mode to 2 and returns 2.
                when {
                    PlayerServiceClient.getCurrentIndex() == 0 -> {
                        PlayerServiceClient.setRepeatMode(1)
                        1
                    }

                    PlayerServiceClient.getCurrentIndex() == 1 -> {
                        PlayerServiceClient.setRepeatMode(2)
                        2
                    }
                    else -> {
                        PlayerServiceClient.setRepeatMode(0)
                        0
                    }
                }
            }
            // Back on the main thread, the returned state drives the icon and the toast, so the
            // service is not queried again.
            updateRepeatIcon(true, nextIconState)
            repeatButton.isEnabled = true
        }
    }
    fun setSeekBarListener(callback:(seek: Boolean, currentTime:SpannableStringBuilder) -> Unit) {
        // Both overloads assign the same seek bar property, so whichever is called last replaces
        // the other.
        binding.progressBinding.seekbar.onSeekBarDragListener = SeekBarDragListener(this, callback)
    }
    /** Tells [listener] when the user lets go of the seek bar. */
    fun setSeekBarListener(listener: media.BoxCheckedListener.SeekBarListener) {
        // The three other drag arguments are dropped, and each invocation is forwarded as
        // onStopTrackingTouch.
        binding.progressBinding.seekbar.onSeekBarDragListener = { seekBar, _, _, _ ->
            listener.onStopTrackingTouch(seekBar)
        }
    }

    /**
     * The Int duration is widened to Long and handled by the Long overload.
     */
    fun setSongDuration(duration: Int) = setSongDuration(duration.toLong())

    fun setSongDuration(duration:Long) {
        binding.progressBinding.seekbar.setSongDuration(duration)
    }
}
