/*
 * Loads a local playlist's cover as a stream, trying an image file set on the playlist first and
 * then album art cached for a chosen audio file. The loader only builds a cache key and a fetcher.
 * The fetcher does the file and cache reads when Glide calls loadData, and keeps the opened stream
 * so cleanup can close it. The factory needs no other loaders, so it ignores the registry.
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
import dev.android.player.business.backup.model.LocalPlaylist
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream
import musicplayer.musicapp.playmusic.mp3player.config.BinaryCacheManager

class LocalPlaylistCoverLoader : ModelLoader<LocalPlaylist, InputStream> {

    override fun handles(model: LocalPlaylist): Boolean = true

    override fun buildLoadData(
        model: LocalPlaylist,
        width: Int,
        height: Int,
        options: Options,
    ): LoadData<InputStream>? {
        // The key joins the uuid with the cover path and the source audio path, so changing either
        // source yields a new key; an absent one becomes empty, as in
        // localplaylist:u1:cover=:audio=/music/a.mp3.
        val k = ObjectKey(
            "localplaylist:${model.uuid}:cover=${model.cover?.file?.absolutePath ?: ""}:audio=${model.coverSourceAudioPath ?: ""}"
        )
        return LoadData(k, LocalPlaylistFetcher(model))
    }

    class Factory : ModelLoaderFactory<LocalPlaylist, InputStream> {
        override fun build(registry: MultiModelLoaderFactory): ModelLoader<LocalPlaylist, InputStream> {
            return LocalPlaylistCoverLoader()
        }

        override fun teardown() {
            // Nothing to release.
        }
    }

    class LocalPlaylistFetcher(
        private val playlist: LocalPlaylist,
    ) : DataFetcher<InputStream> {

        /**
         * Holds the stream last handed to the callback, or null, so cleanup can close it; it is
         * set only on success.
         */
        private var stream: InputStream? = null

        override fun getDataClass(): Class<InputStream> = InputStream::class.java

        override fun cleanup() {
            // Close errors are ignored and the field is then cleared, so a second cleanup call
            // closes nothing.
            try {
                stream?.close()
            } catch (e: Exception) {
            }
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
                // 1. Try explicit cover file
                val coverFile = playlist.cover?.file
                // A missing cover file, or a null from openInputStream2, falls through to the
                // cached audio art instead of failing.
                if (coverFile != null && coverFile.exists()) {
                    val s = FileUtils.openInputStream2(AppContextHolder.context, coverFile.absolutePath)
                    if (s != null) {
                        stream = s
                        callback.onDataReady(s)
                        return
                    }
                }

                // 2. Try the cached album art of coverSourceAudioPath
                val sourceAudioPath = playlist.coverSourceAudioPath
                // The audio file itself must still exist before its cached art is used, and an
                // empty byte array counts as no art.
                if (!sourceAudioPath.isNullOrEmpty() && File(sourceAudioPath).exists()) {
                    val bytes = BinaryCacheManager.getInstance(AppContextHolder.context)
                        .getBytes(sourceAudioPath, BinaryCacheManager.DataType.ALBUM_ART)
                    if (bytes != null && bytes.isNotEmpty()) {
                        val s2 = ByteArrayInputStream(bytes)
                        stream = s2
                        callback.onDataReady(s2)
                        return
                    }
                }

                // 3. No cover available -> call onLoadFailed(Exception)
                callback.onLoadFailed(IllegalStateException("No cover for playlist ${playlist.name}"))
            } catch (e: Exception) {
                // Any exception from file or cache access is reported as a load failure rather
                // than thrown to Glide.
                callback.onLoadFailed(e)
            }
        }
    }
}
