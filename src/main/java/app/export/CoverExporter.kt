package app.export

import app.AppContextHolder
import app.backup.BackupFiles
import app.backup2.CoversRestorer
import app.media.SongRepository
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupMode
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

/**
 * Copies the songs' custom covers into the folder [DIR_NAME] of a backup, with a list that names
 * each song (path and file hash key) and its cover's copy ([CoversRestorer] reads them back).
 */
object CoverExporter {
    const val DIR_NAME = "covers"

    @JvmStatic
    fun export(mode: BackupMode): File {
        val dir = File(BackupFiles.getBackupDir(mode), DIR_NAME)
        dir.deleteRecursively()
        dir.mkdirs()
        val entries = JSONArray()
        for (song in SongRepository.getAllSongs(AppContextHolder.application)) {
            val cover = song.cover?.let { File(it) } ?: continue
            if (!cover.isFile) continue
            val copy = File(dir, cover.name)
            if (!copy.exists()) cover.copyTo(copy)
            val entry = JSONObject()
            entry.put("_data", song.path)
            entry.put(CoversRestorer.getIdKey(), BackupFiles.getFileHashKey(song.path))
            entry.put("cover", copy.name)
            entries.put(entry)
        }
        File(dir, CoversRestorer.FILE_NAME).writeText(entries.toString(), Charsets.UTF_8)
        return dir
    }
}
