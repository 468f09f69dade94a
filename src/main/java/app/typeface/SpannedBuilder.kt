package app.typeface

import android.text.SpannableStringBuilder

/** Styled text under construction, with the ranges of the text that was inside bold tags. */
class SpannedBuilder : SpannableStringBuilder() {
    val boldRanges: MutableList<Pair<Int, Int>> = ArrayList()
}
