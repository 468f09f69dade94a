/*
 * Opens the private "sp_tai_chi" preferences on the first call and caches them in a static field,
 * which later calls return; editor and enabled start null and are not set here.
 */
package app.base

import android.content.Context
import android.content.SharedPreferences

object TaiChiPrefs {

    @JvmField
    var prefs: SharedPreferences? = null
    @JvmField
    var editor: SharedPreferences.Editor? = null
    @JvmField
    var enabled: Boolean? = null

    @JvmStatic
    fun getTaiChiPrefs(context: Context): SharedPreferences {
        if (prefs == null) {
            prefs = context.getSharedPreferences("sp_tai_chi", Context.MODE_PRIVATE)
        }
        return prefs!!
    }
}
