/*
 * Copies the content behind a URI into the lyrics cache under the track's key and returns the
 * written file. From API 29 the stream comes from ResourceUtils.openAssetFile; on earlier versions
 * it comes from openInputStream.
 */
package app.lyrics

import strings.StringDecoder
import I3.ResourceUtils
import app.AppContextHolder
import app.lyrics.store.LyricsCacheWriter
import android.net.Uri
import android.os.Build
import app.functional.Transformer
import app.lyrics.listeners.SongInfo
import java.io.File

/** Resolves a content-URI to a raw [File] on disk. */

class UriFileMapper(@JvmField val track: SongInfo) : Transformer<Uri, File> {

    override fun apply(uri: Uri): File {
        var file: File? = null
        if (Build.VERSION.SDK_INT >= 29) {
            val contentResolver = AppContextHolder.context.contentResolver
            // A null content resolver or descriptor leaves the stream null, so nothing is written.
            val descriptor = if (contentResolver != null) {
                ResourceUtils.openAssetFile(contentResolver, uri, StringDecoder.decode("", ""))
            } else {
                null
            }
            val stream = descriptor?.createInputStream()
            if (stream != null) {
                file = LyricsCacheWriter.write(stream, LyricsUtils.getKey(track))
            }
        } else {
            // Pre-SDK-29 path via ContentResolver.
            val raw = AppContextHolder.context.contentResolver.openInputStream(uri)
            if (raw != null) {
                file = LyricsCacheWriter.write(raw, LyricsUtils.getKey(track))
            }
        }
        // When no stream was opened, file is still null and this throws NullPointerException.
        return file!!
    }
}
