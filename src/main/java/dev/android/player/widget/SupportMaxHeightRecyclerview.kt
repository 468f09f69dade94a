/*
 * Caps a RecyclerView's height at a pixel limit from layout attributes or code by replacing the
 * parent's height spec with an AT_MOST spec during measuring.
 */
package dev.android.player.widget

import app.recycler.RecyclerStyles

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SupportMaxHeightRecyclerview(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private var maxHeight = 0

    init {

        val array = context.obtainStyledAttributes(attrs, RecyclerStyles.supportMaxHeightRecyclerview)
        // Defaults to -1 when unset; any non-positive value disables the cap because onMeasure
        // checks maxHeight > 0.
        maxHeight = array.getDimensionPixelSize(0, -1)
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureS = heightMeasureSpec
        heightMeasureS = if (maxHeight > 0) {
            View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
        } else {
            heightMeasureSpec
        }
        // Passes the capped spec on, so the list scrolls within that height.
        super.onMeasure(widthMeasureSpec, heightMeasureS)
    }

    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
        // Requests a new layout so the changed limit is measured.
        requestLayout()
    }
}
