/*
 * Intercepts every touch gesture once a target is set and forwards it by hand to that ViewGroup's
 * onTouchEvent. dispatchTouchEvent and onInterceptTouchEvent first consult replaceable lambda
 * hooks. setTargetView installs an intercept hook that always claims the gesture, and an
 * OnTouchListener that then receives the stream, records the press point and drops moves that stay
 * inside a small box around it. touchX and touchY carry that point between callbacks of one
 * gesture.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.nowplaying

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.play.core.appupdate.d_2
import musicplayer.musicapp.playmusic.mp3player.R

class TouchRelayView : ConstraintLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A true result from the dispatch hook skips super, so neither children nor the touch
        // listener see the event; the default hook returns false.
        return dispatchListener(ev) || super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return interceptListener(ev) || super.onInterceptTouchEvent(ev)
    }

    private var target: ViewGroup? = null
    private var touchX = 0f
    private var touchY = 0f

    // Relays touches to the target view; small moves after a press are swallowed.
    fun setTargetView(targetView: ViewGroup) {
        // The same limit is used for both the X and the Y distance.
        val maxLongPressJitterX = d_2.m(this, R.dimen.dp_5)

        this.target = targetView
        setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, ev: MotionEvent?): Boolean {
                if (ev == null) {
                    return false
                }
                val action = ev.action
                // ACTION_DOWN is only recorded, never forwarded, so the target's stream begins
                // with the first move past the limit or with the release.
                if (action == MotionEvent.ACTION_DOWN) {
                    touchX = ev.rawX
                    touchY = ev.rawY
                } else if (action == MotionEvent.ACTION_MOVE
                    && Math.abs(ev.rawX - touchX) <= maxLongPressJitterX
                    && Math.abs(ev.rawY - touchY) <= maxLongPressJitterX
                ) {
                    // ignore
                } else {
                    // Example: after a press at rawX 200, a move to 203 is swallowed when the
                    // limit is 3 or more, while a move to 210 with a limit of 5 is forwarded.
                    targetView.onTouchEvent(ev)

                    // reset
                    touchX = 0f
                    // From here until the next ACTION_DOWN, later moves are measured against the
                    // raw origin 0 rather than the press point.
                    touchY = 0f
                }
                // Returning true consumes every event, including the swallowed moves.
                return true
            }
        })
        // Returning true makes this view intercept each gesture from ACTION_DOWN, so children
        // never get it and the events reach the listener above; the target's own intercept result
        // is ignored.
        setInterceptListener {
            it?.let {
                targetView.onInterceptTouchEvent(it)
            }
            true
        }
    }

    private var interceptListener: (ev: MotionEvent?) -> Boolean = { false }
    private var dispatchListener: (ev: MotionEvent?) -> Boolean = { false }

    fun setDispatchListener(call: (ev: MotionEvent?) -> Boolean) {
        dispatchListener = call
    }

    fun setInterceptListener(call: (ev: MotionEvent?) -> Boolean) {
        interceptListener = call
    }

    private val stateStart = 1 shl 0
    private val stateEnd = 1 shl 1
    private var currentState: Int = INITIAL_MODE
    private var gestureDetector: GestureDetector? = null

    companion object {
        const val INITIAL_MODE = 0
    }
}
