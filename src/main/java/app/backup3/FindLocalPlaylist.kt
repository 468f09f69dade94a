/*
 * Looks up a stored playlist for a backup restore and returns it as a LocalPlaylist with its song
 * file names and optional cover. A stored uuid must be non-empty to match, so a null uuid argument
 * can only succeed through the name fallback. Song paths come from a database query bound to the
 * matched playlist's id. Returns null when neither key finds a playlist.
 */
package app.backup3

import app.database2.DatabaseProvider
import dev.android.player.business.backup.model.LocalPlaylist
import dev.android.player.business.backup.model.LocalSubResource
import java.io.File
import java.util.Collections
import app.library.db.PlaylistRepository
import runtime.probe.Logger2
import runtime.probe.RuntimeProbe
import app.sqlite.SQLiteQueryBuilder
import app.util4.MidiLoader

class FindLocalPlaylist(
    private val sink: LocalRestoreSink,
    private val name: String?,
    private val uuid: String?,
) {
    fun run(): LocalPlaylist? {
        val ctx = sink.context
        val playlists = PlaylistRepository.getPlaylists(ctx)
        // Match by uuid first, then fall back to a non-blank name
        val playlist = playlists.firstOrNull { !it.uuid.isNullOrEmpty() && it.uuid == uuid }
            ?: name?.takeIf { !it.isBlank() }?.let { fallback ->
                playlists.firstOrNull { it.name == fallback }
            } ?: return null
        val db = DatabaseProvider.getDatabase(ctx)
        val builder = SQLiteQueryBuilder("").apply {
            columns = arrayOf("")
            selection = ""
            selectionArgs = arrayOf(playlist.id)
            orderBy = ""
        }
        val paths = db.queryWithDistinct("", builder.build()).s(MidiLoader(18))
            .p(1L, io.reactivex.rxjava3.internal.operators.observable.l_2.a)
            .c(Collections.emptyList<String>())
        // Only the last path segment is kept, e.g. /music/a.mp3 becomes a.mp3, so directories are
        // dropped.
        val songFileNames = paths.map { path -> File(path).name }
        // A null or blank cover path yields no cover resource.
        val coverResource = playlist.cover2?.takeUnless { it.isBlank() }?.let { path ->
            val file = File(path)
            LocalSubResource(file, file.name)
        }
        if (RuntimeProbe.isEnabled()) {
            Logger2.log(
                'D',
                "",
                "" + uuid + "" + name + "" + playlist.name + "" + songFileNames.size + "" + coverResource?.fileName,
                null,
            )
        }
        // A null uuid or name on the stored playlist becomes an empty string.
        return LocalPlaylist(
            uuid = playlist.uuid ?: "",
            name = playlist.name ?: "",
            songFileNames = songFileNames,
            cover = coverResource,
        )
    }
}
