/*
 * Gathers helpers for the daily list: the date string used as a query argument, playback,
 * publishing songs to DorveLioStore, and opening the create-playlist dialog with song paths.
 */
package dorvelio

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity as k
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.framework.data.model.Song
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.CreatePlaylistDialog
import strings.StringDecoder

object DorveLioUtils {
    init {
        StringDecoder.decryptToString("", "")
    }

    @JvmStatic
    fun getCurrentDate(): String {
        val calendar = Calendar.getInstance()
        // A new formatter per call avoids sharing SimpleDateFormat across threads, and Locale.US
        // keeps the output independent of the device locale.
        val dateFormat = SimpleDateFormat(StringDecoder.decryptToString("", ""), Locale.US)
        return dateFormat.format(calendar.time)
    }

    /** Plays today's songs [ids] from the first. */
    suspend fun playSongs(ids: LongArray) {
        withContext(Dispatchers.Main) {
            player2.PlayerServiceClient.play(ids, 0, 0L, dev.android.player.framework.data.model.IdType.NA, false)
        }
    }

    /** Keeps the songs [ids], in their order, as the daily list that the daily playlist shows. */
    suspend fun saveSongIds(ids: LongArray) {
        // The library is read on IO. Ids with no matching song are dropped, the rest keep the
        // order of ids, and repeated ids repeat their song.
        val songs = withContext(Dispatchers.IO) {
            val byId = music.library.AppGlobals.getInstance().getSongs(false).associateBy { it.id }
            ids.toList().mapNotNull { byId[it] }
        }
        DorveLioStore.mutableState.value = songs
    }

    suspend fun preloadSongs(ids: LongArray?) {
        withContext(Dispatchers.IO) {
            ids
        }
    }

    fun showAddToPlaylistDialog(host: k?, songs: List<Song>?, playlistName: String?) {
        // A null host or song list returns without a dialog; an empty list still opens it.
        if (host == null || songs == null) return
        
        val paths = songs.map { it.path }
        val pathsToSend = ArrayList(paths)
        
        val addDialog = CreatePlaylistDialog()
        // Above 1000 paths, only the first 1000 go into the bundle and the full list goes to
        // CreatePlaylistDialog.pendingPaths. For example, 1500 songs put 1000 paths in the bundle
        // and all 1500 in pendingPaths. At 1000 or fewer, the whole list goes into the bundle and
        // pendingPaths is not touched.
        val args = if (pathsToSend.size > 1000) {
            CreatePlaylistDialog.pendingPaths = pathsToSend
            bundleOf(
                StringDecoder.decryptToString("", "") to ArrayList(pathsToSend.take(1000)),
                StringDecoder.decryptToString("", "") to playlistName
            )
        } else {
            bundleOf(
                StringDecoder.decryptToString("", "") to pathsToSend,
                StringDecoder.decryptToString("", "") to playlistName
            )
        }
        addDialog.arguments = args
        DialogManager.showInActivity(host, addDialog)
    }
}
