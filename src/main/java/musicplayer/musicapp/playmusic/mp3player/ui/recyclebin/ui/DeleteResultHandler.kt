/*
 * Handles the result of the system delete request that deleteSelectedSongs launches after storing
 * the songs in viewModel.pendingDelete. On RESULT_OK it logs an event with the count label and
 * passes the stored songs to commitDelete on the IO dispatcher. Otherwise, if the result carries
 * data, it shows a failure toast.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui

import android.app.Activity
import android.widget.toast.ToastCompat

import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope

import androidx.activity.result.ActivityResultCallback
import bitmaps.ThemeUtils
import analytics.EventTracker as EventLog
import format.TextFormatter
import strings.StringDecoder
import app.fileutil.StringUtilsKt
import app.text.StringConcat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import musicplayer.musicapp.playmusic.mp3player.R

class DeleteResultHandler(val activity: RecycleBinActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val vm = activity.viewModel
            val pending = vm.pendingDelete.takeIf { it.isNotEmpty() }
            if (pending != null) {
                EventLog.log(
                    StringConcat.join("", "", StringDecoder.decode("", ""), "", ""),
                    StringDecoder.decode("", "") + RecycleBinViewModel.countLabel(pending.size)
                )
                // The list is cleared before the coroutine starts, so a later result cannot commit
                // the same songs twice. The local pending still holds the list for commitDelete.
                vm.pendingDelete = emptyList()
                vm.viewModelScope.launch(Dispatchers.IO) { vm.commitDelete(pending) }
            }
        } else result.data?.let {
            val string = activity.getString(
                if (activity.viewModel.pendingDelete.size > 1) R.string.some_files_could_not_be_deleted
                else R.string.file_could_not_be_deleted
            )
            ToastCompat.e(
                false, activity, false,
                StringUtilsKt.buildStyledText(
                    TextFormatter.format(arrayOf<Any?>(), 1, string, "", ""),
                    activity, ThemeUtils.resolveThemeColor(activity, R.attr.colorOnBackground), 4
                )
            ).g()

        }
    }
}
