package sorting

import app.utils.CommonUtils
import dev.android.player.framework.storage.sort.data.SortStatus

/** Sorts a song list in place by the field that [SortStatus.key] names. */
object SongsSortByUtil {
    @JvmStatic
    fun insertionSort(list: List<Any?>, targetClass: Class<*>, status: SortStatus) {
        CommonUtils.sortByStatuses(list, targetClass, status)
    }
}
