package utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.typeface.SharedHelpers
import dev.android.player.framework.storage.sort.data.SortStatus
import kotlinx.coroutines.CoroutineScope
import sorting.SortHelper

/** Small helpers of the library screens: event logging, sorting and the lifecycle scope. */
object CommonUtils {

    @JvmStatic
    fun logEvent(event: String, value: String) {
        SharedHelpers.logEvent(event, value)
    }

    @JvmStatic
    fun logMessage(message: String) {
        SharedHelpers.logMessage(message)
    }

    /** Sorts [list] in place by [major], then by [others]. */
    @JvmStatic
    fun sortByStatuses(list: List<Any?>, targetClass: Class<*>, major: SortStatus, vararg others: SortStatus) {
        SortHelper.sort(list, targetClass, major, *others)
    }

    @JvmStatic
    fun getLifecycleScope(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope
}
