package app.typeface

import android.text.SpannableStringBuilder

/** Styled text under construction, with the ranges that stood between <b> and </b>. */
class SpannedBuilder : SpannableStringBuilder() {
    val boldRanges = ArrayList<Pair<Int, Int>>()
}
