/*
 * Warms Glide's cache for remote player themes. It first resolves the remote theme payload on the
 * IO dispatcher. It then reads the background/cover URL pairs for phone or tablet and preloads
 * each image.
 */
package app.nowplaying.support

import android.content.Context
import app.AppContextHolder
import app.config.RemoteConfigParser
import app.device.DeviceUtils
import app.glide2.GlideImageListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import musicplayer.playmusic.audioplayer.themes.ThemeManager

class PreDownloadThemePicsJob(private val context: Context) {
    suspend fun preDownloadPlayerThemePic() {
        // Awaited before the pair map is read, so the payload is cached in RemoteConfigParser by
        // the time loadPairMap runs.
        withContext(Dispatchers.IO) { RemotePlayerThemeLoader().getRemotePlayerTheme() }
        val isTablet = DeviceUtils.isTablet(context)
        val remoteThemeMap = RemoteConfigParser.loadPairMap(isTablet)
        // Each entry contributes two URLs, background then cover, so three themes give six
        // preloads.
        val picUrlList = remoteThemeMap.values.flatMap { (background, cover) -> listOf(background, cover) }
        picUrlList.forEach { url ->
            ThemeManager.loadThemePic(AppContextHolder.get(), url)
                .addListener(GlideImageListener())
                .preload()
        }
    }
}
