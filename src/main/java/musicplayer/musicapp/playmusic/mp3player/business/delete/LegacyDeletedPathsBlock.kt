/*
 * Deletes each song's file from disk and returns the paths that were removed, falling back to the
 * saved document tree when a direct delete fails. If the song being deleted is the current one and
 * is playing, playback is toggled first. Each successful delete sends a broadcast carrying the
 * file Uri and deletes the song's row in the settings table. After the loop, cleanup of media
 * query data and playlists runs once for all deleted paths together.
 */
package musicplayer.musicapp.playmusic.mp3player.business.delete

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.database.NoTrackProvider
import app.database.ProviderContract
import app.library.db.PlaylistRepository
import mediaquery.MediaQueryHelper.deleteByPaths
import dev.android.player.framework.data.model.Song
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import player2.PlaybackEvents
import player2.PlayerServiceClient
import strings.StringDecoder

class LegacyDeletedPathsBlock(
    val activity: AppCompatActivity,
    val songs: List<Song>
) : suspend (CoroutineScope) -> ArrayList<String> {
    override suspend fun invoke(scope: CoroutineScope): ArrayList<String> {
        val deletedPaths = ArrayList<String>()
        val deletedIds = ArrayList<Long>()
        for (song in songs) {
            val file = File(song.path)
            // This check runs before the delete, so a playing current track is toggled off first;
            // a paused current track is left alone.
            if (song.id == PlaybackEvents.currentSong?.id && PlaybackEvents.playing) {
                PlayerServiceClient.togglePlayPause()
            }
            // A file that is already missing counts as deleted, so its settings row and playlist
            // entries are still cleaned up.
            var success = !file.exists() || file.delete()
            if (!success) {
                // Files the app can't delete directly go through the saved document tree
                val treeUriString = SafUtils.getSavedTreeUri()
                if (treeUriString != null) {
                    val treeUri = Uri.parse(treeUriString)
                    val roots = SafUtils.getExternalStorageRoots()
                    val volumeRoot = try {
                        // The volume root is the first storage root that prefixes the canonical
                        // path. If resolving the path throws, null is passed on to the document
                        // lookup.
                        roots.firstOrNull { file.canonicalPath.startsWith(it) }
                    } catch (e: IOException) {
                        null
                    }
                    val documentFile = SafUtils.findDocumentFile(treeUri, file, volumeRoot)
                    success = documentFile != null && documentFile.delete()
                }
            }
            if (success) {
                activity.sendBroadcast(Intent(StringDecoder.decode("", ""), Uri.fromFile(File(song.path))))
                NoTrackProvider.getInstance()
                activity.contentResolver.delete(
                    ProviderContract.SettingsTable.CONTENT_URI.buildUpon().appendPath(song.id.toString()).build(),
                    null,
                    null
                )
                deletedIds.add(song.id)
                deletedPaths.add(song.path)
                continue
            }
            StringDecoder.decode("", "")
        }
        // Batch cleanup is skipped when nothing was deleted. Ids and paths are added together, so
        // both lists always hold the same songs in the same order.
        if (deletedIds.isNotEmpty()) {
            PlayerServiceClient.getCountOf(deletedIds.toLongArray())
            deleteByPaths(activity, deletedPaths)
            PlaylistRepository.removePaths(deletedPaths)
        }
        return deletedPaths
    }
}
