/*
 * The result is true only when the night bits say yes; both undefined and no give false.
 */
package themeutil

import android.content.Context
import android.content.res.Configuration

object ThemeState {
    @JvmStatic
    fun isDark(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}
