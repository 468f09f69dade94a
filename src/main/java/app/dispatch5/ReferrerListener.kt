/*
 * Handles the result code of a referrer connection. On code 0 it collects up to two attribution
 * records on the IO dispatcher: one from the install_referrer bundle value and one from
 * CommonUtils.fetchInstallReferrer. Any records found are posted together in one JSON array under
 * "3". client.x() is then called on the main scope, either after the IO work ends or straight away
 * for any other code.
 */
package app.dispatch5

import app.analytics2.AnalyticsBridge
import android.content.Context
import android.os.Bundle
import com.google.android.play.core.appupdate.d_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import app.utils.CommonUtils

class ReferrerListener(
    val client: M2.b_2,
    val reporter: AttrsHandler,
    val data: String?,
    val context: Context,
) : M2.c_2 {

    override fun a(responseCode: Int) {
        MainScope().launch {
            // 0 means the referrer connection was set up
            if (responseCode == 0) {
                withContext(Dispatchers.IO) {
                    val list = JSONArray()
                    try {
                        // A missing key gives an empty string; when d_2.a returns 0 for the value,
                        // no record is added for it.
                        val referrerUrl = (client.y().b as Bundle)
                            .getString("install_referrer") ?: ""
                        val type = d_2.a(referrerUrl)
                        if (type != 0) {
                            list.put(reporter.buildPayload(type, 0, referrerUrl))
                        }
                    } catch (ignored: Throwable) {
                        ignored.printStackTrace()
                        // Any failure while reading the referrer leaves withContext early, so the
                        // second lookup and the post are both skipped, while client.x() below
                        // still runs.
                        return@withContext
                    }
                    try {
                        if (!data.isNullOrEmpty()) {
                            val result =
                                CommonUtils.fetchInstallReferrer(context, data)
                                    ?: ""
                            // The second record always carries flag 3 and source 1, which sets it
                            // apart from the referrer record with source 0.
                            if (d_2.x(result)) {
                                list.put(
                                    reporter.buildPayload(3, 1, result)
                                )
                            }
                        }
                        // Both records go out in a single post; when neither was added, nothing is
                        // sent.
                        if (list.length() > 0) {
                            AnalyticsBridge.postEvent(
                                "3", list.toString()
                            )
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
            // This runs after withContext has returned, and it also runs when responseCode is not
            // 0.
            client.x()
        }
    }
}
