/*
 * Turns a media source into a MediaSourceInfo with id, title, path and size. The source may be a
 * path string, a string starting with "content", or a Uri, and results are cached in a 30-entry
 * LRU keyed by the source itself. Content strings are parsed and resolved through the Uri branch.
 * Uris go through the replaceable resolver, which queries the content provider, and plain paths
 * are read from the file system. getInfo returns unknownInfo on null input, on other source types
 * and on failure.
 */
package media

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.util.LruCache
import androidx.appcompat.app.player.commons.bean.MediaSourceInfo
import java.io.File
import java.util.Locale

/**
 * Helper to resolve basic media info (id, title, path, size).
 */
object MediaInfoHelper {

    /**
     * Sentinel for sources that cannot be resolved; getInfo and getExtension compare against it to
     * detect failure.
     */
    @JvmField
    val unknownInfo = MediaSourceInfo(-1L, "Unknown", "Unknown", -1L)

    /**
     * Keyed by the raw source object, so a content string and its parsed Uri end up as two
     * separate entries.
     */
    @JvmField
    val cache: LruCache<Any, MediaSourceInfo> = LruCache(30)

    /** The listeners that the player service registers while it runs. */
    @JvmField
    val listeners: MutableSet<ResumeAutoPlayListener> =
        java.util.Collections.synchronizedSet(mutableSetOf<ResumeAutoPlayListener>())

    /**
     * Replaceable hook; when it returns null, nothing is cached for that Uri.
     */
    interface MediaInfoResolver {
        fun resolve(context: Context, uri: Uri): MediaSourceInfo?
    }

    @JvmField
    var resolver: MediaInfoResolver = object : MediaInfoResolver {
        // Reads only the first row. A null contentResolver, a null cursor or an empty cursor gives
        // null, and so does a missing column, because the catch returns the still-null result.
        override fun resolve(context: Context, uri: Uri): MediaSourceInfo? {
            var result: MediaSourceInfo? = null
            return try {
                context.contentResolver?.let { resolver ->
                    val projection = arrayOf(
                        MediaStore.Audio.Media._ID,
                        MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.SIZE
                    )

                    resolver.query(uri, projection, null, null, null)?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            val idIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
                            val titleIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)
                            val pathIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
                            val sizeIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)

                            result = MediaSourceInfo(
                                cursor.getLong(idIndex),
                                cursor.getString(titleIndex),
                                cursor.getString(pathIndex),
                                cursor.getLong(sizeIndex)
                            )
                        }
                    }
                    result
                }
            } catch (e: Exception) {
                e.printStackTrace()
                PlayerLog.logTagged("MediaInfoHelper-DEFAULT", "getInfo Exception = $e")
                result
            }
        }
    }

    /** The source's media info as text, for the logs. */
    @JvmStatic
    fun describe(context: Context?, source: Any?): String = getInfo(context, source).toString()

    @JvmStatic
    fun getInfo(context: Context?, source: Any?): MediaSourceInfo {
        context ?: return unknownInfo
        source ?: return unknownInfo

        try {
            if (cache.get(source) == null) {
                when (source) {
                    is String -> {
                        val isContentUri = source.startsWith("content")
                        if (isContentUri) {
                            val resultInfo = getInfo(context, Uri.parse(source))
                            if (resultInfo != unknownInfo) {
                                cache.put(source, resultInfo)
                            }
                        } else {
                            // The path is not checked for existence. File.length returns 0 for a
                            // missing file, so a missing path still caches an entry with id -1 and
                            // size 0.
                            val length = File(source).length()
                            cache.put(source, MediaSourceInfo(-1L, File(source).name, source, length))
                        }
                    }
                    is Uri -> {
                        val resultInfo = resolver.resolve(context, source)
                        if (resultInfo != null) {
                            cache.put(source, resultInfo)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            PlayerLog.logTagged("MediaInfoHelper", "getInfo Exception = $e")
            e.printStackTrace()
        }

        // Reading the cache again means any source that was not cached yields unknownInfo.
        return cache.get(source) ?: unknownInfo
    }

    /** The same as [getInfo]. */
    @JvmStatic
    fun from(context: Context?, source: Any?): MediaSourceInfo = getInfo(context, source)

    @JvmStatic
    fun getExtension(context: Context?, source: Any?): String {
        return try {
            val value = getInfo(context, source)
            if (value != unknownInfo) {
                // The extension is the text after the last dot, lower-cased: "/music/Song.MP3"
                // gives "mp3", and a path with no dot gives "".
                value.path.substringAfterLast(".", "").lowercase(Locale.ROOT)
            } else "UNKNOWN"
        } catch (e: Exception) {
            e.printStackTrace()
            "UNKNOWN"
        }
    }
}
