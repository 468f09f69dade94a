package app.prefs

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * ViewOutlineProvider that draws a rounded rectangle inset by one pixel on each side.
 */
class RoundRectOutlineProvider(val cornerRadius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(1, 1, view.width - 1, view.height - 1, cornerRadius)
    }
}
