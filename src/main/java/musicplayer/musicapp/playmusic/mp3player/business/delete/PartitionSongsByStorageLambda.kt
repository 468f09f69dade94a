/*
 * Splits songs into those on removable storage and all others, for separate delete handling.
 * Device volumes are checked first; with none, with no removable one, or on failure, every song
 * goes to the second list without per-file checks. Otherwise each song's parent folder is resolved
 * to a storage volume once and cached, so songs sharing a folder cost one lookup.
 */
package musicplayer.musicapp.playmusic.mp3player.business.delete

import android.content.Context
import android.os.storage.StorageManager
import dev.android.player.framework.data.model.Song
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import strings.StringDecoder

/**
 * Splits songs into two groups:
 *  - Group 1: songs on removable storage
 *  - Group 2: all other songs (non-removable storage, or without a path)
 */
class PartitionSongsByStorageLambda(
    private val songs: List<Song>,
    private val context: Context,
) {
    /** @return Pair(Group 1 = on removable storage, Group 2 = all other songs) */
    suspend operator fun invoke(): Pair<List<Song>, List<Song>> {
        // An empty input returns two empty lists without touching the system service.
        if (songs.isEmpty()) return Pair(emptyList(), emptyList())
        val storageManager = context.getSystemService(StringDecoder.decode("", "")) as StorageManager
        try {
            val volumes = storageManager.storageVolumes
            // With no volumes reported, no song can be placed on removable storage.
            if (volumes.isEmpty()) return Pair(emptyList(), songs)
            val hasRemovable = volumes.any { it.isRemovable }
            if (!hasRemovable) return Pair(emptyList(), songs)
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure while listing volumes keeps every song in the second group.
            return Pair(emptyList(), songs)
        }

        val onRemovable = ArrayList<Song>()
        val onInternal = ArrayList<Song>()
        // The cache is keyed by parent folder: "/a/x.mp3" and "/a/y.mp3" share one lookup of "/a".
        val pathCache = HashMap<String, Boolean>()
        songs.forEach { song ->
            val path = song.path
            // Songs without a usable path cannot be resolved to a volume.
            if (path == null || path.isBlank()) {
                onInternal.add(song)
            } else {
                // A path without a parent is looked up as itself.
                val parentPath = File(path).parent ?: path
                val isRemovable =
                    pathCache.getOrPut(parentPath) {
                        try {
                            // A null volume, meaning the file is on no known volume, counts as not
                            // removable.
                            storageManager.getStorageVolume(File(parentPath))
                                ?.isRemovable == true
                        } catch (e: Exception) {
                            // A failed lookup is cached as false, so that folder is not retried.
                            e.printStackTrace()
                            false
                        }
                    }
                if (isRemovable) {
                    onRemovable.add(song)
                } else {
                    onInternal.add(song)
                }
            }
        }
        return Pair(onRemovable, onInternal)
    }
}
