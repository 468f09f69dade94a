/*
 * Builds a new LyricsFile for the track from a file's absolute path, stamped with the current
 * time. Mode 0 refuses empty files; every other mode accepts any file and sets extension to null.
 */
package app.lyrics

import strings.StringDecoder
import app.functional.Transformer
import dev.android.player.lyrics.provider.data.LyricsFile
import app.lyrics.listeners.SongInfo
import java.io.File

/** Maps a raw [File] to a [LyricsFile] entity. */

class FileToLyricsMapper(
    @JvmField val track: SongInfo,  @JvmField val mode: Int)
    : Transformer<File, LyricsFile> {

    override fun apply(file: File): LyricsFile {
        return when (mode) {
            0 -> {
                // File.length() is also 0 for a file that does not exist, so a missing file throws
                // here too.
                if (file.length() <= 0L) throw Exception(StringDecoder.decode("", ""))
                LyricsFile().apply {
                    key = LyricsUtils.getKey(track)
                    path = file.absolutePath
                    sources = StringDecoder.decode("", "")
                    update = System.currentTimeMillis()
                }
            }
            else -> {
                // Despite its name, updateTime holds the path.
                val updateTime = file.absolutePath

                LyricsFile().apply {
                    key        = LyricsUtils.getKey(track)
                    path       = updateTime
                    sources    = StringDecoder.decode("", "")
                    extension  = null
                    update     = System.currentTimeMillis()
                }
            }
        }
    }
}
