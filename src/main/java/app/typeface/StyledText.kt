package app.typeface

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.text.HtmlCompat

/**
 * Reads [value] as simple HTML and gives the bold parts the style's typeface and bold color,
 * and the whole text the style's text color.
 */
fun buildStyledText(value: String, style: HtmlBoldStyle): CharSequence {
    val builder = SpannableStringBuilder(HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY))
    style.textColor?.let {
        builder.setSpan(ForegroundColorSpan(it), 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    for (span in builder.getSpans(0, builder.length, StyleSpan::class.java)) {
        if (span.style != Typeface.BOLD) continue
        val start = builder.getSpanStart(span)
        val end = builder.getSpanEnd(span)
        if (!style.bold) builder.removeSpan(span)
        style.typeface?.let {
            builder.setSpan(CustomTypefaceSpan(it), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        style.boldColor?.let {
            builder.setSpan(ForegroundColorSpan(it), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return builder
}
