package app.export

import android.database.Cursor
import android.util.JsonWriter
import app.backup.BackupFiles
import app.backup2.JsonStreams
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter

/**
 * Writes the rows of the songs table as a JSON array, one object a song with every column and the
 * song file's hash key ([app.backup2.MusicTagRestorer] finds moved songs again by it).
 */
object TagsExporter : JsonStreams {

    @JvmStatic
    fun write(cursor: Cursor, target: File) {
        val pathColumn = cursor.getColumnIndex("_data")
        JsonWriter(OutputStreamWriter(FileOutputStream(target), Charsets.UTF_8)).use { writer ->
            writer.beginArray()
            while (cursor.moveToNext()) {
                writer.beginObject()
                for (i in 0 until cursor.columnCount) {
                    writer.name(cursor.getColumnName(i))
                    if (cursor.isNull(i)) writer.nullValue() else writer.value(cursor.getString(i))
                }
                val path = if (pathColumn >= 0) cursor.getString(pathColumn) else null
                if (path != null) {
                    writer.name(getIdKey()).value(BackupFiles.getFileHashKey(path))
                }
                writer.endObject()
            }
            writer.endArray()
            writer.flush()
        }
    }
}
