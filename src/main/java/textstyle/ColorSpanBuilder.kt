package textstyle

import android.text.SpannableString

/** Title text for a toolbar, as a spannable. */
object ColorSpanBuilder {
    @JvmStatic
    fun format(text: String): CharSequence = SpannableString(text)
}
