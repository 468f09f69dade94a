/*
 * Outcome of one task: success, skip, or failure carrying its Throwable.
 */
package dev.android.player.business.backup.model

sealed class TaskResult {
    object Succeeded : TaskResult()
    object Skipped : TaskResult()
    data class Failed(val cause: Throwable) : TaskResult()
}
