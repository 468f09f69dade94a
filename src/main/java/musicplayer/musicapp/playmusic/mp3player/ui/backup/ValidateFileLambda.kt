/*
 * Checks whether a picked URI looks like a usable backup archive for the given pick type. For a
 * document URI, the document id after its first colon must contain one of two expected name
 * fragments. Other URIs skip this name check. The content is then read as a zip, and matching
 * entry names set hasCore and hasPlaylist. An exception or a stream that cannot be opened yields
 * false.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import app.AppContextHolder
import dev.android.player.framework.data.model.BackupSettings
import java.util.zip.ZipInputStream

class ValidateFileLambda(
    private val uri: Uri,
    private val context: Context,
    private val pickType: RestoreFilePicker.PickType
) {
    suspend operator fun invoke(): Boolean {
        val app = AppContextHolder.application
        // For a document id such as "primary:Music/a.zip", the part after the first colon,
        // "Music/a.zip", becomes the name. An id without a colon is used whole.
        val name = if (DocumentsContract.isDocumentUri(app, uri)) {
            DocumentsContract.getDocumentId(uri).let {
                val index = it.indexOf(':')
                if (index >= 0) {
                    it.substring(index + 1)
                } else {
                    it
                }
            }
        } else {
            null
        }
        // The name must contain at least one of the two fragments, each taken after its last
        // slash. With no match, the file is rejected before it is opened.
        if (name != null) {
            val names = listOf(
                strings.StringDecoder.i("", "").substringAfterLast('/'),
                strings.StringDecoder.i("", "").substringAfterLast('/')
            )
            var match = false
            if (names.isNotEmpty()) {
                for (n in names) {
                    if (name.contains(n)) {
                        match = true
                        break
                    }
                }
            }
            if (!match) {
                return false
            }
        }

        // runCatching turns any failure while opening or unzipping into false, and a null stream
        // from openInputStream also gives false.
        return runCatching {
            context.contentResolver.openInputStream(uri)?.use { stream ->
                var hasCore = false
                var hasPlaylist = false
                ZipInputStream(stream).use { zis ->
                    var entry = zis.nextEntry
                    while (entry != null) {
                        // The when branches are tried in order, so an entry name that matches
                        // several markers only triggers the first matching branch.
                        when {
                            entry.name.contains(strings.StringDecoder.i("", "")) -> {
                                hasCore = true
                            }

                            entry.name.contains(strings.StringDecoder.i("", "")) -> {
                                hasPlaylist = true
                            }

                            // A settings entry is parsed from UTF-8 JSON and overwrites both
                            // flags. A failed parse can therefore clear flags that earlier entries
                            // had set.
                            entry.name.contains(strings.StringDecoder.i("", "")) -> {
                                val temp = String(zis.readBytes(), Charsets.UTF_8)
                                val settings = BackupSettings().fromJson(temp)
                                hasCore = settings != null
                                hasPlaylist = settings?.playlists == true
                            }

                            entry.name.contains(strings.StringDecoder.i("", "")) -> {
                                hasCore = true
                                hasPlaylist = true
                            }
                        }
                        // Scanning stops as soon as both flags are set, so any later entries,
                        // including a settings entry, are never read.
                        if (hasCore && hasPlaylist) {
                            break
                        }
                        entry = zis.nextEntry
                    }
                }
                // Every pick type needs hasCore, and only PLAYLIST_FILE also needs hasPlaylist.
                // For example, an archive with only a core marker passes for ALL_FILE but fails
                // for PLAYLIST_FILE.
                hasCore && (pickType != RestoreFilePicker.PickType.PLAYLIST_FILE || hasPlaylist)
            } ?: false
        }.getOrDefault(false)
    }
}
