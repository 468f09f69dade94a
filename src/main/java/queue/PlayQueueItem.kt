package queue

import android.net.Uri

/** One entry of the play queue: an id and the uri the players open. */
interface PlayQueueItem {
    fun getId(): Long

    fun toUri(): Uri
}
