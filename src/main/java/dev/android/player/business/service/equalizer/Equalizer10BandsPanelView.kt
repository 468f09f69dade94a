/*
 * Panel of ten equalizer sliders that keeps a private copy of the ten band levels and keeps it in
 * step with the slider views. User drags write the new level into that copy and are reported
 * through onBandLevelUpdated together with the previous level. setBandLevels replaces the copy and
 * pushes it to every slider. setShouldScroll can play a one-time animated scroll of the bands row,
 * and a touch-down or detaching from the window stops that animation.
 */
package dev.android.player.business.service.equalizer

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import dev.android.player.business.service.databinding.ViewEqualizer10BandsPanelBinding

internal class Equalizer10BandsPanelView : AbstractEqualizerView {

    /**
     * Current level per band, index 0 to 9 in slider order; it is replaced by a copy in
     * setBandLevels and read back as a copy through bandLevels.
     */
    @JvmField var levels = ShortArray(10)

    /**
     * Lazy because it reads binding, so it must not be touched before the constructor assigns
     * binding.
     */
    private val views by lazy {
        listOf(
            binding.equalizerSeekbar1,
            binding.equalizerSeekbar2,
            binding.equalizerSeekbar3,
            binding.equalizerSeekbar4,
            binding.equalizerSeekbar5,
            binding.equalizerSeekbar6,
            binding.equalizerSeekbar7,
            binding.equalizerSeekbar8,
            binding.equalizerSeekbar9,
            binding.equalizerSeekbar10,
        )
    }

    /**
     * Scroll animation started by setShouldScroll; null when none is running or after it was
     * cancelled.
     */
    private var animator: ValueAnimator? = null
    val binding: ViewEqualizer10BandsPanelBinding

    constructor(activity: EqualizerActivityV2) : super(activity) {
        binding = ViewEqualizer10BandsPanelBinding.inflate(
            LayoutInflater.from(
                activity
            ), this, true
        )
        // Runs only after binding is assigned, which also triggers the lazy views list for the
        // first time.
        views.forEachIndexed { index: Int, view: EqualizerSeekbarItemView ->
            view.setOnValueChangeListener(
                object : EqualizerSeekbarItemView.OnValueChangeListener {
                    override fun onValueChanged(value: Short, fromUser: Boolean) {
                        // Calls that do not come from the user are ignored here, so levels changes
                        // only through user drags or setBandLevels.
                        if (fromUser) {
                            // The old value is read before the overwrite so the listener receives
                            // both, e.g. moving band 3 from 0 to 300 reports value 300 with
                            // prevLevel 0.
                            val prevLevel = levels[index]
                            levels[index] = value
                            onBandLevelUpdated(
                                index,
                                value,
                                fromUser,
                                prevLevel,
                            )
                        }
                    }
                },
            )
        }
    }

    override val bandCount: Int
        get() = 10

    override fun setBandLevels(levels: ShortArray, animate: Boolean) {
        // An array of the wrong length is dropped silently; a 5-element array leaves all ten
        // levels and sliders unchanged.
        if (levels.size != bandCount) return
        // Copied so that later changes to the caller's array do not alter this panel's state.
        this.levels = levels.copyOf()
        views.forEachIndexed { index: Int, view: EqualizerSeekbarItemView ->
            view.setLevel(this.levels[index].toInt(), animate)
        }
    }

    override val bandLevelViews: List<EqualizerSeekbarItemView> get() = views

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // A new touch stops any running auto-scroll so it does not fight the user's own scrolling.
        if (event?.action == MotionEvent.ACTION_DOWN) {
            animator?.cancel()
            animator = null
        }
        return super.dispatchTouchEvent(event)
    }

    override val bandLevels: ShortArray
        get() = levels.copyOf()

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the update listener from scrolling a view that is no longer attached.
        animator?.cancel()
        animator = null
    }

    fun setShouldScroll(shouldScroll: Boolean) {
        if (shouldScroll) {
            // One-shot listener: it removes itself on the first layout pass, and requestLayout
            // below forces that pass so the measured width is known.
            viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        try {
                            animator?.cancel()
                            animator = null
                            val horizontalScrollView = binding.bandsView
                            val scrollWidth = horizontalScrollView.measuredWidth
                            // With width 0 nothing is measured yet, so no scroll is started.
                            if (scrollWidth > 0) {
                                // In RTL the row starts at -scrollWidth, otherwise at
                                // +scrollWidth; either way the animation runs back to 0.
                                if (horizontalScrollView.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                                    horizontalScrollView.scrollTo(-scrollWidth, 0)
                                    animator =
                                        ValueAnimator.ofInt(
                                            -scrollWidth,
                                            0,
                                        ) // RTL layout mode
                                } else {
                                    horizontalScrollView.scrollTo(scrollWidth, 0)
                                    animator =
                                        ValueAnimator.ofInt(scrollWidth, 0) // LTR layout mode
                                }
                                // E.g. with width 1080 the row first jumps to 1080, holds for 750
                                // ms, then eases back to 0 over 2500 ms.
                                animator?.startDelay = 750L
                                animator?.duration = 2500L
                                animator?.interpolator = DecelerateInterpolator()
                                animator?.addUpdateListener { valueAnimator: ValueAnimator ->
                                    horizontalScrollView.scrollTo(valueAnimator.animatedValue as Int, 0)
                                }
                                animator?.start()
                            }
                        } catch (e: Throwable) {
                            // Log error
                            e.printStackTrace()
                        }
                    }
                },
            )

            requestLayout()
        }
    }
}
