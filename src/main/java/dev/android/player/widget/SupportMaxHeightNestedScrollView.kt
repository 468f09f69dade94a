/*
 * Caps a nested scroll view's height at a pixel limit read from layout attributes or set in code.
 * onMeasure swaps the parent's height spec for an AT_MOST spec of that limit.
 */
package dev.android.player.widget

import app.recycler.RecyclerStyles

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.widget.NestedScrollView

class SupportMaxHeightNestedScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {
    private var maxHeight = 0

    init {

        val array = context.obtainStyledAttributes(attrs, RecyclerStyles.supportMaxHeightNestedScrollView)
        // Defaults to 0 when the attribute is absent, which leaves height uncapped.
        maxHeight = array.getDimensionPixelSize(0, 0)
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        heightMeasureSpec = if (maxHeight > 0) {
            // The parent's spec is discarded here, so with a limit of 300 the view measures up to
            // 300 even if the parent offered 500.
            View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
        // Remeasures so the new limit applies; zero or negative removes the cap.
        requestLayout()
    }
}
