/*
 * Builds a background's preview drawable off the main thread and sets it on a theme card. One of
 * three sources is used: the bundled default image, a gradient made from the background's colour
 * strings, or a bitmap loaded from the background itself. A custom background is loaded one way
 * and a built-in one is decoded another way. Bitmap results get rounded corners. The view is
 * touched only after withContext returns, so on the caller's dispatcher.
 */
package app.themeselect

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import app.AppContextHolder
import com.google.android.material.imageview.ShapeableImageView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import musicplayer.playmusic.audioplayer.themes.bean.Background

internal suspend fun loadBackgroundPreview(
    refGradient: Ref.ObjectRef<Background>,
    backgroundViewHolder: ThemePreviewFragment.BackgroundViewHolder
) {
    val drawable: Drawable? = withContext(Dispatchers.IO) {
        if (refGradient.element.isDefault()) {
            BitmapDrawable(AppContextHolder.appContext.resources, ThemeManager.toRoundedCorners((AppContextHolder.appContext.getDrawable(2131755018) as BitmapDrawable).bitmap))
        } else if (refGradient.element.colors?.isNotEmpty() == true) {
            val colorStateList = refGradient.element.colors!!
            // Each string goes through Color.parseColor, which throws IllegalArgumentException for
            // text it cannot parse. The gradient runs from top-left to bottom-right.
            GradientDrawable(GradientDrawable.Orientation.TL_BR, IntArray(colorStateList.size) { Color.parseColor(colorStateList[it]) }).apply {
                shape = GradientDrawable.RECTANGLE
                // Converts 4dp to pixels, for example 8px at density 2.0.
                cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, AppContextHolder.appContext.resources.displayMetrics)
            }
        } else {
            val bitmap = if (refGradient.element.isCustom()) {
                ThemeManager.loadBackgroundBitmap(refGradient.element, false, null)
            } else {
                ThemeManager.decodeBackground(refGradient.element, false)
            }
            if (bitmap != null) {
                BitmapDrawable(AppContextHolder.appContext.resources, ThemeManager.toRoundedCorners(bitmap))
            } else {
                // When no bitmap is produced there is no drawable, and the card keeps its current
                // background.
                null
            }
        }
    }
    drawable?.let {
        backgroundViewHolder.itemView.findViewById<ShapeableImageView>(R.id.themeCard).background = it
    }
}
