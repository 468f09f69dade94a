/*
 * Toggles between a play icon and a pause icon from one inflated layout. It either sets alpha and
 * scale directly or runs six ObjectAnimators together for 300 ms. isPlaying records the last
 * requested state, so only a real change cancels the running animation and may animate, while a
 * repeated request snaps to the target icon. One AnimatorSet serves both directions and is
 * cancelled when the view leaves the window.
 */
package musicplayer.musicapp.playmusic.mp3player.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import musicplayer.musicapp.playmusic.mp3player.R
import strings.StringDecoder

class PlayPauseToggleButton : RelativeLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    private val pauseIcon: ImageView
    private val playIcon: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_play_pause_button, this, true)
        pauseIcon = findViewById(R.id.ic_pause)
        playIcon = findViewById(R.id.ic_play)
        this.gravity = Gravity.CENTER
        this.setBackgroundResource(R.drawable.circle_accent)
    }

    /**
     * Starts true, so the first setPauseStatus counts as a change and may animate, while the first
     * setPlayStatus only snaps.
     */
    private var isPlaying = true

    val animatorSet = AnimatorSet()

    /**
     * Three animators take the pause icon from 0 to 1 and three take the play icon from 1 to 0.
     * Without animation the end values are set at once: pause icon alpha and scale 1, play icon 0.
     */
    fun animateToPauseIcon(isAnimate: Boolean) {
        val from = playIcon
        val to = pauseIcon
        if (isAnimate) {
            val animators = arrayOf<Animator>(
                ObjectAnimator.ofFloat(to, StringDecoder.decode("", ""), 0f, 1f),
                ObjectAnimator.ofFloat(to, StringDecoder.decode("", ""), 0f, 1f),
                ObjectAnimator.ofFloat(to, StringDecoder.decode("", ""), 0f, 1f),
                ObjectAnimator.ofFloat(from, StringDecoder.decode("", ""), 1f, 0f),
                ObjectAnimator.ofFloat(from, StringDecoder.decode("", ""), 1f, 0f),
                ObjectAnimator.ofFloat(from, StringDecoder.decode("", ""), 1f, 0f)
            )
            animatorSet.playTogether(*animators)
            animatorSet.duration = 300L
            animatorSet.start()
        } else {
            to.setAlpha(1f)
            to.setScaleY(1f)
            to.setScaleX(1f)
            from.setAlpha(0f)
            from.setScaleY(0f)
            from.setScaleX(0f)
        }
    }

    /**
     * Mirror of animateToPauseIcon: the pause icon goes to 0 and the play icon to 1.
     */
    fun animateToPlayIcon(animate: Boolean) {
        val from = pauseIcon
        val to = playIcon
        if (animate) {
            val animators = arrayOf<Animator>(
                ObjectAnimator.ofFloat(from, StringDecoder.decode("", ""), 1f, 0f),
                ObjectAnimator.ofFloat(from, StringDecoder.decode("", ""), 1f, 0f),
                ObjectAnimator.ofFloat(from, StringDecoder.decode("", ""), 1f, 0f),
                ObjectAnimator.ofFloat(to, StringDecoder.decode("", ""), 0f, 1f),
                ObjectAnimator.ofFloat(to, StringDecoder.decode("", ""), 0f, 1f),
                ObjectAnimator.ofFloat(to, StringDecoder.decode("", ""), 0f, 1f)
            )
            animatorSet.playTogether(*animators)
            animatorSet.duration = 300L
            animatorSet.start()
        } else {
            from.setAlpha(0f)
            from.setScaleY(0f)
            from.setScaleX(0f)
            to.setAlpha(1f)
            to.setScaleY(1f)
            to.setScaleX(1f)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        animatorSet.cancel()
    }

    /**
     * Only a change from playing cancels the running set, flips isPlaying and honours isAnimate.
     * When already paused, the icons are set without animation and any running set is left alone.
     */
    fun setPauseStatus(isAnimate: Boolean) {
        if (isPlaying) {
            animatorSet.cancel()
            isPlaying = false
            animateToPauseIcon(isAnimate)
        } else {
            animateToPauseIcon(false)
        }
    }

    /**
     * Same as setPauseStatus with the two states swapped.
     */
    fun setPlayStatus(isAnimate: Boolean) {
        if (!isPlaying) {
            animatorSet.cancel()
            isPlaying = true
            animateToPlayIcon(isAnimate)
        } else {
            animateToPlayIcon(false)
        }
    }
}
