package app.dispatch5

import android.content.Context
import android.content.SharedPreferences

/** The install referrers of this install (the store's and the meta one) and their saved copies. */
object InstallReferrerStore {
    /** The app id under which the meta install referrer is looked up; empty when none is set. */
    @JvmField
    var referrerKey: String = ""

    @JvmField
    var referrerOptions: String = referrerKey

    @JvmField
    val reporterLazy: Lazy<AttrsHandler> = lazy { AttrsHandler() }

    @JvmField
    val reporter: Lazy<AttrsHandler> = reporterLazy

    /** The meta install referrer of this start (fl_meta_referrer). */
    @JvmField
    var referrer: String = ""

    /** The kind of the reported referrer, -1 before one was reported (bu_flag). */
    @JvmField
    var buFlag: Int = -1

    @JvmField
    var flReferrer: String = ""

    @JvmField
    var flMetaReferrer: String = ""

    @JvmStatic
    fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences("install_referrer", Context.MODE_PRIVATE)

    /** Takes back the meta referrer saved on an earlier start. */
    @JvmStatic
    fun restore(context: Context) {
        if (referrer.isEmpty()) {
            referrer = prefs(context).getString("fl_meta_referrer", "") ?: ""
        }
    }

    /** Saves the store's install referrer and reports it once when it names a campaign. */
    @JvmStatic
    fun save(context: Context, installReferrer: String) {
        flReferrer = installReferrer
        prefs(context).edit().putString("fl_referrer", installReferrer).apply()
        ReferrerState.record("fl_referrer", installReferrer)
        val kind = com.google.android.play.core.appupdate.d_2.a(installReferrer)
        if (kind != 0 && buFlag == -1) {
            reporter.value.sendWithDelay(kind, installReferrer, 0)
            buFlag = kind
            prefs(context).edit().putInt("bu_flag", kind).apply()
        }
    }

    @JvmStatic
    fun currentValue(): Int = buFlag

    /** How many referrers this install has (the store's and the meta one). */
    @JvmStatic
    fun count(): Int = listOf(flReferrer, referrer).count { it.isNotEmpty() }
}
