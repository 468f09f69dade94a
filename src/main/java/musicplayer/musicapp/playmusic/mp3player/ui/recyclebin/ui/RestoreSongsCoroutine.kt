/*
 * Asks the system to restore selected recycle-bin songs. The ids are filtered through
 * TrashRequests.filterTrashedByTimestamp and the songs are cut down to the confirmed ids.
 * TrashRequests.createTrashRequest then builds the IntentSender that restoreLauncher launches,
 * with the songs stored in viewModel.pendingRestore for RestoreResultHandler. An empty confirmed
 * list or a null sender ends in a failure toast.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui

import android.widget.toast.ToastCompat

import androidx.activity.result.IntentSenderRequest

import bitmaps.ThemeUtils
import format.TextFormatter
import app.fileutil.StringUtilsKt
import app.trash.TrashSong
import app.recyclebin.TrashRequests

import musicplayer.musicapp.playmusic.mp3player.R

suspend fun RecycleBinActivity.restoreSelectedSongs(songs: ArrayList<TrashSong>) {
    // Keep only the ids confirmed by the trash store
    val songIds = songs.map { it.songId }
    val confirmed: List<Long> = TrashRequests.filterTrashedByTimestamp(songIds, this, true)
    if (confirmed.isEmpty()) {
        val err = getString(
            if (songs.size <= 1) R.string.file_could_not_be_restored2
            else R.string.some_files_could_not_be_restored2
        )
        ToastCompat.e(
            false, this@restoreSelectedSongs, false,
            StringUtilsKt.buildStyledText(
                TextFormatter.format(arrayOf<Any?>(), 1, err, "", ""),
                this@restoreSelectedSongs,
                ThemeUtils.resolveThemeColor(this@restoreSelectedSongs, R.attr.colorOnBackground),
                4
            )
        ).g()
        return
    }
    val confirmedSet = confirmed.toHashSet()
    val pending = songs.filter { it.songId in confirmedSet }
    // Unlike the delete path, there is no 1000-id limit and no try/catch here, so an exception
    // from createTrashRequest reaches the calling coroutine.
    val sender = TrashRequests.createTrashRequest(this@restoreSelectedSongs, confirmed, false)
    if (sender != null) {
        // pendingRestore is set before launching because RestoreResultHandler reads it when the
        // result arrives.
        viewModel.pendingRestore = pending
        restoreLauncher.launch(IntentSenderRequest.Builder(sender).build())
    } else {
        val msg = getString(
            if (songs.size <= 1) R.string.file_could_not_be_restored2 else R.string.some_files_could_not_be_restored2
        )
        ToastCompat.e(
            false, this, false,
            StringUtilsKt.buildStyledText(
                TextFormatter.format(arrayOf<Any?>(), 1, msg, "", ""),
                this, ThemeUtils.resolveThemeColor(this, R.attr.colorOnBackground), 4
            )
        ).g()
    }
}
