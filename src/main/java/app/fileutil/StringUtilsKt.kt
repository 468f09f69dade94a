@file:JvmName("StringUtils")

package app.fileutil

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import bitmaps.ThemeUtils
import app.faq.VerticalCenterImageSpan
import app.AppContextHolder
import app.strings.decode
import app.typeface.HtmlBoldStyle
import app.typeface.SharedHelpers
import app.typeface.SpannedBuilder
import app.typeface.TypefaceCache
import dev.android.player.framework.data.model.PlayList
import java.util.Locale
import musicplayer.musicapp.playmusic.mp3player.R

fun buildIconText(text: String, context: Context, resId: Int, iconSize: Int): CharSequence {
    return try {
        val placeholder = "".decode("")
        val finalText = "$placeholder${" "}$text"
        val icon = context.getDrawable(resId)
        val spannable = SpannableString(finalText)
        if (icon != null) {
            icon.setBounds(0, 0, iconSize, iconSize)
            spannable.setSpan(
                VerticalCenterImageSpan(icon),
                0,
                placeholder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannable
        } else {
            spannable
        }
    } catch (t: Throwable) {
        t.printStackTrace()
        text
    }
}

fun matchesPattern(str: String?): Boolean {
    return !str.isNullOrEmpty() && Regex("".decode("")).matches(str)
}

fun capitalize(str: String): String {
    return try {
        var result = str.lowercase(Locale.ROOT)
        if (result.isNotEmpty()) {
            result = result[0].toString().uppercase(Locale.ROOT) + result.substring(1)
        }
        result
    } catch (t: Throwable) {
        str
    }
}

/**
 * Applies capitalize() transform only for one specific device language.
 */
fun capitalizeForLanguage(str: String): String {
    val lang = AppContextHolder.context.resources.configuration.locales[0].language
    if (Nb.s_2.G(lang, "".decode(""), false)) {
        return str.lowercase(Locale.ROOT).replaceFirstChar { it.uppercase() }
    }
    return str
}

fun buildStyledText(
    value: String,
    context: Context,
    primaryColor: Int = ThemeUtils.resolveThemeColor(context, R.attr.themeColor)
): SpannedBuilder {
    val accentColor = ThemeUtils.getDefaultThemeColor(context)

    val typeface = TypefaceCache.TypefaceLookup.getCachedTypeface(context, "".decode(""))

    return SharedHelpers.formatBoldTags(
        value,
        HtmlBoldStyle(typeface, accentColor, primaryColor, 1)
    )
}

/** [buildStyledText] in the form with the defaults mask that the compiled callers pass. */
fun buildStyledText(value: String, context: Context, primaryColor: Int, defaults: Int): SpannedBuilder =
    buildStyledText(value, context, primaryColor)

/** The name [playlistName] is shown under in this context. */
@JvmName("getPlaylistDisplayNameOf")
fun Context?.getPlaylistDisplayName(playlistName: String): String = getPlaylistDisplayName(this, playlistName)

fun getPlaylistDisplayName(context: Context?, playlistName: String): String {
    if (context == null) return playlistName
    return when (playlistName) {
        PlayList.FAVORITE_NAME -> context.getString(R.string.favorites)
        else -> playlistName
    }
}

/** Callers reach the functions of this file as `StringUtilsKt.name(...)`. */
object StringUtilsKt {
    /** [buildStyledText] in the form with the defaults mask that the compiled callers pass. */
    @JvmStatic
    fun buildStyledText(value: String, context: Context, primaryColor: Int, defaults: Int): SpannedBuilder =
        app.fileutil.buildStyledText(value, context, primaryColor)

    /** A predefined playlist's key as it goes into an event name: lower case, words joined by '_'. */
    @JvmStatic
    fun formatKey(key: String): String = key.trim().lowercase(Locale.ROOT).replace(' ', '_')

    /** Whether [text] holds something other than whitespace. */
    @JvmStatic
    fun isValid(text: String?): Boolean = !text.isNullOrBlank()
}
