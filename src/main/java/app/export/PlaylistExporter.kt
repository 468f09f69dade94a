/*
 * Reads every playlist and the song paths of each by its id, builds one JSON array in memory, then
 * writes it to the backup file for the given mode in place of any earlier one.
 */
package app.export

import app.AppContextHolder
import app.backup.BackupFiles
import app.backup2.PlaylistRestorer
import app.library.db.PlaylistRepository
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupMode
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

/** Writes the playlists of a backup: each playlist's name and the paths of its songs ([PlaylistRestorer] reads them back). */
object PlaylistExporter {

    @JvmStatic
    fun export(mode: BackupMode): File {
        val context = AppContextHolder.application
        val entries = JSONArray()
        for (playlist in PlaylistRepository.getPlaylists(context)) {
            val paths = JSONArray()
            // An empty playlist is still written, with an empty paths array.
            for (path in PlaylistRepository.getSongPaths(context, playlist.id)) {
                paths.put(path)
            }
            entries.put(JSONObject().put("name", playlist.name).put("paths", paths))
        }
        val target = BackupFiles.getBackupFile(mode, PlaylistRestorer.FILE_NAME)
        target.delete()
        // The whole array is written as UTF-8 in one step, and the file written is returned.
        target.writeText(entries.toString(), Charsets.UTF_8)
        return target
    }
}
