/*
 * Holds a zero flag constant; first initialising the object calls WorkLogger.tagWithPrefix, whose
 * result is discarded.
 */
package app.work

import app.workcore.WorkLogger

object ForegroundTags {
    const val NO_FLAGS: Int = 0

    init {
        WorkLogger.tagWithPrefix("WorkForegroundRunnable")
    }
}
