/*
 * Loads a local song's cover as a stream, preferring an image file attached to the song and
 * otherwise using album art cached under the song file's path. buildLoadData only computes the key
 * and creates a fetcher. The fetcher reads the file or cache in loadData and remembers the stream
 * so cleanup can close it. The factory needs nothing from the registry.
 */
package app.cover

import app.AppContextHolder
import app.prefs.FileUtils
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoader.LoadData
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import cache.key.ObjectKey
import dev.android.player.business.backup.model.LocalSong
import java.io.ByteArrayInputStream
import java.io.InputStream
import musicplayer.musicapp.playmusic.mp3player.config.BinaryCacheManager

class LocalSongCoverLoader : ModelLoader<LocalSong, InputStream> {

    override fun handles(model: LocalSong): Boolean = true

    override fun buildLoadData(
        model: LocalSong,
        width: Int,
        height: Int,
        options: Options,
    ): LoadData<InputStream>? {
        val file = model.file
        // The key includes the song file's path, last-modified time and size plus the cover path,
        // so editing or replacing the audio file changes the key, as in
        // localsong:/m/a.mp3:1700:5120:cover=; a missing file gives 0 for both time and size.
        val k = ObjectKey(
            "localsong:${file.absolutePath}:${file.lastModified()}:${file.length()}:cover=${model.cover?.file?.absolutePath ?: ""}"
        )
        return LoadData(k, LocalSongFetcher(model))
    }

    class Factory : ModelLoaderFactory<LocalSong, InputStream> {
        override fun build(registry: MultiModelLoaderFactory): ModelLoader<LocalSong, InputStream> {
            return LocalSongCoverLoader()
        }

        override fun teardown() {
            // Nothing to release.
        }
    }

    class LocalSongFetcher(
        private val song: LocalSong,
    ) : DataFetcher<InputStream> {

        private var stream: InputStream? = null

        override fun getDataClass(): Class<InputStream> = InputStream::class.java

        override fun cleanup() {
            try {
                stream?.close()
            } catch (e: Exception) {
            }
            // Cleared so a second cleanup call closes nothing.
            stream = null
        }

        override fun cancel() {
            // cannot cancel
        }

        override fun getDataSource(): DataSource = DataSource.LOCAL

        override fun loadData(
            priority: Priority,
            callback: DataFetcher.DataCallback<in InputStream>,
        ) {
            try {
                // 1. Check for cover.file first
                val coverFile = song.cover?.file
                if (coverFile != null && coverFile.exists()) {
                    // A null from openInputStream2 falls through to the cached art instead of
                    // failing the load.
                    val s = FileUtils.openInputStream2(AppContextHolder.context, coverFile.absolutePath)
                    if (s != null) {
                        stream = s
                        callback.onDataReady(s)
                        return
                    }
                }

                // 2. Album art cached for the song file
                val bytes = BinaryCacheManager.getInstance(AppContextHolder.context)
                    .getBytes(song.file.absolutePath, BinaryCacheManager.DataType.ALBUM_ART)
                // Unlike the playlist fetcher, this step does not check that the song file exists;
                // an empty array is treated as no art.
                if (bytes != null && bytes.isNotEmpty()) {
                    val s = ByteArrayInputStream(bytes)
                    stream = s
                    callback.onDataReady(s)
                    return
                }

                // 3. Nothing available — fail the load callback
                callback.onLoadFailed(IllegalStateException("No cover for ${song.file.name}"))
            } catch (e: Exception) {
                // Exceptions, including ones thrown while opening the cover file or reading the
                // cache, become a load failure.
                callback.onLoadFailed(e)
            }
        }
    }
}
