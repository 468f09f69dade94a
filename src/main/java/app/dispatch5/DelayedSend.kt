/*
 * A Runnable scheduled by AttrsHandler.sendWithDelay that, when run, wraps one payload from the
 * handler in a JSON array and posts it under "3".
 */
package app.dispatch5

import app.analytics2.AnalyticsBridge
import org.json.JSONArray

class DelayedSend(
    val reporter: AttrsHandler,
    val flag: Int,
    val data: String,
    val source: Int,
) : Runnable {

    override fun run() {
        val jsonString = JSONArray().put(
            reporter.buildPayload(flag, source, data)
        ).toString()

        AnalyticsBridge.postEvent("3", jsonString)
    }
}
