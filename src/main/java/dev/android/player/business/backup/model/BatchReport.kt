/*
 * Holds a finished batch's counts and its failures as pairs of a string and a Throwable. Nothing
 * is derived, and the counts are not checked against each other or against the size of failures.
 */
package dev.android.player.business.backup.model

import strings.StringDecoder

/** Final counts of a batch and the failures it collected. */
data class BatchReport(
    val totalCount: Int,
    val succeededCount: Int,
    val failedCount: Int,
    val skippedCount: Int,
    val failures: List<Pair<String, Throwable>>,
) {
    /**
     * The failures list is printed through its own toString after the counts.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringDecoder.decode("", ""))
        builder.append(totalCount).append(StringDecoder.decode("", ""))
        builder.append(succeededCount).append(StringDecoder.decode("", ""))
        builder.append(failedCount).append(StringDecoder.decode("", ""))
        builder.append(skippedCount).append(StringDecoder.decode("", ""))
        return builder.append(failures).append(')').toString()
    }
}
