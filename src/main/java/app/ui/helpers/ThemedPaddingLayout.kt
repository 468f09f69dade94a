/*
 * A constraint layout that, on construction, sets a background drawable resolved against the
 * current theme and applies padding taken from dimension resources.
 */
package app.ui.helpers

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.prefs.ResourceHelper
import app.device.DeviceUtils
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import views.ViewUtils

open class ThemedPaddingLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    init {
        setBackground(ResourceHelper.resolveDrawable(context, 2130969810, ThemeManager.themeResId))
        // In right-to-left layouts the left and right padding resources swap sides, so the leading
        // edge keeps the same inset; top and bottom use one shared resource.
        if (DeviceUtils.isRtl(context)) {
            setPadding(ViewUtils.getViewDimenPx(2131165449, this), ViewUtils.getViewDimenPx(2131165841, this), ViewUtils.getViewDimenPx(2131165337, this), ViewUtils.getViewDimenPx(2131165841, this))
        } else {
            setPadding(ViewUtils.getViewDimenPx(2131165337, this), ViewUtils.getViewDimenPx(2131165841, this), ViewUtils.getViewDimenPx(2131165449, this), ViewUtils.getViewDimenPx(2131165841, this))
        }
    }
}
