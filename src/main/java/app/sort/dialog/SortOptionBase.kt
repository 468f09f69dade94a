/*
 * Fixes, for every subclass, a non-removable flag and a title and subtitle read from two string
 * resources, leaving the rest of SortOption to subclasses.
 */
package app.sort.dialog

import android.content.Context

abstract class SortOptionBase : SortOption {
    final override val isRemovable: Boolean
        get() = false

    final override fun getTitle(context: Context): String {
        return context.getString(2131952662)
    }

    final override fun getSubtitle(context: Context): String {
        return context.getString(2131952654)
    }
}
