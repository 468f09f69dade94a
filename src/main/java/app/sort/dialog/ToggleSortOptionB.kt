/*
 * Implements SortOption directly and reports ascending. It shares its description and subtitle
 * resources with ToggleSortOptionA but has its own label. Each getter applies !! to the context,
 * so a null context throws.
 */
package app.sort.dialog

import android.content.Context
import strings.StringDecoder.decode

class ToggleSortOptionB : SortOption {
    override fun getDescription(context: Context?): String =
        context!!.getString(2131952658)

    override fun getKey(): String = decode("", "")

    override fun getLabel(context: Context?): String =
        context!!.getString(2131952646)

    override fun getSubtitle(context: Context?): String =
        context!!.getString(2131952659)

    override fun isAscending(): Boolean = true
}
