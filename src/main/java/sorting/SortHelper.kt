package sorting

import app.utils.CommonUtils
import dev.android.player.framework.storage.sort.data.SortStatus

/** Sorts a library list in place by the field that [SortStatus.key] names, then by the others. */
object SortHelper {
    @JvmStatic
    fun sort(list: List<Any?>, targetClass: Class<*>, major: SortStatus, vararg others: SortStatus) {
        CommonUtils.sortByStatuses(list, targetClass, major, *others)
    }

    @JvmStatic
    @JvmName("sortArray")
    fun sort(list: List<Any?>, targetClass: Class<*>, major: SortStatus, others: Array<SortStatus>) {
        CommonUtils.sortByStatuses(list, targetClass, major, *others)
    }

    @JvmStatic
    fun sortByStatuses(list: List<Any?>, targetClass: Class<*>, major: SortStatus, others: Array<SortStatus>) {
        CommonUtils.sortByStatuses(list, targetClass, major, *others)
    }
}

/** Sorts this list in place (see [SortHelper]). */
fun List<Any?>.sortByStatuses(targetClass: Class<*>, major: SortStatus, vararg others: SortStatus) {
    CommonUtils.sortByStatuses(this, targetClass, major, *others)
}
