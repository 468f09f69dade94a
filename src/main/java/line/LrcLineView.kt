package line

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import data.LrcLine
import dev.android.player.lyrics.widget.LrcViewComponent
import lrcview.LrcViewSetting

/** One line of a lyrics view: its text laid out at a place in the view ([bounds]) and drawn there. */
class LrcLineView(
    @JvmField val owner: LrcViewComponent,
    @JvmField val lrcLine: LrcLine,
    @JvmField val setting: LrcViewSetting
) {
    /** Where the line is, in the view's coordinates, after the last [layout]. */
    @JvmField
    val bounds = RectF()

    private var textLayout: StaticLayout? = null

    /** Lays the line out with [paint] at [top], at most [maxWidth] wide, centered in the view. */
    fun layout(paint: Paint, top: Float, maxWidth: Int) {
        val text = lrcLine.text ?: ""
        val width = maxOf(maxWidth, 1)
        val alignment = when (setting.alignment) {
            Paint.Align.LEFT -> Layout.Alignment.ALIGN_NORMAL
            Paint.Align.RIGHT -> Layout.Alignment.ALIGN_OPPOSITE
            else -> Layout.Alignment.ALIGN_CENTER
        }
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, TextPaint(paint), width)
            .setAlignment(alignment)
            .build()
        textLayout = layout
        val left = (owner.width - width) / 2f
        bounds.set(left, top, left + width, top + layout.height + setting.lineSpacing)
    }

    /** Draws the line where the last [layout] put it, with [paint]. */
    fun draw(canvas: Canvas, paint: Paint) {
        val layout = textLayout ?: return
        layout.paint.set(paint)
        canvas.save()
        canvas.translate(bounds.left, bounds.top + setting.lineSpacing / 2f)
        layout.draw(canvas)
        canvas.restore()
    }
}
