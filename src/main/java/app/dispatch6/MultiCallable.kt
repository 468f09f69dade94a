/*
 * Computes one value for a background call, chosen by kind: playlist bookkeeping, a genre update,
 * the songs of a folder, artist or playlist, or a single-folder scan configuration. Kinds 1 and 2
 * block the calling thread for their result.
 */
package app.dispatch6

import selection.VolumeScanConfig
import app.prefs.FileExtensions
import music.library.MusicLibraryHolder
import media.MusicUtil as GenreRepository
import app.library.db.PlaylistRepository
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.PlayList
import musicplayer.musicapp.playmusic.mp3player.ui.edit.EditGenreFragment
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlayListNormaDetailFragment
import java.util.Collections
import java.util.concurrent.Callable
import org.json.JSONException

class MultiCallable(val target: Any?, val kind: Int) : Callable<Any?> {
    @Throws(JSONException::class)
    override fun call(): Any? {
        return when (kind) {
            4 -> {
                target as PlayList
                val type = target.type
                // Playlists of type 3 go through moveToRecent with 13 and return its result; all
                // others just return their id.
                if (type == 3) {
                    PlaylistRepository.moveToRecent(target, 13)
                } else {
                    target.id
                }
            }
            3 -> {
                target as EditGenreFragment
                val genre = target.genre
                // Without a genre, nothing is written and false is returned.
                if (genre != null) {
                    val ctx = target.requireContext()
                    GenreRepository.updateGenre(ctx, target, genre)
                } else {
                    false
                }
            }
            2 -> {
                target as Directory
                MusicLibraryHolder.Holder.instance.getFolderSongs(target.path).blockingGet()
            }
            1 -> {
                target as Artist
                MusicLibraryHolder.Holder.instance.getArtistSongs(target.id).blockingGet()
            }
            0 -> {
                target as String
                val builder = VolumeScanConfig.Builder()
                builder.extensions = FileExtensions.EXTENSIONS
                // Unlike the include/exclude scan, this one covers only the given folder, not its
                // subfolders, in scan mode 1.
                builder.scanMode = 1
                builder.recursive = false
                builder.folders = Collections.singleton(target)
                VolumeScanConfig(builder)
            }
            else -> {
                target as PlayListNormaDetailFragment
                // Returned without blocking, unlike kinds 1 and 2.
                MusicLibraryHolder.Holder.instance.getPlaylistSongs(target.getPlayListId())
            }
        }
    }
}
