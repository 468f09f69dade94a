/*
 * Handles the result of the system request that restoreSelectedSongs launches after storing the
 * songs in viewModel.pendingRestore. On RESULT_OK it sends a local broadcast, logs the count,
 * commits the stored songs on the IO dispatcher and resets KEY_HAS_RECYCLED in trashPreferences. A
 * non-OK result with data shows a failure toast, and one without data does nothing.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui

import android.app.Activity
import android.content.Intent
import android.widget.toast.ToastCompat

import androidx.activity.result.ActivityResult
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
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

class RestoreResultHandler(val activity: RecycleBinActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {

            // Local broadcast after the system accepted the request
            G0.a_2.a(activity).c(
                Intent(StringDecoder.decode("", ""))
            )

            val vm = activity.viewModel
            val pending = vm.pendingRestore.takeIf { it.isNotEmpty() }
            if (pending != null) {
                EventLog.log(
                    StringConcat.join("", "", StringDecoder.decode("", ""), "", ""),
                    StringDecoder.decode("", "") + RecycleBinViewModel.countLabel(pending.size)
                )
                // The list is cleared before launching, so a repeated result cannot restore the
                // same songs twice.
                vm.pendingRestore = emptyList()
                vm.viewModelScope.launch(Dispatchers.IO) { vm.commitRestore(pending) }
            }

            activity.lifecycleScope.launch(Dispatchers.IO){
                // edit(true) commits synchronously instead of applying, which is why it runs on
                // the IO dispatcher. It runs on every RESULT_OK, even when pendingRestore was
                // empty.
                activity.trashPreferences.edit(true) {
                    putBoolean(KEY_HAS_RECYCLED, false)
                }
            }

        } else result.data?.let {
            // pendingRestore is still set on this path, so its size picks the text: more than one
            // song gives the plural message.
            val string = activity.getString(
                if (activity.viewModel.pendingRestore.size > 1) R.string.some_files_could_not_be_restored2 else R.string.file_could_not_be_restored2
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
