package app.backup2

import android.content.Context
import app.backup.BackupFiles
import app.backup.BackupLog
import app.export.CoverExporter
import app.fileutil.SongExclusions
import app.hidden.ui.HideSongsHelper
import app.library.db.LibraryWriter
import app.library.db.PlaylistRepository
import app.lyrics.LyricsRepository
import app.mediacache.CacheConfigLoader
import app.prefs.FileUtils
import app.restore.RestoreSource
import dev.android.player.framework.data.model.Song
import dev.android.player.lyrics.provider.data.LyricsFile
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

// The parts of a local backup that are put back from the unpacked backup folder, beside
// MusicTagRestorer and RestoreSortConfig. Each reads its file of that folder and skips the part
// when the file is missing. The file names follow the other parts' "<Part>BackupConfig.conf".

/** The songs of a backup entry: by its path, else by its file hash key. */
private fun RestoreSource?.findSong(path: String?, hashKey: String?): Song? {
    val byPath = if (path != null) this?.songMap()?.get(path) else null
    if (byPath != null) return byPath
    return if (hashKey != null) this?.songMapLazy?.value?.get(hashKey) else null
}

private fun readArray(file: File): JSONArray? =
    if (file.exists()) JSONArray(file.readText()) else null

private fun JSONObject.optText(name: String): String? =
    if (has(name) && !isNull(name)) optString(name) else null

/** Puts back the songs' custom covers: each entry names a song and the cover file kept beside it. */
object CoversRestorer : BackupRestorer {
    const val FILE_NAME = "CoversBackupConfig.conf"

    fun restoreCovers(context: Context, restoreDir: File, source: RestoreSource?) {
        // CoverExporter keeps the list and the covers in their own folder of the backup.
        val backupDir = File(restoreDir, CoverExporter.DIR_NAME).takeIf { it.isDirectory } ?: restoreDir
        val entries = readArray(File(backupDir, FILE_NAME)) ?: run {
            BackupLog.logDebug(tag(), "$FILE_NAME not found")
            return
        }
        val coverDir = File(FileUtils.getPicturesDir(context)).also { it.mkdirs() }
        for (i in 0 until entries.length()) {
            val entry = entries.optJSONObject(i) ?: continue
            val song = source.findSong(entry.optText("_data"), entry.optText(getIdKey())) ?: continue
            // CoversBackup keeps the copied cover's name under its own key; "cover" is read first.
            val coverName = entry.optText("cover") ?: entry.optText("") ?: continue
            val cover = File(backupDir, coverName)
            if (!cover.exists()) continue
            val target = File(coverDir, cover.name)
            cover.copyTo(target, overwrite = true)
            song.cover = target.absolutePath
            LibraryWriter.upsertSong(context, song)
        }
    }
}

/** Puts back the saved lyrics: each entry names the lyrics file kept beside it and its lyrics key. */
object LyricsRestorer : BackupRestorer {
    const val FILE_NAME = "LyricsBackupConfig.conf"

    fun restoreLyrics(context: Context, restoreDir: File, source: RestoreSource?) {
        // LyricsExporter keeps the list and the lyrics files in their own folder of the backup.
        val backupDir = File(restoreDir, BackupFiles.LYRICS_DIR).takeIf { it.isDirectory } ?: restoreDir
        val entries = readArray(File(backupDir, FILE_NAME)) ?: run {
            BackupLog.logDebug(tag(), "$FILE_NAME not found")
            return
        }
        val lyricsDir = File(context.filesDir, "lyrics").also { it.mkdirs() }
        for (i in 0 until entries.length()) {
            val entry = entries.optJSONObject(i) ?: continue
            val key = entry.optText("key") ?: continue
            val fileName = entry.optText("file") ?: continue
            val saved = File(backupDir, fileName)
            if (!saved.exists()) continue
            val target = File(lyricsDir, saved.name)
            saved.copyTo(target, overwrite = true)
            val lyrics = LyricsFile()
            lyrics.key = key
            lyrics.path = target.absolutePath
            lyrics.sources = entry.optText("sources")
            lyrics.extension = entry.optText("extension") ?: target.extension
            lyrics.update = System.currentTimeMillis()
            LyricsRepository.saveLyricsFile(lyrics)
        }
    }
}

/** Puts back the playlists: each entry is a playlist name and the paths of its songs. */
object PlaylistRestorer : BackupRestorer {
    const val FILE_NAME = "PlaylistsBackupConfig.conf"

    fun restorePlaylists(context: Context, backupDir: File, source: RestoreSource?) {
        val entries = readArray(File(backupDir, FILE_NAME)) ?: run {
            BackupLog.logDebug(tag(), "$FILE_NAME not found")
            return
        }
        for (i in 0 until entries.length()) {
            val entry = entries.optJSONObject(i) ?: continue
            val name = entry.optText("name") ?: continue
            val paths = entry.optJSONArray("paths") ?: JSONArray()
            val songPaths = ArrayList<String>()
            for (j in 0 until paths.length()) {
                val path = paths.optString(j)
                // A song that moved since the backup is found again by its file hash key.
                val song = source.findSong(path, BackupFiles.getFileHashKey(path))
                songPaths.add(song?.path ?: path)
            }
            var playlistId = PlaylistRepository.getPlaylistIdByName(name)
            if (playlistId <= 0L) {
                playlistId = PlaylistRepository.createPlaylist(11, name, null)
            }
            if (playlistId > 0L && songPaths.isNotEmpty()) {
                PlaylistRepository.addSongs(playlistId, songPaths)
            }
        }
    }
}

/** Puts back the scan settings, the excluded folders and the hidden songs (ScanHiddenBackupConfig.conf). */
object HideSettingsRestorer : BackupRestorer {
    const val FILE_NAME = "ScanHiddenBackupConfig.conf"

    fun restoreHideSettings(context: Context, backupDir: File, source: RestoreSource?) {
        val file = File(backupDir, FILE_NAME)
        if (!file.exists()) {
            BackupLog.logDebug(tag(), "$FILE_NAME not found")
            return
        }
        val root = JSONObject(file.readText())
        CacheConfigLoader.getPrefs(context).edit()
            .putLong("size", root.optLong("size", -1L))
            .putLong("duration", root.optLong("duration", -1L))
            .apply()

        val excludes = pathsOf(root.optJSONArray("exclude"))
        if (excludes.isNotEmpty()) {
            SongExclusions.updateExclusions(excludes, ArrayList())
        }

        val hidden = pathsOf(root.optJSONArray("hidden_songs"))
            .mapNotNull { path -> source.findSong(path, BackupFiles.getFileHashKey(path)) }
            .mapNotNull { song -> song.newInstance()?.also { it.isHide = 1 } }
        if (hidden.isNotEmpty()) {
            HideSongsHelper.hideSongs(hidden)
        }
    }

    /** The paths of a list whose items are paths or rows with a "_data" or "path" column. */
    private fun pathsOf(array: JSONArray?): MutableList<String> {
        val paths = ArrayList<String>()
        if (array == null) return paths
        for (i in 0 until array.length()) {
            val item = array.opt(i)
            val path = when (item) {
                is JSONObject -> item.optText("_data") ?: item.optText("path")
                is String -> item
                else -> null
            }
            if (!path.isNullOrEmpty()) paths.add(path)
        }
        return paths
    }
}
