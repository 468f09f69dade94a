/*
 * Resolves the remote player theme payload and publishes it to AppUtils.remotePlayerTheme. A
 * payload already cached in RemoteConfigParser wins. Otherwise the stored theme config JSON is
 * read from preferences and its payload field is cached.
 */
package app.nowplaying.support

import app.AppContextHolder
import app.config.PrefKeys
import app.config.RemoteConfigParser
import app.util.AppUtils
import org.json.JSONObject

class RemotePlayerThemeLoader {
    suspend fun getRemotePlayerTheme() {
        val context = AppContextHolder.get()
        val defaultPayload = RemoteConfigParser.defaultPayload
        // Fallback order: cached payload, then the preference JSON's field, then the default when
        // that field is absent or reading or parsing throws; the result is cached, so later calls
        // skip the preference read.
        val remoteConfigValue = RemoteConfigParser.cachedPayload ?: run {
            runCatching {
                val themeConfig = PrefKeys.getPref(context.applicationContext, PrefKeys.THEME_CONFIG_KEY)
                RemoteConfigParser.cachedPayload =
                    JSONObject(themeConfig).optString(RemoteConfigParser.payloadKey, defaultPayload)
            }.onFailure {
                RemoteConfigParser.cachedPayload = defaultPayload
            }
            RemoteConfigParser.cachedPayload ?: defaultPayload
        }
        AppUtils.remotePlayerTheme = remoteConfigValue
    }
}
