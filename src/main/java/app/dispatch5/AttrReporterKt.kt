/*
 * Builds a small JSON record from a flag, a data string and a source, and posts it to the
 * analytics bridge under "3". The record is sent either right away or later through DelayedSend on
 * the main looper.
 */
package app.dispatch5

import app.analytics2.AnalyticsBridge
import android.os.Handler
import android.os.Looper
import org.json.JSONArray
import org.json.JSONObject

class AttrsHandler {

    /** Sends the record at once when [delayMillis] is not positive, else posts it to the main thread. */
    fun sendWithDelay(
        flag: Int, data: String, source: Int, delayMillis: Long = 2500L
    ) {
        // A zero flag drops the record, so nothing is built or scheduled.
        if (flag == 0) return
        if (delayMillis <= 0) {
            val jsonString = JSONArray().put(
                buildPayload(flag, source, data)
            ).toString()

            AnalyticsBridge.postEvent("3", jsonString)
        } else {
            Handler(Looper.getMainLooper()).postDelayed(
                DelayedSend(this, flag, data, source), delayMillis
            )
        }
    }

    /**
     * The keys fl, da and fr are shared by every record, including the ones DelayedSend and
     * ReferrerListener build through this method.
     */
    fun buildPayload(flag: Int, source: Int, data: String): JSONObject {
        return JSONObject().apply {
            put("fl", flag)
            put("da", data)
            put("fr", source)
        }
    }
}
