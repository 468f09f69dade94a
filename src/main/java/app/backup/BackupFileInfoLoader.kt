/*
 * Reads one long column and one string column from the first row of the URI's query into fileSize
 * and fileName, keeping 0 and an empty name when the cursor is null or has no rows, then wraps
 * them with the URI in a BackupFile whose version is 0.
 */
package app.backup

import android.content.Context
import android.net.Uri
import dev.android.player.framework.data.model.BackupFile

internal class BackupFileInfoLoader(private val context: Context, private val uri: Uri) {
    fun load(): BackupFile {
        var fileSize = 0L
        var fileName = ""
        context.contentResolver.query(uri, arrayOf(strings.StringDecoder.decode("", ""), strings.StringDecoder.decode("", "")), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(strings.StringDecoder.decode("", "")))
                fileName = cursor.getString(cursor.getColumnIndexOrThrow(strings.StringDecoder.decode("", "")))
            }
        }
        return BackupFile(fileName, 0L, fileSize, uri)
    }
}
