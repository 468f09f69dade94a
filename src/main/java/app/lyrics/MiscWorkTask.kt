/*
 * Runs one job per call(), chosen by kind. Kind 0 returns the cached lyrics record for a song.
 * Kind 1 loads a playlist by id. Kind 2 toggles a song in the favourites playlist and returns its
 * new state. Any other kind reads and parses the stored JSON config file while holding the store's
 * lock. IOException from the file read passes to the caller.
 */
package app.lyrics

import app.config.ConfigFileStore
import app.library.db.PlaylistRepository
import app.lyrics.listeners.SongInfo
import app.typeface.SharedHelpers
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.Callable
import music.library.AppGlobals
import org.json.JSONException
import org.json.JSONObject

/** Small background tasks: cached lyrics lookup, playlist lookup, favourite toggle and stored config read. */
class MiscWorkTask(
    val target: Any?,
    val kind: Int,
) : Callable<Any?> {
    @Throws(IOException::class)
    override fun call(): Any? {
        when(kind) {
            0 -> {
                val song = target as SongInfo
                // The key comes from title plus artist, so songs with the same title and artist
                // share a record. The !! throws when nothing is cached under that key.
                return LyricsRepository.lyricsCache.findByKey(lyricsCacheKeyFromSong(song))!!
            }
            1 -> {
                val list  = target as PlayList
                return AppGlobals.Holder.instance.loadPlaylist(list.id)
            }
            2 -> {
                val song = target as Song?
                val containsSong: Boolean = PlaylistRepository.containsSong(song?.path)
                // A song already in a playlist is removed from favourites; otherwise it is added.
                // Each branch logs its own event first.
                if (containsSong) {
                    SharedHelpers.logEvent(
                        strings.StringDecoder.i("", ""),
                        strings.StringDecoder.i("", "")
                    )
                    // A null song or path skips the playlist change, but the event is still logged
                    // and the flipped state is still returned.
                    val path = song?.path
                    if (path != null) {
                        // The favourites playlist id is looked up by name on every toggle.
                        PlaylistRepository.removeSongs(
                            PlaylistRepository.getPlaylistIdByName(PlayList.FAVORITE_NAME),
                            rb.k.p(*arrayOf<String?>(path))
                        )
                    }
                } else {
                    SharedHelpers.logEvent(
                        strings.StringDecoder.i("", ""),
                        strings.StringDecoder.i("", "")
                    )
                    val path2 = song?.path
                    if (path2 != null) {
                        PlaylistRepository.addSongs(
                            PlaylistRepository.getPlaylistIdByName(PlayList.FAVORITE_NAME),
                            rb.k.p(*arrayOf<String?>(path2))

                        )
                    }
                }
                // For a song already in favourites, containsSong is true, the song is removed and
                // the task returns false.
                return !containsSong
            }
            else->{
                val br = target as ConfigFileStore
                var configContainer: Any? = null
                // The store object is the lock, so this read cannot interleave with other code
                // that locks the same store.
                synchronized(br) {
                    var fileInputStream: FileInputStream? = null
                    try {
                        fileInputStream = br.context.openFileInput(br.fileName)
                        // The buffer is sized from available() on the freshly opened file.
                        val bArr = ByteArray(fileInputStream!!.available())
                        fileInputStream!!.read(bArr, 0, bArr.size)
                        // The bytes are decoded as UTF-8 and parsed into a JSONObject, which is
                        // handed to the config converter.
                        configContainer =
                            com.google.firebase.remoteconfig.internal.b_2.a(JSONObject(String(bArr, charset("UTF-8"))))
                    } catch (e: JSONException) {
                        // Malformed content: nothing stored
                    } catch (e: FileNotFoundException) {
                        // No stored file yet
                    } finally {
                        // The stream is closed on every path, including after a caught exception.
                        fileInputStream?.close()
                    }
                    // The value is returned while the lock is still held, and it stays null unless
                    // parsing succeeded.
                    return configContainer
                }
            }

        }
    }
}
