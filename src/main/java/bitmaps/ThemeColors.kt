package bitmaps

import android.content.Context

/** The theme's default color (see [ThemeUtils.getDefaultThemeColor]). */
fun Context.getDefaultThemeColor(): Int = ThemeUtils.getDefaultThemeColor(this)
