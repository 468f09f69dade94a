/*
 * Shows a short-lived overlay on the left or right side with a running seek amount, and hides it
 * one second after the last call. showRight and showLeft first run applyGravity. It places and
 * mirrors the background and icon, restarts the icon animation and clears the total when the side
 * changes. Only then does updateText add the step and format the result with the plus or minus
 * string. The total therefore builds up across calls on the same side.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.coversub

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import strings.StringDecoder
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewPlayingDtapIncDecBinding
import musicplayer.musicapp.playmusic.mp3player.R

class NowPlayingDTapView : FrameLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Inflated on first access, which is the first show call or a detach.
     */
    private val binding by lazy {
        ViewPlayingDtapIncDecBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.view_playing_dtap_inc_dec, this)
        )
    }

    /**
     * Running sum shown in the label; cleared by a zero step or a change of side.
     */
    private var total = 0

    private val maxStep = 10

    private val rightKey = StringDecoder.decode("", "")
    private val leftKey = StringDecoder.decode("", "")

    private val runnable by lazy {
        Runnable { this@NowPlayingDTapView.visibility = View.GONE }
    }

    private fun updateText(binding: ViewPlayingDtapIncDecBinding, key: String, step: Int) {
        // Each step is capped at maxStep: with total 10, a step of 3 gives 13, a step of 25 gives
        // 20, and a step of 0 resets it to 0.
        total = when {
            step == 0 -> 0
            step < maxStep -> total + step
            else -> total + maxStep
        }
        // The plus format is used only when key equals rightKey; any other key gets the minus
        // format.
        val format = if (TextUtils.equals(key, rightKey))
            context.getString(R.string.format_plus_time, total.toString())
        else context.getString(R.string.format_minus_time, total.toString())
        binding.tvTitle.text = format
    }

    private fun applyGravity(binding: ViewPlayingDtapIncDecBinding, gravity: Int) {
        // START keeps the artwork as drawn; END mirrors the background and icon horizontally with
        // a scale of -1.
        val scale = if (gravity == Gravity.START) {
            1f
        } else {
            -1f
        }
        binding.ivBg.apply {
            val params = layoutParams as LayoutParams
            val newGravity = gravity or Gravity.CENTER_VERTICAL
            params.gravity = newGravity
            layoutParams = params
            setScaleX(scale)
        }

        with(binding.ivIcon) {
            setScaleX(scale)
            // start the icon animation unless it is already running
            if (!isAnimating) {
                playAnimation()
            }
        }

        with(binding.llParent) {
            val params = layoutParams as LayoutParams
            // Moving to a different side restarts the count, which is why applyGravity must run
            // before updateText in the show methods.
            if (params.gravity != (gravity or Gravity.CENTER_VERTICAL)) {
                total = 0
            }
            params.gravity = gravity or Gravity.CENTER_VERTICAL
            layoutParams = params
        }
    }

    fun showRight(step: Int) {
        binding.apply {
            applyGravity(this, Gravity.END)
            updateText(this, rightKey, step)
        }
        this@NowPlayingDTapView.visibility = View.VISIBLE
        // Removing the pending hide before posting it again pushes the hide back to one second
        // after the latest call.
        removeCallbacks(runnable)
        postDelayed(runnable, 1000)
    }

    fun showLeft(step: Int) {
        binding.apply {
            applyGravity(this, Gravity.START)
            updateText(this, leftKey, step)
        }
        this@NowPlayingDTapView.visibility = View.VISIBLE
        removeCallbacks(runnable)
        postDelayed(runnable, 1000)
    }

    override fun onDetachedFromWindow() {
        // Stops the icon animation and the pending hide so neither runs against a detached view.
        binding.ivIcon.cancelAnimation()
        super.onDetachedFromWindow()
        removeCallbacks(runnable)
    }
}
