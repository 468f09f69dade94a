/*
 * A SortOptionVariant that shares its label resource with the AltGrouped, DateGrouped and
 * SecondaryPlain options.
 */
package app.sort.dialog

import android.content.Context
import strings.StringDecoder.decode

class ReverseGroupedSortOption : SortOptionVariant() {
    override fun getKey(): String = decode("", "")

    override fun getLabel(context: Context): String = context.getString(2131952656)
}
