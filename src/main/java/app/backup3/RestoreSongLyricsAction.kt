/*
 * Places one restored lyrics file into the restore folder, replacing any same-named file there,
 * and records it in the lyrics repository. The record is keyed by a digest of the song's title and
 * artist and points at the moved file. The label is used only in log messages.
 */
package app.backup3

import app.prefs.LogFormat
import app.lyrics.LyricsRepository
import app.util.AppUtils
import dev.android.player.business.backup.model.SongProps
import dev.android.player.lyrics.provider.data.LyricsFile
import runtime.probe.Logger2
import runtime.probe.RuntimeProbe
import strings.StringDecoder
import java.io.File

/** Moves a restored lyrics file into the restore folder and registers it for its song. */
class RestoreSongLyricsAction(
    val sink: LocalRestoreSink,
    val file: File,
    val props: SongProps,
    val label: String,
) {
    fun restoreSongLyrics() {
        // Keeps the original file name, so a later lyric with the same name overwrites this one.
        val target = File(sink.restoreDirLazy.value as File, file.name)
        LocalRestoreSink.moveFile(file, target)
        val tag = StringDecoder.decode("", "")
        if (RuntimeProbe.isAvailable()) {
            val builder = StringBuilder()
            LogFormat.appendLabeled("", "", label, builder)
            val message = builder.append(StringDecoder.decode("", "")).append(target).toString()
            Logger2.log('D', tag, message, null)
        }
        val title = props.title ?: ""
        val artist = props.artist ?: ""
        val lyricsFile = LyricsFile()
        // A missing title or artist counts as empty, and the two are joined before hashing. So
        // title "Song" with artist "Band" gets the same key as title "SongB" with artist "and".
        lyricsFile.key = AppUtils.digestHex(title + artist)
        lyricsFile.path = target.absolutePath
        lyricsFile.sources = StringDecoder.decode("", "")
        // Uses the update time from the backup when present, and otherwise the time of this
        // restore.
        lyricsFile.update = props.lyricUpdateTime ?: System.currentTimeMillis()
        LyricsRepository.saveLyricsFile(lyricsFile)
        val savedTag = StringDecoder.decode("", "")
        if (RuntimeProbe.isAvailable()) {
            val message = StringDecoder.decode("", "") + lyricsFile.key +
                StringDecoder.decode("", "") + lyricsFile.path
            Logger2.log('D', savedTag, message, null)
        }
    }
}
