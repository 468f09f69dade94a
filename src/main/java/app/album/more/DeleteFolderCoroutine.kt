/*
 * Loads the songs of one folder off the main thread and passes them to the shared song-delete
 * flow. The callback ties the result back to this folder's dialog and directory.
 */
package app.album.more

import androidx.appcompat.app.AppCompatActivity
import dev.android.player.framework.data.model.Directory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.business.delete.DeleteSongCompat
import music.library.AppGlobals as SongRepository

class DeleteFolderCoroutine(
    private val activity: AppCompatActivity,
    private val directory: Directory,
    private val fragment: FolderMoreDialog
) {

    class LoadSongsCoroutine(private val directory: Directory) {
        suspend fun run() = SongRepository.Holder.instance.getFolderSongs(directory.path).blockingGet()
    }

    suspend fun run() {
        // blockingGet blocks its thread, so the query runs on Dispatchers.IO; processDelete then
        // runs back on the caller's context.
        val songs = withContext(Dispatchers.IO) {
            LoadSongsCoroutine(directory).run()
        }
        DeleteSongCompat.processDelete(activity, songs, DeleteDirectoryCallback(fragment, directory))
    }
}
