package util

import android.content.Context
import app.prefs.ScreenUtils

/** The screen width in pixels. */
fun Context.getScreenWidth(): Int = ScreenUtils.getScreenWidth(this)
