/*
 * Builds and shows a themed toast. Bold-tagged parts of the text get the theme's accent color, and
 * the rest uses a color from the saved background theme.
 */
package app.nav

import android.app.Activity
import android.widget.toast.ToastCompat
import app.AppContextHolder
import app.bootstrap.CallbackHelper
import app.typeface.HtmlBoldStyle
import app.typeface.SharedHelpers
import app.typeface.SpannedBuilder
import bitmaps.ThemeUtils
import musicplayer.playmusic.audioplayer.themes.ThemeManager

object ToastHelper2 {

    fun showToast(activity: Activity, message: String) {
        val toast = createToast(activity, message)
        ToastCompat.e(
            false,
            activity,
            true,
            toast
        ).g()
    }

    fun createToast(activity: Activity, text: String): SpannedBuilder {
        // Colors are resolved from theme attributes given by resource id.
        val accentColor = ThemeUtils.resolveThemeColor(activity, 2130970062)
        // This color comes from a new Theme created from the app's resources, not from the
        // activity's theme, with the saved background applied. The data field of the result is
        // used as the plain text color.
        val bgColor = CallbackHelper.applyThemeAttribute(
            ThemeManager.getSavedBackground(),
            AppContextHolder.context.resources.newTheme(),
            true,
            2130968916,
            true
        )

        // The returned SpannedBuilder is what showToast hands to ToastCompat.
        return SharedHelpers.formatBoldTags(
            text, HtmlBoldStyle(
                textColor = bgColor.data,
                boldColor = accentColor
            )
        )
    }
}
