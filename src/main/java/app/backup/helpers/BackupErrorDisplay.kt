package app.backup.helpers

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the backup banner shows: the running tip, and the result of the last backup or restore
 * that waits for a screen to show it.
 */
object BackupErrorDisplay {

    /** True while a screen shows the result dialog itself. */
    @JvmField
    var dialogShowing: Boolean = false

    @JvmField
    var isFinished: Boolean = true

    /** The message of the running backup or restore, null when none runs. */
    val pendingState = MutableStateFlow<String?>(null)
    val pendingStateFlow: StateFlow<String?> get() = pendingState

    /** The banner text, null to remove the banner. */
    val tipsState = MutableStateFlow<String?>(null)
    val tips: StateFlow<String?> get() = tipsState

    /** The result waiting to be shown. */
    val eventState = MutableStateFlow<PendingEvent?>(null)

    sealed class PendingEvent {
        /** A finished run; [target] is the screen to open from the banner (null: none). */
        class NavigationEvent(val target: Class<*>?, val message: String) : PendingEvent()

        class ErrorEvent(
            val isBackup: Boolean,
            val error: Throwable?,
            val title: String,
            val message: String,
            val retry: Boolean,
            val isPlaylist: Boolean,
        ) : PendingEvent()
    }

    /** The results under the names the banner callbacks build them with. */
    object Result {
        fun Success(target: Class<*>?, message: String): PendingEvent = PendingEvent.NavigationEvent(target, message)

        fun Failure(
            isBackup: Boolean,
            error: Throwable?,
            title: String,
            message: String,
            retry: Boolean,
            isPlaylist: Boolean,
        ): PendingEvent = PendingEvent.ErrorEvent(isBackup, error, title, message, retry, isPlaylist)
    }

    fun postEvent(event: PendingEvent) {
        isFinished = true
        pendingState.value = null
        tipsState.value = null
        eventState.value = event
    }

    fun showResult(event: PendingEvent) = postEvent(event)

    fun clearEvent() {
        isFinished = true
        pendingState.value = null
        tipsState.value = null
        eventState.value = null
    }
}
