/*
 * Snapshot of a play queue: position, seek offset, original and shuffled lists, shuffle and repeat
 * modes.
 */
package androidx.appcompat.app.player.queue.data

import androidx.annotation.Keep

@Keep
data class QueueInfo<T>(
    val id: Long,
    val position: Int,
    val seek: Long,
    val mOriginSource: List<T> = ArrayList(),
    val mShuffleSource: List<T> = ArrayList(),
    val shuffle: Int,
    val repeat: Int
)
