/*
 * Holds the battery optimization state shared by the dialog and its click handler. It provides the
 * CachedPreferences and the keys the dialog writes, a PowerManager check of whether this package
 * is exempt, and a way to open the system settings page for this package. The preferences object
 * is created lazily on first access.
 */
package app.battery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import app.prefs2.CachedPreferences
import strings.StringDecoder
import app.typeface.TypefaceInitializer

object BatteryOptimizationHelper {

    /**
     * Created on the first read of prefs, not when the object loads; each read casts the value to
     * CachedPreferences.
     */
    val prefsLazy = lazy(TypefaceInitializer(1))
    val prefs: CachedPreferences
        get() = prefsLazy.value as CachedPreferences
    var ignoringCache: Boolean? = null
    /** The remote switch of the battery dialog, read once. */
    var remoteFlag: Boolean? = null

    val keyDismissed: String = StringDecoder.decode("", "")
    val keyIgnoreRequested: String = StringDecoder.decode("", "")
    val keyDialogShown: String = StringDecoder.decode("", "")
    val keyBattery: String = StringDecoder.decode("", "")
    val keyLegacy: String = StringDecoder.decode("", "")
    init {
        rb.k.p(
            arrayOf(
                StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")
            )
        )
    }

    /** True when the app is exempt from battery optimizations. */
    fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        val packageName = context.packageName
        // A missing service, or one that is not a PowerManager, gives null, and the method then
        // reports false (not exempt).
        val pm = context.getSystemService(StringDecoder.decode("", "")) as? PowerManager
        return pm?.isIgnoringBatteryOptimizations(packageName) ?: false
    }

    /**
     * Therefore this also returns true when PowerManager cannot be obtained.
     */
    fun isOptimizationEnabled(context: Context): Boolean =
        !isIgnoringBatteryOptimizations(context)

    fun openBatterySettings(context: Context) {
        val pkg = context.packageName

        val exactIntent = Intent(StringDecoder.decode("", "")).apply {
            // The package name is appended so the intent targets this app.
            this.data = Uri.parse(StringDecoder.decode("", "") + pkg)
        }

        try {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                exactIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(exactIntent)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
