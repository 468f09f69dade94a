/*
 * Trims the empty space a wrapped TextView leaves beside its lines. For text of two or more lines,
 * onMeasure narrows the measured width to the widest line, and onDraw shifts the content so
 * centred or right-aligned lines land where they would sit in the narrower box. The shift
 * translates the canvas while paddingRightOverride feeds getCompoundPaddingRight a matching value
 * for the span of one super.onDraw call. Single-line text, a missing layout, mixed per-line
 * alignments and layouts already as wide as their widest line are drawn unchanged.
 */
package dev.android.player.widget.text

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import strings.StringDecoder
import ui.span.TextAlignment as LineAlignment
import kotlin.math.ceil

class AccurateWidthTextView(context: Context, set: AttributeSet?) : AppCompatTextView (context , set, 0) {

    // right padding reported while the content is drawn shifted
    var paddingRightOverride: Int? = null

    /**
     * Returns the override only while onDraw has one set, otherwise the usual compound right
     * padding.
     */
    override fun getCompoundPaddingRight(): Int {
        return paddingRightOverride ?: super.getCompoundPaddingRight()
    }

    override fun onDraw(canvas: Canvas) {
        if (layout == null || layout.lineCount < 2) {
            super.onDraw(canvas)
            return
        }

        val textLayout = layout
        // Each line is classed: ALIGN_CENTER as CENTER, ALIGN_OPPOSITE as RIGHT in left-to-right
        // paragraphs and LEFT otherwise, ALIGN_NORMAL as LEFT in left-to-right paragraphs and
        // RIGHT otherwise; two or more distinct classes give MIXED.
        val align = when (textLayout.lineCount) {
            0 -> LineAlignment.LEFT
            else -> {
                (0 until textLayout.lineCount).mapNotNull { i ->
                    if (i < 0 || i >= textLayout.lineCount) null
                    else {
                        val isLtr = textLayout.getParagraphDirection(i) == Layout.DIR_LEFT_TO_RIGHT
                        when (textLayout.getParagraphAlignment(i).name) {
                            StringDecoder.decode("", "") -> LineAlignment.RIGHT
                            StringDecoder.decode("", "") -> LineAlignment.LEFT
                            else -> when (textLayout.getParagraphAlignment(i)) {
                                Layout.Alignment.ALIGN_CENTER -> LineAlignment.CENTER
                                Layout.Alignment.ALIGN_OPPOSITE -> if (textLayout.getParagraphAlignment(i) == Layout.Alignment.ALIGN_OPPOSITE && isLtr) LineAlignment.RIGHT else if (textLayout.getParagraphAlignment(i) == Layout.Alignment.ALIGN_NORMAL && isLtr) LineAlignment.LEFT else if (textLayout.getParagraphAlignment(i) == Layout.Alignment.ALIGN_NORMAL) LineAlignment.RIGHT else LineAlignment.LEFT
                                Layout.Alignment.ALIGN_NORMAL -> if (textLayout.getParagraphAlignment(i) == Layout.Alignment.ALIGN_OPPOSITE && isLtr) LineAlignment.RIGHT else if (textLayout.getParagraphAlignment(i) == Layout.Alignment.ALIGN_NORMAL && isLtr) LineAlignment.LEFT else if (textLayout.getParagraphAlignment(i) == Layout.Alignment.ALIGN_NORMAL) LineAlignment.RIGHT else LineAlignment.LEFT
                                else -> LineAlignment.LEFT
                            }
                        }
                    }
                }.distinct().let { alignments ->
                    if (alignments.size > 1) LineAlignment.MIXED else alignments.firstOrNull() ?: LineAlignment.LEFT
                }
            }
        }

        // One shift cannot suit lines with different alignments, so they are drawn as laid out.
        if (align == LineAlignment.MIXED) {
            super.onDraw(canvas)
            return
        }

        // width of the widest line, rounded up
        val max = textLayout.lineCount.let { lineCount ->
            ceil((0 until lineCount).map { i -> textLayout.getLineWidth(i) }.fold(0f) { widest, w -> if (w > widest) w else widest }).toInt()
        }

        // A layout no wider than its widest line has nothing to shift.
        if (layout.width == max) {
            super.onDraw(canvas)
            return
        }

        when (align) {
            LineAlignment.CENTER -> {
                val offset = (layout.width - max) * -1 / 2
                paddingRightOverride = offset
                canvas.save()
                canvas.translate(offset.toFloat(), 0f)
                super.onDraw(canvas)
                paddingRightOverride = null
                canvas.restore()
            }
            LineAlignment.RIGHT -> {
                // Same figures give -60, moving right-aligned lines fully into the narrowed box.
                val offset = (layout.width - max) * -1
                paddingRightOverride = offset
                canvas.save()
                canvas.translate(offset.toFloat(), 0f)
                super.onDraw(canvas)
                paddingRightOverride = null
                canvas.restore()
            }
            else -> super.onDraw(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The superclass runs first so the layout exists and its line widths can be read.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (layout == null || layout.lineCount < 2) return
        val max = layout.lineCount.let { lineCount ->
            ceil((0 until lineCount).map { i -> layout.getLineWidth(i) }.fold(0f) { widest, w -> if (w > widest) w else widest }).toInt()
        }
        // shrink the measured width to the widest line
        setMeasuredDimension(measuredWidth - (layout.width - max), measuredHeight)
    }
}
