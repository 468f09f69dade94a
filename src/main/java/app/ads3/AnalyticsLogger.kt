/*
 * Sends analytics events through CommonUtils.logEvent. Each value is put into a Bundle under the
 * method matching its runtime type. logEvent wraps a single string value in a one-entry map and
 * passes it to logEventBundle, which builds the Bundle and sends it with the flag true.
 */
package app.ads3

import android.os.Bundle
import strings.StringDecoder
import app.utils.CommonUtils
import musicplayer.musicapp.playmusic.mp3player.MusicPlayerApplication

class AnalyticsLogger(val application: MusicPlayerApplication) {

    init {
        StringDecoder.decode("", "")
    }

    fun logEvent(event: String, value: String) {
        logEventBundle(event,  mapOf(Pair(StringDecoder.decode("", ""), value)))
    }

    fun logEventBundle(event : String, map: Map<String, Any>?) {

        val bundle = Bundle()
        // A null map sends the event with an empty bundle. Types not listed, such as lists or
        // custom objects, are stored as their toString text.
        map?.forEach { (key, value) ->
            when (value) {
                is String -> bundle.putString(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Float -> bundle.putFloat(key, value)
                is Double -> bundle.putDouble(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                else -> bundle.putString(key, value.toString())
            }
        }

        CommonUtils.logEvent(application, event, bundle, true)
    }
}
