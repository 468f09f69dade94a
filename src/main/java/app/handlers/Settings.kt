package app.handlers

import org.json.JSONObject

/** The crash reporter's settings as the server sent them, valid until [expiresAtMillis]. */
class Settings(val expiresAtMillis: Long, val json: JSONObject) {
    fun isExpired(nowMillis: Long): Boolean = expiresAtMillis < nowMillis

    val collectReports: Boolean get() = json.optJSONObject("features")?.optBoolean("collect_reports", true) ?: true
}
