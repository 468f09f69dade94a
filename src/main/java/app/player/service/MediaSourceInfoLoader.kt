/*
 * Queries the content resolver for the URI and builds a MediaSourceInfo from two long and two
 * string columns of the first row. A missing resolver, cursor or row, or any failure while
 * reading, gives null.
 */
package app.player.service

import android.content.Context
import android.net.Uri
import androidx.appcompat.app.player.commons.bean.MediaSourceInfo
import media.MediaInfoHelper
import strings.StringDecoder

/**
 * Reads a [MediaSourceInfo] from the first row that the ContentResolver returns for a URI.
 */
class MediaSourceInfoLoader : MediaInfoHelper.MediaInfoResolver {

    override fun resolve(context: Context, uri: Uri): MediaSourceInfo? {
        var info: MediaSourceInfo? = null
        try {
            // Either null ends the lookup at once with null.
            val cr = context.contentResolver ?: return null
            val cursor = cr.query(uri, null, null, null, null) ?: return null
            // use closes the cursor on every path, including an exception inside.
            cursor.use {
                if (cursor.moveToFirst()) {
                    // A missing column makes getColumnIndexOrThrow throw and a null string makes
                    // !! throw; both are caught below, so info stays null.
                    info = MediaSourceInfo(
                        cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))),
                        cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode("", "")))!!,
                        cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode("", "")))!!,
                        cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode("", "")))
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return info
    }
}
