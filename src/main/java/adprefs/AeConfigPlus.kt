package adprefs

import android.content.Context
import app.util3.AppUtils
import org.json.JSONObject

/** The remote ad config: its [values] by placement and how long a loaded ad stays fresh. */
class AeConfigPlus(@JvmField val values: JSONObject, @JvmField val timeoutMs: Long)

fun getAeConfigPlus(context: Context?): AeConfigPlus {
    val values = AppUtils.getConfig(context)
    return AeConfigPlus(values, values.optLong("expired", 14400000L))
}
