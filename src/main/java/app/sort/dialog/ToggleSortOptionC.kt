/*
 * Implements SortOption directly and reports descending. Its description, label and subtitle
 * resources differ from those of both other toggle options. Each getter applies !! to the context,
 * so a null context throws NullPointerException.
 */
package app.sort.dialog

import android.content.Context
import strings.StringDecoder.decode

class ToggleSortOptionC : SortOption {
    override fun getDescription(context: Context?): String =
        context!!.getString(2131952660)

    override fun getKey(): String = decode("", "")

    override fun getLabel(context: Context?): String =
        context!!.getString(2131952649)

    override fun getSubtitle(context: Context?): String =
        context!!.getString(2131952657)

    override fun isAscending(): Boolean = false
}
