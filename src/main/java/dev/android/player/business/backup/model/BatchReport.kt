package dev.android.player.business.backup.model

import app.dispatch9.MultiDispatchHandler
import strings.StringDecoder

/** Final counts of a batch and the failures it collected. */
internal data class BatchReport(
    val totalCount: Int,
    val succeededCount: Int,
    val failedCount: Int,
    val skippedCount: Int,
    val failures: List<Pair<String, Throwable>>,
) {
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringDecoder.decode("", ""))
        MultiDispatchHandler.appendField(totalCount, "", "", builder)
        MultiDispatchHandler.appendField(succeededCount, "", "", builder)
        MultiDispatchHandler.appendField(failedCount, "", "", builder)
        MultiDispatchHandler.appendField(skippedCount, "", "", builder)
        return builder.append(failures).append(')').toString()
    }
}
