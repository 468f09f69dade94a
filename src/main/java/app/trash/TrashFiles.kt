package app.trash

import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import app.AppContextHolder

/** The system trash (MediaStore, Android 11+) as the recycle bin sees it. */
object TrashFiles {

    /** MediaStore renames a trashed file to ".trashed-<expiry>-<name>"; this matches that prefix. */
    @JvmField
    val trashPrefixRegex = Regex("^\\.trashed-\\d+-")

    /** Number of audio files in the system trash; 0 before Android 11. */
    @JvmStatic
    fun count(): Int {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return 0
        val args = Bundle().apply { putInt(MediaStore.QUERY_ARG_MATCH_TRASHED, MediaStore.MATCH_ONLY) }
        return runCatching {
            AppContextHolder.context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Audio.Media._ID),
                args,
                null
            )?.use { it.count } ?: 0
        }.getOrDefault(0)
    }

    /** Called after the system removed [songs] for good: tells the library that the media changed. */
    @JvmStatic
    fun delete(songs: List<TrashSong>) {
        if (songs.isNotEmpty()) notifyMediaChanged()
    }

    /** Called after the system took [songs] out of the trash: tells the library that the media changed. */
    @JvmStatic
    fun restore(songs: List<TrashSong>) {
        if (songs.isNotEmpty()) notifyMediaChanged()
    }

    private fun notifyMediaChanged() {
        AppContextHolder.context.contentResolver.notifyChange(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null)
    }
}
