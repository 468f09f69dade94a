/*
 * A ShapeableImageView that checks before each draw whether its bitmap drawable has been recycled.
 * If it has, the view swaps in a fallback drawable instead of drawing the bitmap. The other
 * overrides only call through to the superclass.
 */
package musicplayer.musicapp.playmusic.mp3player.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView

class MusicShapeableImageView(context: Context?, set: AttributeSet?) :
    ShapeableImageView(context, set, 0) {
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        // 在这里检查drawable是否有效，如果无效则设置默认drawable
        val currentDrawable = getDrawable()
        if (currentDrawable is BitmapDrawable) {
            val bitmap = currentDrawable.bitmap
            if (bitmap != null && bitmap.isRecycled) {
                // 如果bitmap已回收，替换为默认drawable
                setImageDrawable(context.getDrawable(2131230987))
                // Drawing is skipped for this frame, and setting the replacement drawable lets the
                // view draw it on a later pass.
                return
            }
        }
        super.onDraw(canvas) // 正常情况下的绘制
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
    }
}
