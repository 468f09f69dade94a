/*
 * Reads a corner radius and a fill color from styled attributes. It also creates a rect, a path
 * and an anti-aliased paint, keeping them all in read-only fields.
 */
package musicplayer.playmusic.audioplayer.base.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.res.ids.StyleableIds

class RoundedRectView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : View(context, attrs) {
    val radius:Float
    val contentRect:RectF
    val path: Path
    val paint:Paint
    init {
        contentRect= RectF()
        paint= Paint(Paint.ANTI_ALIAS_FLAG)
        path= Path()
        val ta: TypedArray = context.obtainStyledAttributes(attrs, StyleableIds.roundedRectViewAttrs, 0,0)
        // Index 0 and index 1 are positions in StyleableIds.roundedRectViewAttrs. An absent
        // attribute gives a radius of 0 and a color of 0.
        radius=ta.getDimension(0,0f)
        paint.color=ta.getColor(1,0)
        // The values are read before this call, since the TypedArray must not be used after
        // recycle.
        ta.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

    }


}
