package app.dispatch5

import android.content.Context
import org.json.JSONObject

/** The referrer values known in this run, by key, and the task told when one changes. */
object ReferrerState {
    @JvmField
    val values: LinkedHashMap<String, String> = LinkedHashMap()

    /** Run after a value changes (posts the current state). */
    @JvmField
    var factory: app.function2.Producer<*>? = null

    @JvmStatic
    fun record(key: String, value: String) {
        values[key] = value
        factory?.invoke()
    }

    /** Takes the referrers saved on an earlier start. */
    @JvmStatic
    fun apply(installReferrer: String, metaReferrer: String) {
        if (installReferrer.isNotEmpty()) values["fl_referrer"] = installReferrer
        if (metaReferrer.isNotEmpty()) values["fl_meta_referrer"] = metaReferrer
    }

    /** 0 no referrer, 1 the store's, 2 the meta one, 3 both. */
    @JvmStatic
    fun currentState(): Int =
        (if (values["fl_referrer"].isNullOrEmpty()) 0 else 1) + (if (values["fl_meta_referrer"].isNullOrEmpty()) 0 else 2)

    @JvmStatic
    fun current(): String = JSONObject(values as Map<*, *>).toString()

    @JvmStatic
    fun getReferrer(context: Context): String =
        values["fl_referrer"] ?: InstallReferrerStore.prefs(context).getString("fl_referrer", "") ?: ""

    /** [value] when given, else the saved meta referrer. */
    @JvmStatic
    fun resolveReferrer(context: Context, value: Any?): String =
        value?.toString()?.takeIf { it.isNotEmpty() }
            ?: InstallReferrerStore.prefs(context).getString("fl_meta_referrer", "") ?: ""

    @JvmStatic
    fun describe(): String = values.entries.joinToString(";") { it.key + "=" + it.value }
}
