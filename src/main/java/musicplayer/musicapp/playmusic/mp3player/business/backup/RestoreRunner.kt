/*
 * Turns a mixed list of UI items (cloud playlists and cloud song items) into restore tasks, and
 * builds a text summary of that same list. prepareItems first counts how many songs reference each
 * playlist UUID. It then maps each item to a playlist or song task, and every task shares one
 * LocalRestoreSink. It returns the tasks together with a suspend finalizer that flushes that sink.
 * The companion keeps a shared default instance whose flows can be read through the class name.
 */
package musicplayer.musicapp.playmusic.mp3player.business.backup

import android.content.Context
import app.backup.drive.DriveBackupStorage
import app.backup.service.RestorePlaylistTask
import app.backup.service.RestoreSongTask
import app.backup.service.SyncTask
import app.backup.items.CloudFileItem
import app.backup3.LocalRestoreSink
import dev.android.player.business.backup.model.BRMode
import dev.android.player.business.backup.model.CloudPlaylist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import runtime.probe.Logger2
import runtime.probe.RuntimeProbe
import strings.StringDecoder

/**
 * Forwards tag and onProgress unchanged to BackupRunner; this subclass only supplies the mode, the
 * task list and the title.
 */
class RestoreRunner(
    tag: String,
    onProgress: suspend (SyncTask, Long, Long) -> Unit,
) : BackupRunner(tag, onProgress) {

    companion object {
        /**
         * Built with a no-op progress callback, so the companion's flows expose this instance's
         * state, not that of other runners.
         */
        val DEFAULT_INSTANCE = RestoreRunner(
            StringDecoder.decode("", ""),
            { _, _, _ -> },
        )
        val MODE = BRMode.RESTORE

        // The shared runner's state, read through the class name.
        val finishInfoFlow get() = DEFAULT_INSTANCE.finishInfoFlow
        val batchProgressFlow get() = DEFAULT_INSTANCE.batchProgressFlow
        val runnerStatusFlow get() = DEFAULT_INSTANCE.runnerStatusFlow
    }

    /**
     * Always RESTORE, taken from the companion so instance and class agree.
     */
    override val mode: BRMode get() = MODE

    override fun prepareItems(
        app: Context,
        uiItems: List<Any>,
        storage: DriveBackupStorage,
    ): Pair<List<SyncTask>, suspend () -> Unit> {
        // Every restore task writes through this one sink, and the finalizer returned below
        // flushes it.
        val sink = LocalRestoreSink(app)

        // Number of songs that reference each playlist UUID
        val relationCounts = HashMap<String, Int>()
        // Example: two song items that both list UUID "a", one of which also lists "b", give a=2
        // and b=1. A UUID repeated inside one item's list is counted once per repetition.
        for (item in uiItems) {
            if (item is CloudFileItem) {
                for (uuid in item.playlistUuids) {
                    relationCounts[uuid] = (relationCounts[uuid] ?: 0) + 1
                }
            }
        }

        // The index passed to each task is the item's position in uiItems, so a skipped playlist
        // leaves a gap in the task indices. Any item that is neither type throws through error(),
        // which aborts the whole preparation.
        val tasks: List<SyncTask> = uiItems.mapIndexedNotNull { index, item ->
            when (item) {
                is CloudPlaylist -> {
                    // A playlist with an empty UUID gets no task; a warning is logged only when
                    // RuntimeProbe reports it is available.
                    if (item.uuid.isEmpty()) {
                        // Playlists without a UUID are skipped
                        val tag = StringDecoder.decode("", "")
                        if (RuntimeProbe.isAvailable()) {
                            Logger2.log('W', tag, StringDecoder.decode("", "") + item.name + "'", null)
                        }
                        null
                    } else {
                        // A playlist that no song in this list references gets a relation count of
                        // 0.
                        val relCount = relationCounts[item.uuid] ?: 0
                        RestorePlaylistTask(item, storage, sink, index, relCount)
                    }
                }
                is CloudFileItem -> RestoreSongTask(item.song, storage, sink, index, item.playlistUuids)
                else -> error(StringDecoder.decode("", "") + item.javaClass.name)
            }
        }

        // The finalizer runs the sink flush on Dispatchers.IO, so callers may invoke it from any
        // coroutine context.
        return Pair(tasks) {
            withContext(Dispatchers.IO) {
                sink.flush()
            }
        }
    }

    /**
     * Builds a summary of the playlists to restore with their songs, followed by
     * the songs that belong to none of those playlists.
     */
    override fun buildTitle(uiItems: List<Any>): String {
        // Items of other types are ignored here, unlike prepareItems, which throws on them.
        val playlists = uiItems.filterIsInstance<CloudPlaylist>()
        val files     = uiItems.filterIsInstance<CloudFileItem>()

        return buildString {
            append(
                StringDecoder.decode("", "") + playlists.size +
                    StringDecoder.decode("", "") + files.size + StringDecoder.decode("", "")
            )

            // A song whose UUID list names several of these playlists is listed under each of
            // them.
            playlists.forEach { pl ->
                val songs = files.filter { pl.uuid in it.playlistUuids }
                append('\n')
                append(
                    StringDecoder.decode("", "") + pl.name +
                        StringDecoder.decode("", "") + pl.uuid + StringDecoder.decode("", "")
                )
                append(
                    StringDecoder.decode("", "") +
                        (if (pl.coverFileName != null) StringDecoder.decode("", "") else StringDecoder.decode("", "")) +
                        StringDecoder.decode("", "")
                )
                append(StringDecoder.decode("", "") + songs.size + ")")
                songs.forEach { file ->
                    val s = file.song
                    append('\n')
                    append(StringDecoder.decode("", "") + s.fileName + StringDecoder.decode("", ""))
                    append(
                        StringDecoder.decode("", "") +
                            (if (s.props.coverFileName != null) StringDecoder.decode("", "") else StringDecoder.decode("", "")) +
                            StringDecoder.decode("", "")
                    )
                    append(
                        StringDecoder.decode("", "") +
                            (if (s.props.lyricFileName != null) StringDecoder.decode("", "") else StringDecoder.decode("", "")) +
                            StringDecoder.decode("", "")
                    )
                    append(StringDecoder.decode("", "") + Logger2.format(file.sizeBytes) + ")")
                }
            }

            // A song counts as an orphan when none of its UUIDs matches a playlist in this list; a
            // song with an empty UUID list is always an orphan, because none() on an empty list is
            // true.
            val orphans = files.filter { file ->
                file.playlistUuids.none { uid -> playlists.any { it.uuid == uid } }
            }
            if (orphans.isNotEmpty()) {
                append('\n')
                append(StringDecoder.decode("", "") + orphans.size + ")")
                orphans.forEach { file ->
                    val s = file.song
                    append('\n')
                    append(StringDecoder.decode("", "") + s.fileName + StringDecoder.decode("", ""))
                    append(
                        StringDecoder.decode("", "") +
                            (if (s.props.coverFileName != null) StringDecoder.decode("", "") else StringDecoder.decode("", "")) +
                            StringDecoder.decode("", "")
                    )
                    append(
                        StringDecoder.decode("", "") +
                            (if (s.props.lyricFileName != null) StringDecoder.decode("", "") else StringDecoder.decode("", "")) +
                            StringDecoder.decode("", "")
                    )
                    append(StringDecoder.decode("", "") + Logger2.format(file.sizeBytes) + ")")
                }
            }
        }
    }
}
