/*
 * Counts child tasks in three outcomes and derives the total and two yes-or-no summaries from
 * them.
 */
package dev.android.player.business.backup.model

import strings.StringDecoder

/** Counts of child tasks by outcome. */
data class ChildStats(
    val succeeded: Int,
    val failed: Int,
    val skipped: Int,
) {
    val total: Int get() = succeeded + failed + skipped
    val anySucceeded: Boolean get() = succeeded > 0
    /**
     * An empty set is not all failed, so total 0 gives false, while 2 failed of 2 gives true.
     */
    val allFailed: Boolean get() = total > 0 && failed == total

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringDecoder.decode("", ""))
        builder.append(succeeded).append(StringDecoder.decode("", ""))
        builder.append(failed).append(StringDecoder.decode("", ""))
        return builder.append(skipped).append(')').toString()
    }
}
