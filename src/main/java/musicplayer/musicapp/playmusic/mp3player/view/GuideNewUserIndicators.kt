package musicplayer.musicapp.playmusic.mp3player.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import app.media.MediaUtils

/**
 * A horizontal indicator widget for guide pages that adjusts indicator width based on
 * the currently selected position.
 * <p>
 * This custom LinearLayoutCompat:
 * - Creates graphical dot indicators
 * - Animates the width changes when indicators are selected/deselected
 * - Highlights the active indicator with a special background
 * - Recreates all indicators each time it is set up
 */
class GuideNewUserIndicators : LinearLayoutCompat {

    /**
     * Constructor used when creating a view from XML layout
     *
     * @param context The Context the view is running in
     * @param attrs The attributes of the XML tag that is inflating the view
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Animates the width change of an indicator view when it becomes active or inactive.
     * Creates a smooth transition effect between different width states.
     *
     * @param view The indicator view to animate
     * @param isActive Whether this indicator corresponds to the currently selected page
     */
    fun animateIndicatorWidth(
        view: View,
        isActive: Boolean,
    ) {
        // Determine target width based on active status
        val targetWidthPx: Int = if (isActive) {
            MediaUtils.getViewDimenPx(2131165359, this)
        } else {
            MediaUtils.getViewDimenPx(2131165806, this)
        }

        // Create width animation from current to target width
        val widthAnimator: ValueAnimator =
            ValueAnimator.ofInt(view.measuredWidth, targetWidthPx)
        // Update the view's width on each animation frame
        widthAnimator.addUpdateListener(IndicatorAnimationListener(view))
        // Set animation duration
        widthAnimator.setDuration(300L)
        // Start the animation
        widthAnimator.start()
    }

    inner class IndicatorAnimationListener(val view: View) :
        ValueAnimator.AnimatorUpdateListener {
        /**
         * Called on each animation frame to update the view's width.
         *
         * @param valueAnimator The current ValueAnimator instance
         */
        override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
            // Get the layout params of the indicator view
            val indicatorLayoutParams: ViewGroup.LayoutParams = view.layoutParams
            // Set the new width from the animation's current value
            indicatorLayoutParams.width = valueAnimator.animatedValue as Int
            // Apply the updated layout params to the view
            view.layoutParams = indicatorLayoutParams
        }
    }

    /**
     * Updates the indicators to show which one corresponds to the current page position.
     * The active indicator is highlighted with a different background and expanded width.
     *
     * @param currentPosition The zero-based index of the currently selected page
     */
    fun setCurrentIndicator(currentPosition: Int) {
        // Get the total number of child views (indicators)
        val childCount: Int = getChildCount()
        // Iterate through all child indicators
        for (i in 0 until childCount) {
            // Get the indicator view at the current index
            val indicatorView: View = getChildAt(i)
            val isActive: Boolean = i == currentPosition
            // Set background based on whether this indicator is active
            if (isActive) {
                indicatorView.setBackgroundResource(2131231728)
            } else {
                indicatorView.setBackgroundResource(2131231727)
            }
            // Animate the width change to reflect active status
            animateIndicatorWidth(indicatorView, isActive)
        }
    }

    /**
     * Creates and configures the indicator views for the specified number of pages.
     * Removes any existing indicators before creating new ones.
     *
     * @param pageCount The number of pages/indicators to create
     */
    fun setupIndicators(pageCount: Int) {
        // Remove all existing indicator views
        removeAllViews()
        // Create the specified number of indicator views
        for (i in 0 until pageCount) {
            // Create a new ImageView for the indicator
            val indicatorImageView: ImageView = ImageView(getContext())

            // Create layout parameters sized to the inactive indicator dimension
            val layoutParams: ViewGroup.MarginLayoutParams = LinearLayoutCompat.LayoutParams(
                MediaUtils.getViewDimenPx(
                    2131165806,
                    this
                ), MediaUtils.getViewDimenPx(
                    2131165806,
                    this
                )
            )
            indicatorImageView.setBackgroundResource(2131231727)
            // Set margins for spacing between indicators
            if (i == 0) {
                layoutParams.setMargins(
                    0,
                    0,
                    MediaUtils.getViewDimenPx(
                        2131165448,
                        this
                    ), 0
                )
            } else {
                layoutParams.setMargins(
                    MediaUtils.getViewDimenPx(
                        2131165448,
                        this
                    ), 0, MediaUtils.getViewDimenPx(
                        2131165448,
                        this
                    ), 0
                )
            }
            // Apply the layout parameters to the indicator view
            indicatorImageView.setLayoutParams(layoutParams)

            // Add the indicator view to this layout
            addView(indicatorImageView)
        }
    }
}
