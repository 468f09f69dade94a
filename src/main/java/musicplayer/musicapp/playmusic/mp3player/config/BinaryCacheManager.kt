package musicplayer.musicapp.playmusic.mp3player.config

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.LruCache

/**
 * Binary data read out of audio files (their embedded album art), kept in a memory cache by file
 * path or uri. An empty array stands for "the file has none".
 */
class BinaryCacheManager private constructor(private val context: Context) {

    enum class DataType { ALBUM_ART }

    private val cache = object : LruCache<String, ByteArray>(8 * 1024 * 1024) {
        override fun sizeOf(key: String, value: ByteArray): Int = maxOf(1, value.size)
    }

    /** The data of [type] in the audio file at [path], or null when there is none. */
    fun getByPath(path: String?, type: DataType): ByteArray? {
        if (path.isNullOrEmpty()) return null
        return cached(type.name + ":" + path, type) { it.setDataSource(path) }
    }

    /** The data of [type] already cached for [path] (read by an earlier [getByPath]), or null. */
    fun getBytes(path: String?, type: DataType): ByteArray? {
        if (path.isNullOrEmpty()) return null
        val bytes = cache.get(type.name + ":" + path) ?: return null
        return if (bytes.isEmpty()) null else bytes
    }

    /** The data of [type] in the audio file at content [uri], or null when there is none. */
    fun getByUri(uri: Uri?, type: DataType): ByteArray? {
        if (uri == null) return null
        return cached(type.name + ":" + uri, type) { it.setDataSource(context, uri) }
    }

    private fun cached(key: String, type: DataType, open: (MediaMetadataRetriever) -> Unit): ByteArray? {
        val bytes = cache.get(key) ?: read(type, open).also { cache.put(key, it) }
        return if (bytes.isEmpty()) null else bytes
    }

    private fun read(type: DataType, open: (MediaMetadataRetriever) -> Unit): ByteArray {
        val retriever = MediaMetadataRetriever()
        return try {
            open(retriever)
            when (type) {
                DataType.ALBUM_ART -> retriever.embeddedPicture ?: ByteArray(0)
            }
        } catch (e: Exception) {
            ByteArray(0)
        } finally {
            try {
                retriever.release()
            } catch (e: Exception) {
            }
        }
    }

    companion object {
        @Volatile
        private var instance: BinaryCacheManager? = null

        @JvmStatic
        fun getInstance(context: Context): BinaryCacheManager =
            instance ?: synchronized(this) {
                instance ?: BinaryCacheManager(context.applicationContext).also { instance = it }
            }
    }
}
