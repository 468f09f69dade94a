/*
 * A horizontal toolbar chip that shows the sleep-timer state. A SleepTimerController feeds
 * applyState through its callback with whether to show the timer and the text to display. Updates
 * run while the view is attached and its window has focus, and stop on detach or on focus loss.
 * applyState switches between a padded chip with a label and a bare icon with a borderless ripple,
 * and uses backgroundCleared so that each background is set only when the mode changes.
 */
package musicplayer.musicapp.playmusic.mp3player.business.timer

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.callbacks2.SleepTimerController
import app.core.UnitObject
import app.function2.Function3
import app.dispatch5.NormalDrawableSupplier
import app.prefs.ScreenUtils
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewSleepToolbarHorizontalBinding

class SleepToolbarHorizontalView : LinearLayout {
    /**
     * Lazy, but the constructor uses it at once, so it is created during construction.
     */
    private val mInterval by lazy {
        SleepTimerController(context)
    }
    private val mNormalDrawable by lazy(NormalDrawableSupplier(context))
    private val binding: ViewSleepToolbarHorizontalBinding
    /**
     * True while the borderless ripple is in place. It starts false, so the first chip-mode update
     * keeps the layout's own background and the first icon-only update swaps it.
     */
    private var backgroundCleared = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_sleep_toolbar_horizontal, this)
        binding = ViewSleepToolbarHorizontalBinding.bind(this)
        orientation = HORIZONTAL
        // Started here and again on attach; the callback is assigned only after this first
        // restart.
        mInterval.restart()
        gravity = Gravity.CENTER_VERTICAL
        mInterval.resultCallback = Function3 { showTimerIcon: Boolean, _: Long, timerText: String ->
            applyState(this, showTimerIcon, timerText)
            UnitObject.INSTANCE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mInterval.restart()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mInterval.stop()
    }

    /**
     * Focus also gates updates: losing it stops them even while the view is attached, and
     * regaining it restarts them.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            mInterval.restart()
        } else {
            mInterval.stop()
        }
    }

    companion object {
        /**
         * Called from the controller callback with the view itself; as a companion member it may
         * read target's private binding, drawable and flag.
         */
        fun applyState(target: SleepToolbarHorizontalView, showTimerIcon: Boolean, timerText: String) {
            with(target.binding) {
                if (showTimerIcon) {
                    icon.setImageDrawable(target.mNormalDrawable)
                    label.text = timerText
                    label.isVisible = true
                    // Restores the chip background only when coming back from icon-only mode, then
                    // resets the flag.
                    if (target.backgroundCleared) root.background =
                        target.context.getDrawable(R.drawable.bg_sleep_timer_current)
                    target.backgroundCleared = false
                    // Chip padding is 8dp left and right and 4dp top and bottom, converted with
                    // the view's context.
                    target.setPadding(
                        ScreenUtils.dpToPixels(target.context, 8f),
                        ScreenUtils.dpToPixels(target.context, 4f),
                        ScreenUtils.dpToPixels(target.context, 8f),
                        ScreenUtils.dpToPixels(target.context, 4f)
                    )
                } else {
                    icon.setImageDrawable(target.mNormalDrawable)
                    label.text = ""
                    label.isGone = true
                    if (!target.backgroundCleared) {
                        // Resolves the theme's borderless selectable background and applies its
                        // resource id, so the bare icon gets a ripple without the chip shape.
                        val value = TypedValue()
                        root.context.theme.resolveAttribute(
                            android.R.attr.selectableItemBackgroundBorderless,
                            value,
                            true
                        )
                        root.setBackgroundResource(value.resourceId)
                    }
                    target.backgroundCleared = true
                    // Padding is removed so the bare icon takes only its own size.
                    target.setPadding(0, 0, 0, 0)
                }
            }
        }
    }

}
