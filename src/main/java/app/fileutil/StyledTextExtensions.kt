package app.fileutil

import android.content.Context
import app.typeface.SpannedBuilder
import bitmaps.ThemeUtils
import musicplayer.musicapp.playmusic.mp3player.R

/** [buildStyledText] called on the text itself, as the FAQ answer views write it. */
fun String.buildStyledText(
    context: Context,
    primaryColor: Int = ThemeUtils.resolveThemeColor(context, R.attr.themeColor)
): SpannedBuilder = buildStyledText(this, context, primaryColor)
