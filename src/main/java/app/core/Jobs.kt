/*
 * Makes a new supervisor job, whose children fail independently of each other.
 */
package app.core

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

object Jobs {
    @JvmStatic
    fun supervisor(): CompletableJob = SupervisorJob()
}
