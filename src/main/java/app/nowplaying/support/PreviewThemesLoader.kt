/*
 * Builds a fixed list of six preview themes. Where the remote pair map for this device type has an
 * entry under a theme's id, that theme's background and cover are replaced with the remote values.
 */
package app.nowplaying.support

import android.content.Context
import app.config.RemoteConfigParser
import app.device.DeviceUtils
import dev.android.player.framework.data.model.PlayerThemePicInfo
import strings.StringDecoder

class PreviewThemesLoader(private val context: Context) {
    suspend fun getPreviewThemes(): List<PlayerThemePicInfo> {
        // The order here is the order returned to callers; remote data can change only background
        // and cover, never which themes appear or their order.
        val defaultThemes = arrayListOf(
            PlayerThemePicInfo(StringDecoder.decode("", ""), "", ""),
            PlayerThemePicInfo(StringDecoder.decode("", ""), "", ""),
            PlayerThemePicInfo(StringDecoder.decode("", ""), "", ""),
            PlayerThemePicInfo(StringDecoder.decode("", ""), "", ""),
            PlayerThemePicInfo(StringDecoder.decode("", ""), "", ""),
            PlayerThemePicInfo(StringDecoder.decode("", ""), "", "")
        )
        val isTablet = DeviceUtils.isTablet(context)
        val remoteThemeMap = RemoteConfigParser.loadPairMap(isTablet)
        for (theme in defaultThemes) {
            // Themes with no entry under their id keep the values given above; the themes are
            // updated in place before the list is returned.
            remoteThemeMap[theme.id]?.let { (background, cover) ->
                theme.background = background
                theme.cover = cover
            }
        }
        return defaultThemes
    }
}
