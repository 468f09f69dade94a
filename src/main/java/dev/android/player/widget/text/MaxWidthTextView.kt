/*
 * Narrows a TextView to about half its text width once the text is long or already wraps, so the
 * text breaks into roughly two lines.
 */
package dev.android.player.widget.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.ceil

class MaxWidthTextView(context: Context?, attrs: AttributeSet?) : AppCompatTextView(context!!, attrs) {
    /**
     * Limit in pixels on the trimmed text's single-line width; setting it requests a new layout.
     */
    var customMaxWidth = 206
        set(maxWidth) {
            field = maxWidth
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width of the trimmed text on one line, measured with the view's paint after the first
        // measure pass.
        val measureText = paint.measureText(text.toString().trim())
        when {
            // Text 300px wide exceeds 206, so the view is re-measured with an AT_MOST width of
            // 150, wrapping the text into about two lines.
            measureText > customMaxWidth -> {
                super.onMeasure(MeasureSpec.makeMeasureSpec(ceil(measureText.div(2)).toInt(), MeasureSpec.AT_MOST), heightMeasureSpec)
            }
            // Text under the limit that still wraps gets half its width plus 10px, so each of the
            // two lines has a little slack.
            lineCount > 1 -> {
                super.onMeasure(MeasureSpec.makeMeasureSpec(ceil(measureText.div(2)).toInt().plus(10), MeasureSpec.AT_MOST), heightMeasureSpec)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }
}
