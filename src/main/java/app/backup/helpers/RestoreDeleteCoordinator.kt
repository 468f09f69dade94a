package app.backup.helpers

import app.backup3.GoogleDriveManager
import app.callbacks2.LazyValueFactory
import app.sort.dialog.LazyInitializer
import app.ui.helpers.ProviderFactory
import dev.android.player.business.backup.model.CloudPlaylist
import dev.android.player.business.backup.model.CloudSong
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import analytics.EventTracker as EventLogger
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.SelectorStateUpdater
import stats.CountBuckets
import strings.StringDecoder

/**
 * Coordinates deleting backed-up songs and playlists from the cloud and from the local cloud index.
 */
internal class RestoreDeleteCoordinator(
    private val repository: LazyInitializer,
    private val playlistStore: ProviderFactory,
    internal val songRepository: LazyValueFactory,
    internal val viewModel: SelectorStateUpdater,
) {
    var collectJob: Job? = null

    val pendingRequest = MutableStateFlow<DeleteLocalRequest?>(null)
    private val confirms = pendingRequest.asStateFlow()
    val eventFlow = MutableSharedFlow<BackupEvent>(replay = 1, extraBufferCapacity = 4)
    private val events = eventFlow.asSharedFlow()

    private val deleteRunning = AtomicBoolean(false)

    /** Set to stop deleting after the item in progress. */
    val running: AtomicBoolean get() = deleteRunning
    val deleting: AtomicBoolean get() = deleteRunning

    /** Logs the bucketed counts of the deleted items. */
    fun showProgress(
        banner: Int,
        total: Int
    ) {
        EventLogger.logEvent(StringDecoder.decode("", ""), CountBuckets.countBucketLabel(total))
        EventLogger.logEvent(
            StringDecoder.decode(
                "",
                ""
            ), CountBuckets.playlistBucketLabel(banner)
        )
    }

    // Only a failure to delete the main file counts; a failed cover delete is ignored.
    suspend fun tryDeletePlaylistOnCloud(pl: CloudPlaylist): Boolean =
        runCatching {
            GoogleDriveManager.deleteFile(pl.fileId)
            pl.coverFileId?.let { runCatching { GoogleDriveManager.deleteFile(it) } }
        }.isSuccess

    // Only a failure to delete the main file counts; failed cover or lyric deletes are ignored.
    suspend fun tryDeleteSongOnCloud(song: CloudSong): Boolean =
        runCatching {
            GoogleDriveManager.deleteFile(song.fileId)
            song.props.coverFileId?.let { runCatching { GoogleDriveManager.deleteFile(it) } }
            song.props.lyricFileId?.let { runCatching { GoogleDriveManager.deleteFile(it) } }
        }.isSuccess

    sealed class DeleteOutcome {
        object Empty : DeleteOutcome()

        object Success : DeleteOutcome()

        object Cancelled : DeleteOutcome()

        data class Total(
            val processed: Int,
            val total: Int
        ) : DeleteOutcome()

        data class Count(
            val done: Int,
            val total: Int
        ) : DeleteOutcome()
    }

    data class Span(
        val start: Int,
        val end: Int
    )
}
