/*
 * Runs one of several jobs on call, picked by kind, and casts target to the type that job expects,
 * so a mismatched target throws ClassCastException. The jobs delete playlists by id, test whether
 * a song or collection holds the currently playing song, write edited song tags, load an album's
 * songs, rescan and count new songs, or renumber playlist positions in the database. Any kind
 * other than 0 to 4 runs the renumbering.
 */
package unnamed

import android.content.ContentValues
import albums.AlbumDetailFragment
import app.database2.DatabaseProvider
import app.AppContextHolder
import app.library.db.PlaylistRepository
import app.library.db.SongTagWriter
import app.songs.SongsFragment
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import kotlin.jvm.internal.Ref
import musicplayer.musicapp.playmusic.mp3player.ui.edit.EditSongFragment
import musicplayer.musicapp.playmusic.mp3player.ui.manager.playlist.PlayListManagerFragmentV2
import music.library.AppGlobals
import newsong.FilterPredicate
import newsong.NewSongFilter
import newsong.NewSongPreferences
import player.PlaybackState
import scan.MediaScanHelper
import strings.StringDecoder
import java.util.ArrayList
import java.util.concurrent.Callable

class DispatchingCallable(val target: Any, val kind: Int) :
    Callable<Any> {
    override fun call(): Any = when (kind) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val ids = target as ArrayList<Long>
            PlaylistRepository.deleteByIds(ids)
        }
        // A Song matches by its own id. Artist, Album and Genre match if any of their songs has
        // the current id, for example ids [3, 7, 9] with current 7 gives true. Any other target
        // gives false.
        1 -> if (target is Song) {
            target.id == PlaybackState.currentSongId
        } else if (target is Artist) {
            @Suppress("UNCHECKED_CAST")
            val songs = AppGlobals.MusicLibraryHolder.library.getArtistSongs(target.id).b() as Iterable<Song>
            songs.map { it.id }.contains(PlaybackState.currentSongId)
        } else if (target is Album) {
            @Suppress("UNCHECKED_CAST")
            val songs = AppGlobals.MusicLibraryHolder.library.getAlbumSongs(target.id).b() as Iterable<Song>
            songs.map { it.id }.contains(PlaybackState.currentSongId)
        } else if (target is Genre) {
            @Suppress("UNCHECKED_CAST")
            val songs = AppGlobals.MusicLibraryHolder.library.getGenreSongs(target.id).b() as Iterable<Song>
            songs.map { it.id }.contains(PlaybackState.currentSongId)
        } else {
            false
        }
        2 -> {
            val fragment = target as EditSongFragment
            val song = fragment.editedSong
            // The && short-circuits, so a null edited song returns false without touching the
            // file.
            song != null && SongTagWriter.writeToFile(fragment.requireContext(), song)
        }
        3 -> {
            val fragment = target as AlbumDetailFragment
            val library = AppGlobals.MusicLibraryHolder.library
            // The result is cast to List<*>, so a non-list result throws here.
            library.getAlbumSongs(fragment.albumId).b() as List<*>
        }
        4 -> {
            // The scan runs only while the fragment is attached to an activity, but the song list
            // is loaded and counted either way.
            val activity = (target as SongsFragment).activity
            if (activity != null) {
                MediaScanHelper.scan(activity)
            }
            val songs = AppGlobals.MusicLibraryHolder.library.getSongs(true)
            // Defaults to 0 when no scan time has been stored.
            val lastTime = NewSongPreferences.prefs().getLong(NewSongPreferences.KEY_LAST_SCAN_TIME, 0L)
            // seconds since epoch, shared with the filter
            val now = Ref.LongRef()
            now.element = System.currentTimeMillis() / 1000
            // Counts the songs accepted by NewSongFilter, which gets both the current time and the
            // stored scan time, and narrows the count to Int.
            val count = songs.stream().filter(FilterPredicate(NewSongFilter(now, lastTime), 0)).count().toInt()
            val editor = NewSongPreferences.prefs().edit()
            // The new scan time is stored only after counting, so this run compares against the
            // previous time and the next run compares against this one. The value is read again
            // here, so it can be a little later than the time the filter used.
            editor.putLong(NewSongPreferences.KEY_LAST_SCAN_TIME, System.currentTimeMillis() / 1000)
            editor.apply()
            // Returns the full song list together with the new-song count.
            Pair(songs, count)
        }
        else -> {
            val playlists = (target as PlayListManagerFragmentV2).getAdapter().items
            val database = DatabaseProvider.getDatabase(AppContextHolder.context)
            // The object from n() is always finished with a() in finally. E0() runs only if every
            // update finished without throwing.
            val transaction = database.n()
            // Sums the row counts returned by each u call.
            var updated = 0
            try {
                val favoriteId = PlaylistRepository.getPlaylistId(PlayList.FAVORITE_NAME)
                // favourites keep their place; the rest are renumbered in reverse order
                val ordered = playlists.filter { (it as PlayList).id != favoriteId }.asReversed()
                for (index in 0 until ordered.size) {
                    val values = ContentValues()
                    val args = arrayOfNulls<String>(2)
                    // Positions start at 10001. For items [Favourites, A, B, C] the order is C, B,
                    // A, which get 10001, 10002 and 10003.
                    val position = index + 10001
                    values.put(StringDecoder.decode("", ""), position)
                    // The where arguments are the playlist id followed by its new position, in
                    // that order.
                    args[0] = (ordered[index] as PlayList).id.toString()
                    values.put(StringDecoder.decode("", ""), System.currentTimeMillis())
                    val where = StringDecoder.decode("", "")
                    val table = StringDecoder.decode("", "")
                    args[1] = position.toString()
                    // The two-element args array is spread as the where-argument varargs.
                    updated += database.u(table, 0, values, where, *args)
                }
                transaction.E0()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                transaction.a()
            }
            updated
        }
    }
}
