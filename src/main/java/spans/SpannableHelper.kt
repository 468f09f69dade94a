package spans

import android.text.Spannable
import android.text.SpannableStringBuilder

object SpannableHelper {
    /** Appends [text] to [builder] with every span of [spans] set over the appended part. */
    @JvmStatic
    fun appendWithSpans(builder: SpannableStringBuilder, text: CharSequence, vararg spans: Any): SpannableStringBuilder {
        val start = builder.length
        builder.append(text)
        for (span in spans) {
            builder.setSpan(span, start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }
}
