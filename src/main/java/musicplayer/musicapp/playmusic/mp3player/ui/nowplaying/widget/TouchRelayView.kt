/*
 * A ConstraintLayout that routes touches through swappable lambdas, optional gesture detectors and
 * two lazily added overlays. dispatchTouchEvent feeds the swipe detector and reports touch end,
 * then lets dispatchListener claim the event before the superclass does. onInterceptTouchEvent
 * does the same with interceptListener, which setTargetView replaces. The double-tap detector
 * drives the companion helpers, which show a seek or volume overlay and then remove every other
 * child. A receiver that is registered only while attached sets a flag, and that flag makes the
 * next forward double tap show a fixed 10.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.widget

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.bootstrap.SwitchFunction
import app.notify.ChannelReceiverUtils
import app.ui.dtap.DtapIncDecView
import app.ui.dtap.VolumeChangeView
import app.typeface.SharedHelpers
import app.media.MediaUtils
import musicplayer.musicapp.playmusic.mp3player.R
import player2.PlaybackEvents
import player2.PositionTracker
import app.prefs.ScreenUtils
import strings.StringDecoder
import app.click.TouchRelayListener
import app.click.UiCallback
import app.playlist.search.GestureCallback

class TouchRelayView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    /**
     * A true result from either listener consumes the event, so the superclass call and delivery
     * to children are skipped.
     */
    private var interceptListener: (MotionEvent?) -> Boolean = SwitchFunction(1) as (MotionEvent?) -> Boolean
    private var dispatchListener: (MotionEvent?) -> Boolean = SwitchFunction(1) as (MotionEvent?) -> Boolean
    /**
     * Built only once, by the lambda overload of setTouchCallback. A later call keeps this
     * detector, along with the first call's callback and half width.
     */
    @JvmField internal var gestureDetector: GestureDetector? = null
    @JvmField internal var touchDownX = 0f
    @JvmField internal var touchDownY = 0f
    /**
     * Starting at -1 lets the first scroll register even when its level is 0.
     */
    private var lastVolumeLevel = -1
    private var targetView: ViewGroup? = null
    private var volumeView: VolumeChangeView? = null
    private val STATE_VOLUME = 1
    private val STATE_SEEK = 2
    /**
     * onScroll changes the volume only while this equals STATE_VOLUME. This class never assigns
     * it.
     */
    @JvmField internal var state = STATE_IDLE
    /** [STATE_SEEK] and [STATE_VOLUME] as the touch relay listener reads them. */
    @JvmField internal val seekState = STATE_SEEK
    @JvmField internal val volumeState = STATE_VOLUME
    /**
     * Set by actionReceiver, then read and cleared by the next handleDoubleTapSeek in either
     * direction.
     */
    private var fixedSkipPending = false
    private var volumeShown = false
    private var forwardOrBackwardView: DtapIncDecView? = null

    private fun getForwardOrBackward(): DtapIncDecView? {
        // Created and added on first use only, as a full-size child pinned to the parent's top and
        // bottom. clearTargetViews keeps it, so later calls reuse the same instance.
        if (forwardOrBackwardView == null) {
            val view = DtapIncDecView(context)
            forwardOrBackwardView = view

            ConstraintLayout.LayoutParams(-1, -1).apply {
                topToTop = 0
                bottomToBottom = 0
                addView(view, this)
            }

        }

        return forwardOrBackwardView
    }

    private fun getVolumeView(): VolumeChangeView? {
        if (volumeView == null) {
            val view = VolumeChangeView(context)
            volumeView = view

            ConstraintLayout.LayoutParams(-2, -2).apply {
                topToTop = 0
                bottomToBottom = 0
                leftToLeft = 0
                setMargins(MediaUtils.getViewDimenPx(R.dimen.width0_100, this@TouchRelayView), 0, 0, 0)
                addView(view, this)
            }

        }

        return volumeView
    }

    /** Told when a touch on this view ends. */
    interface TouchCallback {
        fun onContainerTouchEnd()
    }

    private var touchEndCallback: TouchCallback? = null

    private var swipeDetector: GestureDetector? = null

    fun setTouchCallback(callback: TouchCallback) {
        touchEndCallback = callback
    }

    /** Flings left or right and single taps on this view go to [callback]. */
    fun setTouchCallback(callback: GestureCallback) {
        // Each call replaces the previous swipe detector. A fling counts only when it is more
        // horizontal than vertical: velocityX -1200 with velocityY 300 calls onSwipeLeft, while
        // velocityX 200 with velocityY 900 returns false.
        swipeDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(event1: MotionEvent?, event2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false
                }
                if (velocityX < 0) callback.onSwipeLeft() else callback.onSwipeRight()
                return true
            }

            override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                callback.onTogglePlayPause()
                return true
            }
        })
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            // The swipe detector and the touch-end callback see every event before
            // dispatchListener, so they run even when that listener consumes it.
            swipeDetector?.onTouchEvent(event)
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                touchEndCallback?.onContainerTouchEnd()
            }
        }
        return dispatchListener.invoke(event) || super.dispatchTouchEvent(event)
    }

    @SuppressLint("WrongConstant")
    override fun onAttachedToWindow() {
        // Paired with the unregister call in onDetachedFromWindow. API 33 and above go through the
        // helper, and older levels use plain registerReceiver.
        val intentFilter = IntentFilter()
        intentFilter.addAction(StringDecoder.decode("", ""))
        val i = Build.VERSION.SDK_INT
        val broadcastReceiver = actionReceiver
        if (i >= 33) {
            context?.let { ChannelReceiverUtils.registerExportedReceiver(it, broadcastReceiver, intentFilter) }
        } else {
            context?.registerReceiver(broadcastReceiver, intentFilter)
        }
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        context?.unregisterReceiver(actionReceiver)
        super.onDetachedFromWindow()
    }

    /**
     * Initialized during construction, so it exists before any attach. onReceive only raises
     * fixedSkipPending.
     */
    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == StringDecoder.decode("", "")) {
                fixedSkipPending = true
            }
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return interceptListener.invoke(event) || super.onInterceptTouchEvent(event)
    }


    // Removes every child except the volume and seek overlays.
    fun clearTargetViews() {
        // Children are collected first and removed afterwards. Removing them inside the index loop
        // would shift later children down and skip some of them.
        ArrayList<View>().apply {
            val childCount = childCount
            var i = 0
            while (i < childCount) {
                val childAt = getChildAt(i)
                if (!(childAt is VolumeChangeView || childAt is DtapIncDecView)) {
                    add(childAt)
                }
                i++
            }
            forEach {
                removeView(it)
            }
        }

    }

    fun setDispatchListener(call: (MotionEvent?) -> Boolean) {
        dispatchListener = call
    }

    fun setInterceptListener(call: (MotionEvent?) -> Boolean) {
        interceptListener = call
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setTargetView(targetView: ViewGroup) {
        // Uses the same width0_100 dimension as the volume overlay's left margin. The intercept
        // listener is replaced in the same call.
        val scaleTouchSlop: Float = MediaUtils.getViewDimen(R.dimen.width0_100, this)
        this.targetView = targetView
        setOnTouchListener(TouchRelayListener(this, targetView, scaleTouchSlop))
        setInterceptListener(UiCallback(targetView, 0) as (MotionEvent?) -> Boolean)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setTouchCallback(doubleClickCall: (MotionEvent?, Boolean) -> Unit) {
        // Read on every call, but captured only when the detector is first built. On a 1080-pixel
        // screen halfWidth is 540, so a double tap at x = 600 counts as forward.
        val halfWidth = ScreenUtils.getScreenWidth(context) / 2
        if (gestureDetector == null) {
            gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(event: MotionEvent): Boolean {
                    val forward = event.x > halfWidth
                    handleDoubleTapSeek(this@TouchRelayView, forward)
                    doubleClickCall.invoke(event, forward)
                    return true
                }

                override fun onDown(event: MotionEvent): Boolean {
                    // Every gesture starts on the reset path, which hides the volume overlay and
                    // calls syncVolumeProgress.
                    handleVolumeScroll(this@TouchRelayView, true, 0)
                    return super.onDown(event)
                }

                override fun onScroll(event1: MotionEvent?, event2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                    if (state == STATE_VOLUME && event1 != null) {
                        // Vertical drag distance scaled to a volume step relative to the view height.
                        val volumeLevel = (event1.y - event2.y) / measuredHeight.toFloat() * 25.0f
                        // Upward drags give positive levels. With height 1000, dragging up 400
                        // gives 10.0, which becomes level 10. toInt truncates toward zero, so 10.9
                        // becomes 10, and values beyond ±26 are dropped.
                        if (volumeLevel in -26.0f..26f) {
                            handleVolumeScroll(this@TouchRelayView, false, volumeLevel.toInt())
                        }
                    }
                    return true
                }
            })
        }
    }

    companion object {
        private val STATE_IDLE = 0

        fun handleDoubleTapSeek(view: TouchRelayView, forward: Boolean) {
            if (forward) {
                val current = PlaybackEvents.currentSong
                if (current != null) {
                    // Forward shows the remaining time: duration 200000 and position 50000 give
                    // 150. With no current song nothing is shown, but the flag is still cleared,
                    // the other children are removed and the event is logged.
                    var seconds = ((current.duration - PositionTracker.Default.getPosition()) / 1000).toInt()
                    // A pending broadcast resets the overlay's count to 0 and replaces the
                    // remaining time with a fixed 10.
                    if (view.fixedSkipPending) {
                        view.getForwardOrBackward()?.count = 0
                        seconds = 10
                    }
                    view.getForwardOrBackward()?.showRight(seconds)
                }
            } else {
                // Backward shows the elapsed position divided by 1000, so position 42500 shows 42.
                val seconds = (PositionTracker.Default.getPosition() / 1000).toInt()
                view.getForwardOrBackward()?.showLeft(seconds)
            }
            view.fixedSkipPending = false
            view.clearTargetViews()
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }

        fun handleVolumeScroll(view: TouchRelayView, reset: Boolean, level: Int) {
            // The values 8 and 0 below are View.GONE and View.VISIBLE.
            if (reset) {
                view.volumeShown = false
                view.getVolumeView()?.visibility = 8
                view.getVolumeView()?.syncVolumeProgress()
            } else {
                // Logs whenever volumeShown is false. Only a call with a changed level sets it to
                // true, and the reset path sets it back to false.
                if (!view.volumeShown) {
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
                // A repeated level changes nothing here, so the overlay and the children are
                // touched only when the integer level changes, for example from 3 to 4.
                if (view.lastVolumeLevel != level) {
                    view.lastVolumeLevel = level
                    view.volumeShown = true
                    view.getVolumeView()?.visibility = 0
                    view.getVolumeView()?.setVolumeProgress(level)
                    view.clearTargetViews()
                }
            }
        }
    }
}
