package app.sort

import app.utils.CommonUtils
import dev.android.player.framework.storage.sort.data.SortStatus

/** Sorts a library list in place by the field that [SortStatus.key] names, then by the others. */
object SortUtils {
    @JvmStatic
    fun sortByStatuses(list: List<Any?>, targetClass: Class<*>, major: SortStatus, vararg others: SortStatus) {
        CommonUtils.sortByStatuses(list, targetClass, major, *others)
    }
}
