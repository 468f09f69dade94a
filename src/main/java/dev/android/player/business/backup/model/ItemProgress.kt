/*
 * Snapshot of one item's phase, byte counts and optional error.
 */
package dev.android.player.business.backup.model

data class ItemProgress(
    val itemId: String,
    val phase: Phase,
    val bytesDone: Long,
    val bytesTotal: Long,
    val error: Throwable? = null,
) {
    /**
     * Null unless bytesTotal is positive; for example, 50 done of 200 gives 0.25.
     */
    val fraction: Float? get() = if (bytesTotal > 0) bytesDone.toFloat() / bytesTotal else null
}
