/*
 * Picks the key and label by mode: 0 gives one pair and any other value gives another. The mode 0
 * label uses the same resource as TitleSortOption.
 */
package app.sort.dialog

import android.content.Context
import strings.StringDecoder.decode

class ModeSortOption(val mode: Int) : SortOptionBase() {
    override fun getKey(): String = when (mode) {
        0 -> decode("", "")
        else -> decode("", "")
    }

    override fun getLabel(context: Context): String = when (mode) {
        0 -> context.getString(2131952648)
        else -> context.getString(2131952634)
    }
}
