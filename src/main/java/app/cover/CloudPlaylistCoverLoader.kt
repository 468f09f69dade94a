package app.cover

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoader.LoadData
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import cache.key.ObjectKey
import dev.android.player.business.backup.model.CloudPlaylist
import dev.android.player.business.backup.model.CloudSong
import java.io.InputStream

/**
 * Glide loader for cloud playlist covers. It uses the playlist's own thumbnail link when one is
 * set, and otherwise the first song's cover.
 */
class CloudPlaylistCoverLoader(
    private val urlLoader: ModelLoader<GlideUrl, InputStream>,
    private val songLoader: ModelLoader<CloudSong, InputStream>,
) : ModelLoader<CloudPlaylist, InputStream> {

    override fun handles(model: CloudPlaylist): Boolean = true

    override fun buildLoadData(
        model: CloudPlaylist,
        width: Int,
        height: Int,
        options: Options,
    ): LoadData<InputStream>? {

        // Case A: playlist has its own thumbnail
        val thumb = model.coverThumbnailLink?.takeIf { it.isNotEmpty() }
        if (thumb != null) {
            val coverModel = GlideUrl(thumb)
            // If the URL loader cannot build data, this returns null without trying the first
            // song.
            val url = urlLoader.buildLoadData(coverModel, width, height, options) ?: return null
            // The key uses the cover file id and name rather than the link, so a new link to the
            // same file reuses the cached image. Missing parts become empty strings; when both are
            // missing, the link itself is used.
            val key = if (model.coverFileId.isNullOrEmpty() && model.coverFileName.isNullOrEmpty()) {
                ObjectKey("playlist-link:$thumb")
            } else ObjectKey(
                "playlist:${model.coverFileId ?: ""}:${model.coverFileName ?: ""}"
            )
            return LoadData(key, url.fetcher)
        }

        // Case B: no thumbnail – delegate to first song
        val firstSong = model.firstSong
        if (firstSong != null) {
            return songLoader.buildLoadData(firstSong, width, height, options)
        }

        // There is no thumbnail and no first song, so there is nothing to load.
        return null
    }

    class Factory : ModelLoaderFactory<CloudPlaylist, InputStream> {
        override fun build(registry: MultiModelLoaderFactory): ModelLoader<CloudPlaylist, InputStream> {
            return CloudPlaylistCoverLoader(
                urlLoader = registry.build(GlideUrl::class.java, InputStream::class.java),
                songLoader = registry.build(CloudSong::class.java, InputStream::class.java),
            )
        }

        override fun teardown() {
            // Nothing to release.
        }
    }
}
