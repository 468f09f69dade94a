/*
 * Holds a batch's counts by state plus an overall fraction. It derives how many tasks are still
 * queued and whether the batch is done, without checking that the counts agree.
 */
package dev.android.player.business.backup.model

import strings.StringDecoder

/** Overall progress counts of a batch. */
data class BatchProgress(
    val total: Int,
    val succeeded: Int,
    val failed: Int,
    val skipped: Int,
    val running: Int,
    val overallFraction: Float,
) {
    /**
     * Whatever is neither final nor running. With total 10, succeeded 3, failed 1, skipped 1 and
     * running 2 this gives 3, and it goes negative if the counts exceed total.
     */
    val queued: Int get() = total - succeeded - failed - skipped - running
    /**
     * Running tasks do not count as done, and >= also treats counts above total as finished.
     */
    val isFinished: Boolean get() = succeeded + failed + skipped >= total

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringDecoder.decode("", ""))
        builder.append(total).append(StringDecoder.decode("", ""))
        builder.append(succeeded).append(StringDecoder.decode("", ""))
        builder.append(failed).append(StringDecoder.decode("", ""))
        builder.append(skipped).append(StringDecoder.decode("", ""))
        builder.append(running).append(StringDecoder.decode("", ""))
        return builder.append(overallFraction).append(')').toString()
    }
}
