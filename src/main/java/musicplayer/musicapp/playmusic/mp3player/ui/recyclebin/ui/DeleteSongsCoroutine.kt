/*
 * Asks the system to delete selected recycle-bin songs from MediaStore. The ids are filtered
 * through TrashRequests.filterTrashedByTimestamp, and the songs are cut down to the ids that
 * remain. On Android 11 or later a MediaStore delete request is then built and launched through
 * deleteLauncher, with the songs kept in viewModel.pendingDelete for DeleteResultHandler to
 * commit. Every path that does not launch the request shows a failure toast.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui

import android.content.ContentUris
import android.content.IntentSender
import android.os.Build
import android.provider.MediaStore
import android.widget.toast.ToastCompat

import androidx.activity.result.IntentSenderRequest

import bitmaps.ThemeUtils
import format.TextFormatter
import strings.StringDecoder
import app.fileutil.StringUtilsKt
import app.trash.TrashSong
import app.recyclebin.TrashRequests

import musicplayer.musicapp.playmusic.mp3player.R

suspend fun RecycleBinActivity.deleteSelectedSongs(songs: ArrayList<TrashSong>) {
    // Keep only the ids confirmed by the trash store
    val songIds = songs.map { it.songId }
    val confirmed: List<Long> = TrashRequests.filterTrashedByTimestamp(songIds, this, true)
    if (confirmed.isEmpty()) {
        // The message depends on songs.size, not on the confirmed count, so a single selected song
        // gives the singular text.
        val err = getString(
            if (songs.size <= 1) R.string.file_could_not_be_deleted
            else R.string.some_files_could_not_be_deleted
        )
        ToastCompat.e(
            false, this@deleteSelectedSongs, false,
            StringUtilsKt.buildStyledText(
                TextFormatter.format(arrayOf<Any?>(), 1, err, "", ""),
                this@deleteSelectedSongs,
                ThemeUtils.resolveThemeColor(this@deleteSelectedSongs, R.attr.colorOnBackground),
                4
            )
        ).g()
        return
    }
    val confirmedSet = confirmed.toHashSet()
    // Example: for songs with ids 5, 7 and 9 and confirmed [5, 9], pending keeps the songs for 5
    // and 9. The HashSet makes each lookup constant time.
    val pending = songs.filter { it.songId in confirmedSet }

    // More than 1000 ids shows this toast, and then, because sender is null, the failure toast
    // below as well.
    val sender: IntentSender? = if (confirmed.size > 1000) {
        // Too many items for a single system request
        ToastCompat.e(
            true, this@deleteSelectedSongs, false, getString(2131952599, StringDecoder.decode("", ""))
        ).g()
        null
    } else try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Ids of 0 or below get no URI, but their songs stay in pending. If no URI remains, no
            // request is made and sender is null.
            val trashPermissionUri = confirmed
                .filter { it > 0 }
                .map { id ->
                    ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id)
                }

            // Ask the system to confirm deleting from MediaStore
            if (trashPermissionUri.isNotEmpty())
                MediaStore.createDeleteRequest(contentResolver, trashPermissionUri).intentSender
            else null
        } else null
    } catch (err: Exception) {
        StringDecoder.decode("", "")
        null
    }
    if (sender != null) {
        // pendingDelete must be set before launching, since DeleteResultHandler reads it when the
        // result comes back.
        viewModel.pendingDelete = pending
        deleteLauncher.launch(IntentSenderRequest.Builder(sender).build())
    } else {
        val msg = getString(
            if (songs.size <= 1) R.string.file_could_not_be_deleted else R.string.some_files_could_not_be_deleted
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
