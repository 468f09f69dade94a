package extensions

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/** True when this drawable is a [BitmapDrawable] whose bitmap is present and not recycled, so it can be drawn. */
fun Drawable.isBitmap(): Boolean {
    val bitmap = (this as? BitmapDrawable)?.bitmap ?: return false
    return !bitmap.isRecycled
}
