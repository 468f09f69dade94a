/*
 * Caches the splash timeout interval in the LastSeen singleton: the first call reads it from
 * stored JSON, and later calls return the cached value without touching preferences.
 */
package app.splash

import app.config.PrefKeys
import app.config.LastSeen
import musicplayer.musicapp.playmusic.mp3player.ui.splash.SplashActivity
import org.json.JSONObject
import strings.StringDecoder

object AdTimingConfigFetch {
    suspend fun fetch(activity: SplashActivity): Long {
        if (LastSeen.instance == null) {
            val config = LastSeen()
            // Set before parsing, so bad or empty JSON leaves the 15000 ms default in place.
            config.timestamp = 15000L
            LastSeen.instance = config
            val json = PrefKeys.getPref(activity, PrefKeys.configKey)
            StringDecoder.decode("", "")
            try {
                val obj = JSONObject(json)
                val ref = LastSeen.instance!!
                // optLong also falls back to 15000 when the key is absent.
                ref.timestamp = obj.optLong(StringDecoder.decode("", ""), 15000L)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val value = LastSeen.instance!!
        return value.timestamp
    }
}
