/*
 * Turns a count into its plural string through ResourceHelper, or an empty string when no context
 * is given; getPluralString only forwards to getQuantityString.
 */
package I9

import android.content.Context
import app.prefs.ResourceHelper

object PluralUtils {

    /** The plural string [pluralId] for [count] ("" without a context). */
    @JvmStatic
    fun getQuantityString(context: Context?, pluralId: Int, count: Int): String =
        if (context == null) "" else ResourceHelper.getPluralString(context, pluralId, count)

    @JvmStatic
    fun getPluralString(context: Context?, pluralId: Int, count: Int): String =
        getQuantityString(context, pluralId, count)
}
