package app.html

import android.content.Context
import androidx.core.text.HtmlCompat

/** Turns the simple HTML of an FAQ answer string into styled text. */
object HtmlText {
    @JvmStatic
    fun parse(source: String, context: Context?, flags: Int = HtmlCompat.FROM_HTML_MODE_LEGACY): CharSequence =
        HtmlCompat.fromHtml(source, flags)

    /** [parse] in the form with the defaults mask that the compiled callers pass. */
    @JvmStatic
    fun parse(source: String, context: Context?, flags: Int, defaults: Int): CharSequence =
        parse(source, context, flags)
}
