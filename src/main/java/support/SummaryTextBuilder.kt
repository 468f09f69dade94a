package support

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan

/** A settings row's summary: a text followed by a small icon. */
object SummaryTextBuilder {
    /** [text], a space, then the drawable [iconRes] drawn [sizePx] pixels square. */
    @JvmStatic
    fun build(text: String, context: Context, iconRes: Int, sizePx: Int): CharSequence {
        val builder = SpannableStringBuilder(text)
        val icon = context.getDrawable(iconRes) ?: return builder
        icon.setBounds(0, 0, sizePx, sizePx)
        builder.append(" ")
        val start = builder.length
        builder.append("\u00A0")
        builder.setSpan(ImageSpan(icon, ImageSpan.ALIGN_BASELINE), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }
}
