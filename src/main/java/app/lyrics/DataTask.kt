/*
 * Runs one background job per call(), chosen by kind, after casting target to the type that job
 * expects, so a kind paired with the wrong target type throws ClassCastException. Kind 0 deletes a
 * lyrics record's database row, 1 checks whether a song's path is in a playlist, 2 syncs
 * exclusions for a folder, 3 saves the edited artist, 4 loads a song by id, and any other kind
 * reads a process's output.
 */
package app.lyrics

import app.fileutil.SongExclusions
import app.library.db.LibraryWriter
import app.library.db.PlaylistRepository
import mediaquery.MediaQueryHelper.getSongById
import app.lyrics.db.PlaylistDatabase
import app.lyrics.schema.MediaSources
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.data.model.Artist
import dev.android.player.lyrics.provider.data.LyricsFile
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.concurrent.Callable
import musicplayer.musicapp.playmusic.mp3player.ui.edit.EditArtistFragment
import musicplayer.musicapp.playmusic.mp3player.ui.edit.EditSongFragment

/** Background tasks selected by [kind]. */
class DataTask(val target: Any?, val kind: Int) : Callable<Any?> {
    @Throws(IOException::class)
    override fun call(): Any? {
        when (kind) {
            0 -> {
                // Holding the lyrics cache's lock keeps this delete from interleaving with other
                // code that locks the same object.
                synchronized(LyricsRepository.lyricsCache) {
                    // A null record returns -1, which sets it apart from a failed delete (0) and
                    // from a row count.
                    val track = target as LyricsFile?
                    return if (track == null) -1L
                    else {
                        try {
                            // The record's key is the single bound argument. The Int row count is
                            // widened to Long so that all outcomes share one type.
                            PlaylistDatabase.Holder.instance.writableDatabase.delete(
                                MediaSources.TABLE_NAME,
                                strings.StringDecoder.i("", ""),
                                arrayOf(track.key),
                            ).toLong()
                        } catch (e: Exception) {
                            // Any failure is swallowed and reported as 0, the same result as a
                            // delete that matched no rows.
                            e.printStackTrace()
                            0L
                        }
                    }
                }
            }
            1 -> {
                val song=target as Song
                return PlaylistRepository.containsSong(song.path)
            }
            2 -> {
                val directory=target as Directory
                val path = directory.path
                SongExclusions.syncExcludedSongs(Collections.singletonList(path))
                return Unit
            }
            3 -> {
                val b1=target as EditArtistFragment
                // With no artist loaded, the task returns false and writes nothing.
                var artist1: Artist? = b1.artist
                if (artist1 != null) {
                    return LibraryWriter.upsertArtist(b1.requireContext(), artist1)
                }
                return false
            }
            4 -> {
                val b1=target as EditSongFragment
                val context = b1.requireContext()
                // The provider's value must be a Number. The !! below throws NullPointerException
                // when no song has that id.
                val edtag = b1.valueProviderLazy.value as Number
                return getSongById(context, edtag.toLong())!!
            }
            else -> {
                val b1=target as Process
                // The output is read as UTF-8 line by line until end of stream, so this blocks
                // until the process closes its output.
                val bufferedReader = BufferedReader(InputStreamReader(b1.inputStream, StandardCharsets.UTF_8))
                val sb = StringBuilder()
                while (true) {
                    val readLine = bufferedReader.readLine()
                    if (readLine == null) break
                    sb.append(readLine).append(System.lineSeparator())
                }
                // The trim drops leading and trailing characters up to a space, including the
                // separator added after the last line: "a" + separator becomes "a".
                return sb.toString().trim { it <= ' ' }
            }
        }
    }
}
