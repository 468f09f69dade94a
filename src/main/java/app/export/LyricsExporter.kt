package app.export

import android.database.Cursor
import app.backup2.LyricsRestorer
import app.lyrics.schema.MediaSources
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

/**
 * Copies the saved lyrics files of the songs whose lyrics key is in [keys] into a backup's lyrics
 * folder, with a list of each one's key, file name, source and extension ([LyricsRestorer] reads it).
 */
object LyricsExporter {

    /** [cursor]: rows of the stored lyrics table; [files]: where given, the lyrics files to take instead of the rows' paths (matched by name). */
    @JvmStatic
    fun write(cursor: Cursor, lyricsDir: File, keys: Set<String>, files: List<File>?) {
        lyricsDir.mkdirs()
        val keyColumn = cursor.getColumnIndexOrThrow(MediaSources.COLUMN_KEY)
        val pathColumn = cursor.getColumnIndexOrThrow(MediaSources.COLUMN_PATH)
        val sourcesColumn = cursor.getColumnIndex(MediaSources.COLUMN_SOURCES)
        val extensionColumn = cursor.getColumnIndex(MediaSources.COLUMN_EXTENSION)
        val entries = JSONArray()
        while (cursor.moveToNext()) {
            val key = cursor.getString(keyColumn) ?: continue
            if (!keys.contains(key)) continue
            val path = cursor.getString(pathColumn) ?: continue
            val source = if (!files.isNullOrEmpty()) {
                val name = path.substringAfterLast('/')
                files.firstOrNull { it.name == name } ?: continue
            } else {
                File(path)
            }
            if (!source.exists() || source.length() == 0L) continue
            val copy = File(lyricsDir, source.name)
            if (source.absolutePath != copy.absolutePath) source.copyTo(copy, overwrite = true)
            val entry = JSONObject()
            entry.put("key", key)
            entry.put("file", copy.name)
            if (sourcesColumn >= 0) entry.put("sources", cursor.getString(sourcesColumn))
            if (extensionColumn >= 0) entry.put("extension", cursor.getString(extensionColumn))
            entries.put(entry)
        }
        File(lyricsDir, LyricsRestorer.FILE_NAME).writeText(entries.toString(), Charsets.UTF_8)
    }
}
