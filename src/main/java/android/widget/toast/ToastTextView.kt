/*
 * Makes a multi-line text view only as wide as its widest line. onMeasure lets AppCompatTextView
 * lay out the text, then cuts the measured width by the gap between the layout width and the
 * widest line. onDraw sorts each line by alignment. When all lines are centered, or all are
 * right-aligned, it translates the canvas left to close that gap and overrides
 * getCompoundPaddingRight while the superclass draws. Text with no layout, fewer than two lines or
 * mixed alignments is drawn unchanged.
 */
package android.widget.toast

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.ceil

private enum class Alignment {
    LEFT,
    CENTER,
    RIGHT,
    MIXED,
}

/**
 * Multi-line text view that shrinks its measured width to the widest line and
 * shifts the drawing so that centered or right aligned lines keep their alignment.
 */
class ToastTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0) {
    /**
     * Non-null only while super.onDraw runs in the centered or right case; it holds the negative
     * shift, so the right edge used while drawing moves out by the same amount.
     */
    private var paddingRightOverride: Int? = null

    override fun getCompoundPaddingRight(): Int {
        return paddingRightOverride ?: super.getCompoundPaddingRight()
    }
    
    override fun onDraw(canvas: Canvas) {
        if (layout != null && layout.lineCount >= 2) {
            val alignment = if (layout.lineCount == 0) {
                Alignment.LEFT
            } else {
                (0 until layout.lineCount).mapNotNull {
                    if (it !in 0 until layout.lineCount) {
                        return@mapNotNull null
                    }
                    val isLtr = layout.getParagraphDirection(it) == Layout.DIR_LEFT_TO_RIGHT
                    val paragraphAlignment = layout.getParagraphAlignment(it)
                    // ALIGN_LEFT and ALIGN_RIGHT are hidden constants, so they are matched by name
                    when {
                        paragraphAlignment.name == "ALIGN_RIGHT" -> Alignment.RIGHT
                        paragraphAlignment.name == "ALIGN_LEFT" -> Alignment.LEFT
                        paragraphAlignment == Layout.Alignment.ALIGN_CENTER -> Alignment.CENTER
                        // Direction matters only for NORMAL and OPPOSITE: in right-to-left
                        // paragraphs NORMAL maps to RIGHT, and OPPOSITE falls through to LEFT.
                        isLtr && paragraphAlignment == Layout.Alignment.ALIGN_NORMAL -> Alignment.LEFT
                        isLtr && paragraphAlignment == Layout.Alignment.ALIGN_OPPOSITE -> Alignment.RIGHT
                        paragraphAlignment == Layout.Alignment.ALIGN_NORMAL -> Alignment.RIGHT
                        else -> Alignment.LEFT
                    }
                }.toSet().toList().let {
                    if (it.size > 1) {
                        Alignment.MIXED
                    } else it.firstOrNull() ?: Alignment.LEFT
                }
            }
            if (alignment == Alignment.MIXED) {
                super.onDraw(canvas)
                return
            }
            val width = layout.width
            // The widest line width is rounded up, e.g. lines of 180.2 and 212.4 give 213.
            val contentWidth = ceil((0 until layout.lineCount).fold(0f) { acc, line ->
                val lineWidth = layout.getLineWidth(line)
                if (lineWidth > acc) lineWidth else acc
            }).toInt()
            // When the layout is exactly as wide as its widest line there is no gap to shift away.
            if (width == contentWidth) {
                super.onDraw(canvas)
                return // same
            }
            when (alignment) {
                // Left-aligned lines already start at the left edge, so the width cut in onMeasure
                // only removes empty space on the right.
                Alignment.LEFT -> {
                    super.onDraw(canvas)
                }
                Alignment.CENTER -> {
                    // For width 300 and contentWidth 213 the gap is 87, and integer division
                    // toward zero gives -43, which moves centered lines left by half the gap.
                    val offset = (width - contentWidth) * -1 / 2
                    paddingRightOverride = offset
                    canvas.save()
                    canvas.translate(offset.toFloat(), 0f)
                    super.onDraw(canvas)
                    // Cleared before restore so that padding queries outside this draw return the
                    // real value.
                    paddingRightOverride = null
                    canvas.restore()
                }
                Alignment.RIGHT -> {
                    // Right-aligned lines move by the whole gap, e.g. -87 for the numbers above.
                    val offset = (width - contentWidth) * -1
                    paddingRightOverride = offset
                    canvas.save()
                    canvas.translate(offset.toFloat(), 0f)
                    super.onDraw(canvas)
                    paddingRightOverride = null
                    canvas.restore()
                }
                else -> super.onDraw(canvas)
            }
        } else {
            super.onDraw(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The layout keeps its full width, so its gap to the widest line is taken off the measured
        // width, e.g. 300 minus 213 trims 87 pixels.
        if (layout != null && layout.lineCount >= 2) {
            val width = ceil((0 until layout.lineCount).fold(0f) { acc, line ->
                val lineWidth = layout.getLineWidth(line)
                if (lineWidth > acc) lineWidth else acc
            }).toInt()
            val diff = layout.width - width
            setMeasuredDimension(measuredWidth - diff, measuredHeight)
        }
    }
}
