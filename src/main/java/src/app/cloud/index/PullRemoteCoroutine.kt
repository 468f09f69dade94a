/*
 * Starts the remote song and playlist listings, plus the two attachment listings when not forcing
 * a full refresh, as async jobs in the caller's scope. Only after all of them have started does it
 * await each one and bundle the results into a RefreshResult. The lyric and cover id sets are null
 * when forceFull is set.
 */
package app.cloud.index

import app.backup.drive.ListPlaylistsCoroutine
import app.backup.drive.ListSongsBlock
import dev.android.player.business.backup.model.AttachmentKind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Fires off four concurrent coroutines:
 * 1. Remote file list scan (songs)
 * 2. Remote file list scan (playlists)
 * 3. Lyric attachment file IDs (skipped when [RefreshState.forceFull])
 * 4. Cover attachment file IDs (skipped when [RefreshState.forceFull])
 */
class PullRemoteCoroutine(
    private val index: CloudIndex,
    private val state: RefreshState,
) {
    suspend fun pull(scope: CoroutineScope): CloudIndex.RefreshResult {
        val songJob = scope.async {
            coroutineScope { ListSongsBlock(index.remote)() }
        }

        val playlistDeferred = scope.async {
            coroutineScope { ListPlaylistsCoroutine(index.remote)() }
        }

        // No job is created here when forceFull is set, so the safe call at await yields null
        // instead of an id set.
        val lyricFileIdsDeferred = if (!state.forceFull) {
            scope.async {
                index.listAttachmentsForReconcile(AttachmentKind.LYRIC)
            }
        } else null

        val coverFileIdsDeferred = if (!state.forceFull) {
            scope.async {
                index.listAttachmentsForReconcile(AttachmentKind.COVER)
            }
        } else null

        // Every job has already started, so the total wait is set by the slowest listing, not by
        // the sum of all of them.
        val songs = songJob.await()
        val playlists = playlistDeferred.await()
        val lyricFileIds = lyricFileIdsDeferred?.await()
        val coverFileIds = coverFileIdsDeferred?.await()

        return CloudIndex.RefreshResult(songs, playlists, lyricFileIds, coverFileIds)
    }
}
