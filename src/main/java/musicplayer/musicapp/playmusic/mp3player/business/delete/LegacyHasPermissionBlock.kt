/*
 * Checks, below API 30 only, whether every existing song file is writable and stops with false at
 * the first file that isn't; from API 30 on it returns true without checking. Files under a known
 * storage root are judged through the saved document tree, and all other files through
 * File.canWrite.
 */
package musicplayer.musicapp.playmusic.mp3player.business.delete

import android.net.Uri
import android.os.Build
import dev.android.player.framework.data.model.Song
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

class LegacyHasPermissionBlock(
    val songs: List<Song>
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        var hasPermission = true
        if (Build.VERSION.SDK_INT < 30) {
            val roots = SafUtils.getExternalStorageRoots()
            var treeUri: Uri? = null
            // The saved tree Uri is read at most once per call, at the first file that needs it,
            // even when it turns out to be null.
            var treeUriLoaded = false
            for (song in songs) {
                val file = File(song.path)
                // Missing files are skipped, so a list of only missing files, or an empty list,
                // yields true.
                if (file.exists()) {
                    val volumeRoot = try {
                        val canonicalPath = file.canonicalPath
                        roots.firstOrNull { canonicalPath.startsWith(it) }
                    } catch (e: IOException) {
                        null
                    }
                    if (volumeRoot != null) {
                        // Files on a storage volume are only writable through the saved document tree
                        if (!treeUriLoaded) {
                            val treeUriString = SafUtils.getSavedTreeUri()
                            treeUri = if (treeUriString != null) Uri.parse(treeUriString) else null
                            treeUriLoaded = true
                        }
                        val loadedTreeUri = treeUri
                        if (loadedTreeUri != null) {
                            val documentFile = SafUtils.findDocumentFile(loadedTreeUri, file, volumeRoot)
                            if (documentFile != null && documentFile.canWrite()) {
                                continue
                            }
                        }
                    } else if (file.canWrite()) {
                        continue
                    }
                    // Reached when the tree is absent, when the document can't be found or isn't
                    // writable, or when a plain file isn't writable.
                    hasPermission = false
                    break
                }
            }
        }
        return hasPermission
    }
}
