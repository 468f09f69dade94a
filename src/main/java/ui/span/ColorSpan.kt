package ui.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/** An empty gap of [width] pixels in a line of text, between a title and the icon after it. */
class ColorSpan(private val width: Int) : ReplacementSpan() {
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int = width

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
    }
}
