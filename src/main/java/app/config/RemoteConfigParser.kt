/*
 * Builds a map from each config entry's key to a pair of texts. The JSON comes from the ad
 * preferences under PrefKeys.userStatusKey or, when that is empty, from a bundled asset. The
 * preferFirst flag picks which of two arrays in one nested object supplies the entries.
 */
package app.config

import android.text.TextUtils
import app.AppContextHolder
import app.prefs.FileUtils
import app.util2.AdPrefs
import org.json.JSONObject
import strings.StringDecoder

internal object RemoteConfigParser {

    init {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
    }

    val PRIMARY_KEY = StringDecoder.decode("", "")

    init {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
    }

    val SECONDARY_KEY = StringDecoder.decode("", "")
    var cachedPayload: String? = null

    fun loadPairMap(preferFirst: Boolean): HashMap<String, Pair<String, String>> {
        val pairMap = HashMap<String, Pair<String, String>>()
        val context = AppContextHolder.application

        // Load JSON config from preferences or assets
        val rawConfig = AdPrefs.getString(PrefKeys.userStatusKey, null)
        // TextUtils.isEmpty treats both a null and an empty stored value as absent, so either case
        // falls back to the asset.
        val configJson = if (TextUtils.isEmpty(rawConfig)) {
            FileUtils.readAsset(
                context,
                StringDecoder.decode("", "")
            )
        } else {
            rawConfig
        }

        // This parse sits outside the try, so malformed JSON throws to the caller rather than
        // giving an empty map.
        val root = JSONObject(configJson)

        try {
            // Optional prefix for both values of each pair
            val prefix = if (root.has(StringDecoder.decode("", ""))) {
                root.getString(StringDecoder.decode("", ""))
            } else {
                ""
            }

            // Extract pairs array depending on toggle
            val pairsJson = root.getJSONObject(StringDecoder.decode("", "")).let {
                if (preferFirst) {
                    it.getJSONArray(StringDecoder.decode("", ""))
                } else {
                    it.getJSONArray(StringDecoder.decode("", ""))
                }
            }

            // Map each entry into the result map
            for (i in 0 until pairsJson.length()) {
                val entry = pairsJson.getJSONObject(i)
                val key = entry.getString(StringDecoder.decode("", ""))
                val first = prefix + entry.getString(StringDecoder.decode("", ""))
                val second = prefix + entry.getString(StringDecoder.decode("", ""))
                // A repeated key overwrites the earlier entry, so the last one wins.
                pairMap[key] = Pair(first, second)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
        }

        return pairMap
    }


}
