/*
 * Decides on a key by its playback duration. A String path is looked up in the MediaStore audio
 * table, and if that finds nothing the file's own metadata is read. A Song supplies its own
 * duration. The result is true whenever the duration is unknown, not positive, or above
 * maxDuration.
 */
package app.mediacache

import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.provider.MediaStore
import app.AppContextHolder
import dev.android.player.framework.data.model.Song
import java.io.File
import java.io.FileInputStream
import java.io.IOException

/**
 * "歌曲时长"过滤器
 */
class DurationFilter(private val maxDuration: Long) : ItemFilter {

    override fun accept(key: Any): Boolean {
        return when (key) {
            is String -> {
                // Stays -1 when both lookups fail or throw, which makes the final check return
                // true.
                var duration = -1L
                var inputStream: FileInputStream? = null
                var cursor: Cursor? = null
                try {
                    val projection = arrayOf(MediaStore.Audio.Media.DURATION)
                    val selection = "${MediaStore.Audio.Media.DATA}=?"
                    cursor = AppContextHolder.context.contentResolver.query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        selection,
                        arrayOf(key),
                        null
                    )

                    // Only the first matching row is read; no row, or a null cursor, falls through
                    // to opening the file directly.
                    if (cursor != null && cursor.moveToFirst()) {
                        duration =
                            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION))
                    } else {
                        val retriever = MediaMetadataRetriever()
                        inputStream = FileInputStream(File(key))
                        val descriptor = inputStream.fd
                        retriever.setDataSource(descriptor)
                        val durationStr =
                            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        retriever.release()
                        // A missing duration makes the !! throw, which the catch below absorbs,
                        // leaving duration at -1.
                        duration = durationStr!!.toLong()
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                } finally {
                    inputStream?.let {
                        try {
                            it.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    cursor?.close()
                }
                // With maxDuration 60000, durations of 30000 and 60000 give false, while 90000, 0
                // or -1 give true.
                !(duration > 0L && duration <= maxDuration)
            }

            is Song -> key.duration <= 0L || key.duration > maxDuration
            else -> throw IllegalArgumentException("Not Support The Type ${key.javaClass}")
        }
    }
}
