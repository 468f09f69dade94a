package app.restore

import app.backup.BackupFiles
import dev.android.player.framework.data.model.Song

/** The songs on this device that restored items are matched against: by path, or by file hash key. */
class RestoreSource(val items: List<Song>) {
    val songs: List<Song> get() = items

    private val byPath: Map<String, Song> by lazy { items.associateBy { it.path } }

    val songMapLazy: Lazy<Map<String, Song>> = lazy { items.associateBy { BackupFiles.getFileHashKey(it.path) } }

    fun songMap(): Map<String, Song> = byPath
}
