/*
 * One band's vertical slider, with a frequency title and a formatted value label. Band levels run
 * from -1500 to 1500 and map onto seek bar progress 0 to 3000 by adding 1500. setLevel either
 * jumps there or animates over 300 ms, updating the label each frame. The initial level and title
 * come from styled attributes, and seek bar changes go to EqualizerSeekbarListener.
 */
package dev.android.player.business.service.equalizer

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import dev.android.player.business.service.R
import dev.android.player.business.service.databinding.ItemEqualizerSeekbarBinding
import equalizer.EqualizerSeekbarListener
import player2.PlayerAttrs
import java.util.Locale

/** View containing an individual equalizer entry, with a vertical seek bar */
class EqualizerSeekbarItemView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {
    @JvmField
    val binding: ItemEqualizerSeekbarBinding
    private var animator: ValueAnimator? =
        null

    private var frequencyLabel: String = ""

    @JvmField var valueChangeListener: ((Int, Boolean) -> Unit)? = null
    /**
     * Holds the target level even while an animation runs, because setLevel assigns it before the
     * animation finishes.
     */
    @JvmField var level = 0

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.item_equalizer_seekbar, this)

        binding = ItemEqualizerSeekbarBinding.bind(this)

        val seekBar = binding.seekBar

        // Read the custom attributes in the layout
        val array = context.obtainStyledAttributes(
            attrs,
            PlayerAttrs.ATTRS_PRIMARY,
            0,
            0
        )

        // Index 0 is read as the starting level and index 1 as the title; a missing title becomes
        // empty.
        level = array.getInt(0, 0)
        frequencyLabel =
            array.getString(1) ?: ""

        array.recycle()

        seekBar.setMax(3000)
        setLevel(level, false)

        binding.titleText.text = frequencyLabel

        seekBar.setOnSeekBarChangeListener(EqualizerSeekbarListener(this))
    }

    fun setLevel(level: Int, isAnimated: Boolean) {
        var level = level
        // Out-of-range input is clamped, e.g. 2000 becomes 1500 and shows progress 3000.
        level = level.coerceIn(-1500, 1500)

        val binding = this.binding
        // An unchanged level skips the animation and takes the direct path below, even when
        // isAnimated is true.
        if (isAnimated && this.level != level) {
            if (animator != null) {
                // Listeners are removed before cancel, so the old animation's end callback does
                // not run and overwrite the new one.
                animator!!.removeAllUpdateListeners()
                animator!!.removeAllListeners()
                animator!!.cancel()
            }

            // The animation starts from the bar's current position rather than the stored level,
            // so an interrupted animation continues from where it stopped.
            val animator: ValueAnimator = ValueAnimator.ofInt(
                binding.seekBar.getProgress() - 1500,
                level
            )

            animator.duration = 300
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                binding.valueText.text = formatBandLevel(value)
                binding.seekBar.setProgress(value + 1500)
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    val view = this@EqualizerSeekbarItemView
                    val binding = view.binding
                    // On end, the view snaps to the level stored at that moment, which is the
                    // latest target.
                    binding.valueText.text = formatBandLevel(view.level)
                    binding.seekBar.setProgress(view.level + 1500)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            animator.start()

            this.animator = animator

            this.level = level

            return
        }

        this.level = level

        binding.valueText.text = formatBandLevel(level)
        binding.seekBar.setProgress(this.level + 1500)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        if (animator != null) {
            // Cancelling while listeners are still attached runs the end callback, which sets the
            // bar to the stored level before the listeners are dropped.
            animator?.cancel()
            animator?.removeAllUpdateListeners()
            animator?.removeAllListeners()
        }

        animator = null
    }

    fun setFrequencyLabel(label: String) {
        this.frequencyLabel = label
        binding.titleText.text = label
    }

    fun setOnValueChangeListener(listener: (Int, Boolean) -> Unit) {
        this.valueChangeListener = listener
    }

    fun setOnValueChangeListener(listener: OnValueChangeListener) {
        setOnValueChangeListener { value, fromUser -> listener.onValueChanged(value.toShort(), fromUser) }
    }

    interface OnValueChangeListener {
        fun onValueChanged(value: Short, fromUser: Boolean)
    }

    companion object {
        @JvmStatic
        fun formatBandLevel(level: Int): String {
            // Levels from -49 to 49 are shown as a fixed text instead of a number.
            if (level > -50 && level < 50) {
                return strings.StringDecoder.decode("", "")
            }

            // Otherwise the level is divided by 100 before formatting, e.g. -350 is formatted as
            // -3.5.
            val s =
                String.format(Locale.US, strings.StringDecoder.decode("", ""), level / 100.0)

            return s
        }
    }
}
