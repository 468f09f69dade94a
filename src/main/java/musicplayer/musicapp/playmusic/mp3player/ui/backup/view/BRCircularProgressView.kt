/*
 * Draws a circular progress ring: a full track circle first, then either a progress arc whose
 * sweep follows fraction or a fixed quarter arc, and optionally centered text showing progress
 * over max. Stroke width, colors and showText come from styled attributes when attrs is non-null,
 * otherwise from resource defaults. setProgress clamps fraction, switches arcEnabled back on and
 * redraws. Progress and max only feed the text, never the arc. On each draw the text sizes and the
 * one- or two-line layout are picked from how many digits max has.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.media.MediaUtils
import app.res.ids.StyleableIds
import app.typeface.TypefaceCache
import bitmaps.ThemeUtils
import musicplayer.musicapp.playmusic.mp3player.R
import strings.StringDecoder

class BRCircularProgressView(
    context: Context, attrs: AttributeSet?
) : View(context, attrs, 0) {
    /**
     * Progress and max only set the numbers in the text; the arc is driven by fraction, so each
     * has to be kept up to date on its own.
     */
    var progress: Int = 0
    var max: Int = 0
    /**
     * Expected in 0..1; setting it directly skips the clamping and redraw that setProgress does.
     */
    var fraction: Float = 0f
    val strokeWidth: Float
    val progressColor: Int
    val trackColor: Int
    var showText: Boolean = true

    private val trackPaint: Paint
    private val progressPaint: Paint
    private val progressTextPaint: Paint
    private val maxTextPaint: Paint
    private val arcBounds = RectF()

    // 最大值不超过两位时的文字大小
    private val progressTextSize: Float  // 进度文字
    private val maxTextSize: Float       // 最大值文字

    // 最大值超过两位时的文字大小
    private val longProgressTextSize: Float  // 进度文字
    private val longMaxTextSize: Float       // 最大值文字

    var arcEnabled = true          // 是否按进度绘制弧线

    init {
        if (attrs != null) {

            val typedArray = context.obtainStyledAttributes(
                attrs, StyleableIds.attrGroup2
            )

            // Styleable indices 1, 3, 0 and 2 are read as stroke width, progress color, track
            // color and showText; the array is recycled once they are read.
            strokeWidth = typedArray.getDimension(1, MediaUtils.getViewDimen(R.dimen.size_4, this))
            progressColor = typedArray.getColor(3, context.getColor(R.color.color_0CB5FF))
            trackColor = typedArray.getColor(0, ThemeUtils.getDefaultThemeColor(context))
            showText = typedArray.getBoolean(2, true)
            typedArray.recycle()
        } else {
            strokeWidth = MediaUtils.getViewDimen(R.dimen.size_4, this)
            progressColor = context.getColor(R.color.color_0CB5FF)
            trackColor = ThemeUtils.getDefaultThemeColor(context)
        }

        // 轨道画笔：圆环背景
        trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = this@BRCircularProgressView.strokeWidth
            color = this@BRCircularProgressView.trackColor
            strokeCap = Paint.Cap.ROUND
        }

        // 进度画笔：填充进度弧线
        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = this@BRCircularProgressView.strokeWidth
            color = this@BRCircularProgressView.progressColor
            strokeCap = Paint.Cap.ROUND
        }

        // 进度值文字画笔：显示 "76" 等进度数字
        progressTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // The progress digits are drawn in the track color.
            color = trackColor
            textAlign = Paint.Align.LEFT
            textSize = MediaUtils.getViewDimen(R.dimen.font_16sp, this@BRCircularProgressView)
            typeface = TypefaceCache.TypefaceLookup.getCachedTypeface(context, StringDecoder.decode("", ""))
        }

        // 最大值文字画笔：显示 "/100" 等最大值（颜色偏淡）
        maxTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0x66FFFFFF  // 半透明白色，相比主文字稍浅
            textAlign = Paint.Align.LEFT
            textSize = MediaUtils.getViewDimen(R.dimen.font_12sp, this@BRCircularProgressView)
            typeface = TypefaceCache.TypefaceLookup.getCachedTypeface(context, StringDecoder.decode("", ""))
        }

        // These cached sizes are reapplied on every draw, because onDraw overwrites the text sizes
        // on both paints.
        progressTextSize = MediaUtils.getViewDimen(R.dimen.font_16sp, this@BRCircularProgressView)
        maxTextSize = MediaUtils.getViewDimen(R.dimen.font_12sp, this@BRCircularProgressView)
        longProgressTextSize = MediaUtils.getViewDimen(R.dimen.font_14sp, this@BRCircularProgressView)
        longMaxTextSize = MediaUtils.getViewDimen(R.dimen.font_18sp, this@BRCircularProgressView)

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 计算绘制区域（预留描边宽度的一半避免裁切）
        val w = width.toFloat()
        val h = height.toFloat()
        // Insetting by half the stroke keeps the stroke inside the view; for example, a 4px stroke
        // on a 100px view gives bounds from 2 to 98.
        val inset = strokeWidth / 2f
        arcBounds.set(inset, inset, w - inset, h - inset)

        canvas.drawArc(arcBounds, 0f, 360f, false, trackPaint)

        if (arcEnabled) {
            // 进度弧线（从 -90° 即顶部开始，顺时针）
            val sweep = fraction * 360f
            // A fraction of 0 draws no progress arc, so only the track shows.
            if (sweep > 0f) {
                canvas.drawArc(arcBounds, -90f, sweep, false, progressPaint)
            }
        } else {
            // 不按进度时绘制固定的四分之一弧线
            canvas.drawArc(arcBounds, -90f, 90f, false, progressPaint)
        }


        if (!showText) return

        // 拼接：进度数字 + 最大值
        val progressStr = progress.toString()
        val maxStr = max.toString()
        val maxCount = maxStr.length

        val mPaint = maxTextPaint
        val pPaint = progressTextPaint

        // A max with at most two characters (for example 99) uses the normal sizes, while 100 has
        // three digits and switches to the long sizes.
        if (maxCount <=2){
            pPaint.textSize = progressTextSize
            mPaint.textSize = maxTextSize
        }else{
            pPaint.textSize = longProgressTextSize
            mPaint.textSize = longMaxTextSize
        }

        // 最大值超过三位时分两行显示，否则同一行显示
        if (maxCount > 3) {

            // In RTL layout the slash goes after the number; the one-line branch always puts the
            // slash first.
            val maxStr = if (layoutDirection == View.LAYOUT_DIRECTION_RTL ) {
                "$max/"
            }else{
                "/$max"
            }

            // 进度文字高度（baseline 到顶部）
            val progressHeight = pPaint.descent() - pPaint.ascent()
            // 最大值文字高度
            val maxHeight = mPaint.descent() - mPaint.ascent()
            // 总文字高度（两行）
            val totalHeight = progressHeight + maxHeight

            // 垂直居中：整个文字块居中于 view
            val blockTop = h / 2f - totalHeight / 2f

            // 进度数字：blockTop 到 blockTop + progressHeight
            val progressDrawTop = blockTop - pPaint.ascent()
            val progressDrawCenterX = w / 2f
            canvas.drawText(
                progressStr, progressDrawCenterX - pPaint.measureText(progressStr) / 2f,
                progressDrawTop, pPaint
            )

            // 最大值：紧接其下
            val maxDrawTop = blockTop + progressHeight - mPaint.ascent()
            canvas.drawText(
                maxStr, progressDrawCenterX - mPaint.measureText(maxStr) / 2f,
                maxDrawTop, mPaint
            )
        } else {

            val maxStr =  "/$max"
            val progressWidth = pPaint.measureText(progressStr)
            val maxWidth = mPaint.measureText(maxStr)
            val totalWidth = progressWidth + maxWidth
            // Both strings are measured so the pair is centered as a single run; for example,
            // widths of 20 and 30 in a 100px view start at 25, and max is drawn at 45.
            val startX = w / 2f - totalWidth / 2f

            // This baseline centers the progress text vertically: view center plus half the text
            // height, minus descent.
            val drawTop = h / 2f + ((pPaint.descent() - pPaint.ascent()) / 2f) - pPaint.descent()

            canvas.drawText(progressStr, startX, drawTop, pPaint)

            canvas.drawText(
                maxStr, startX + progressWidth,
                drawTop, mPaint
            )
        }
    }

    /**
     * A value outside 0..1, such as 1.5, is clamped to 1 and draws a full ring; arcEnabled is
     * turned back on so the fixed quarter arc stops.
     */
    fun setProgress(fraction: Float) {
        this.fraction = fraction.coerceIn(0f, 1f)
        this.arcEnabled = true
        this.invalidate()
    }
}
