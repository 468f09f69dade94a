/*
 * Produces anti-aliased fill paints colored with the app's error_container color, read through the
 * app-wide context.
 */
package app.ui.shadow

import android.graphics.Paint
import app.AppContextHolder
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.view.shadow.ShadowLayout

object ShadowPaints {
    @JvmStatic
    fun createShadowPaint(layout: ShadowLayout, integer: Int?): Paint {
        val paint = Paint()
        applyShadowStyle(paint)
        return paint
    }
    @JvmStatic
    fun applyShadowStyle(paint: Paint) {
        // Resetting first clears any earlier settings, so a reused paint ends up the same as a new
        // one.
        paint.reset()
        paint.color = AppContextHolder.context.getColor(R.color.error_container)
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 0f
    }
}
