package app.work

import androidx.work.Constraints
import androidx.work.NetworkType

/** A work item's constraints as the work table stores them ([requiredNetworkRequest] as its stored bytes). */
data class WorkConstraints(
    val requiredNetworkRequest: ByteArray?,
    val requiredNetworkType: NetworkType,
    val requiresCharging: Boolean,
    val requiresDeviceIdle: Boolean,
    val requiresBatteryNotLow: Boolean,
    val requiresStorageNotLow: Boolean,
    val contentTriggerUpdateDelayMillis: Long,
    val contentTriggerMaxDelayMillis: Long,
    val contentUriTriggers: Set<Constraints.ContentUriTrigger>,
)
