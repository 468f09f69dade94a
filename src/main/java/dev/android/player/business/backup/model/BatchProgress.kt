package dev.android.player.business.backup.model

import app.dispatch9.MultiDispatchHandler
import strings.StringDecoder

/** Overall progress counts of a batch. */
internal data class BatchProgress(
    val total: Int,
    val succeeded: Int,
    val failed: Int,
    val skipped: Int,
    val running: Int,
    val overallFraction: Float,
) {
    val queued: Int get() = total - succeeded - failed - skipped - running
    val isFinished: Boolean get() = succeeded + failed + skipped >= total

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringDecoder.decode("", ""))
        MultiDispatchHandler.appendField(total, "", "", builder)
        MultiDispatchHandler.appendField(succeeded, "", "", builder)
        MultiDispatchHandler.appendField(failed, "", "", builder)
        MultiDispatchHandler.appendField(skipped, "", "", builder)
        MultiDispatchHandler.appendField(running, "", "", builder)
        return builder.append(overallFraction).append(')').toString()
    }
}
