/*
 * Turns a cloud song into a Glide load that downloads its cover image through the registry's
 * GlideUrl loader. buildLoadData picks a link, lets that loader build the network load, then keeps
 * its fetcher while swapping in a key of its own.
 */
package app.cover

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoader.LoadData
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import cache.key.ObjectKey
import dev.android.player.business.backup.model.CloudSong
import java.io.InputStream

class CloudSongCoverLoader(
    private val urlLoader: ModelLoader<GlideUrl, InputStream>,
) : ModelLoader<CloudSong, InputStream> {

    override fun handles(model: CloudSong): Boolean = true

    override fun buildLoadData(
        model: CloudSong,
        width: Int,
        height: Int,
        options: Options,
    ): LoadData<InputStream>? {
        // Prefer the cover thumbnail, fall back to the song thumbnail
        val thumbnailUrl = model.coverThumbnailLink
            ?.takeIf { it.isNotEmpty() }
            ?: model.thumbnailLink?.takeIf { it.isNotEmpty() }
            ?: return null

        val coverModel = GlideUrl(thumbnailUrl)
        // If the URL loader yields no load data for the link, this loader yields none either.
        val callFactoryLoadData = urlLoader.buildLoadData(coverModel, width, height, options)
            ?: return null

        // The key is built from fileId and the cover file name, never the link, so a changed link
        // to the same song reuses the cached image; for example fileId a1 with no cover name gives
        // song:a1: as the key.
        val key = ObjectKey(
            "song:${model.fileId}:${model.props.coverFileName ?: ""}"
        )

        return LoadData(key, callFactoryLoadData.fetcher)
    }

    class Factory : ModelLoaderFactory<CloudSong, InputStream> {
        override fun build(registry: MultiModelLoaderFactory): ModelLoader<CloudSong, InputStream> {
            return CloudSongCoverLoader(
                urlLoader = registry.build(GlideUrl::class.java, InputStream::class.java),
            )
        }

        override fun teardown() {
            // Nothing to release.
        }
    }
}
