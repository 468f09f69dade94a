package dev.android.player.widget.text

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.widget.TextViewCompat

/**
 * Corners button whose text shrinks to fit its bounds, between 8sp and the size set on it.
 */
class AutoFitCornersButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CornersButton(context, attrs, defStyleAttr) {

    private var ready = false

    init {
        fitTextSize(textSize)
        ready = true
    }

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        if (ready) fitTextSize(TypedValue.applyDimension(unit, size, resources.displayMetrics))
    }

    private fun fitTextSize(maxPx: Float) {
        val minPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8f, resources.displayMetrics)
        if (maxPx <= minPx) return
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            this, minPx.toInt(), maxPx.toInt(), 1, TypedValue.COMPLEX_UNIT_PX
        )
    }
}
