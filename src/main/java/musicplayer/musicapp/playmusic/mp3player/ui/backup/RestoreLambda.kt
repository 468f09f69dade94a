/*
 * Runs a restore pick as a single suspend call. It adds a picker fragment that holds this
 * coroutine's continuation and suspends until that fragment resumes it with a pick result. On
 * success it loads the backup file info on the IO dispatcher and shows the restore tips dialog.
 * The fragment tag, the stored continuation and the shared RestoreFilePicker.currentPicker field
 * link this call to the fragment, and currentPicker is cleared once the result has been handled.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.AppContextHolder
import app.backup.BackupFileInfoLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.RestoreSelectedTipsDialog
import app.backup2.RestoreCallback
import app.backup2.RestoreCallbackWrapper
import analytics.EventTracker

class RestoreLambda(
    private val activity: AppCompatActivity,
    private val pickType: RestoreFilePicker.PickType,
    private val resultCallback: RestoreFilePicker.ResultCallback,
    private val enabled: Boolean,
    private val listener: RestoreCallback
) {
    suspend operator fun invoke() {
        val fm = activity.supportFragmentManager
        // The call suspends until the picker fragment resumes the stored continuation. If the
        // coroutine is cancelled, this throws instead of returning a result.
        val result = suspendCancellableCoroutine<RestoreFilePicker.PickResult> { cont ->
            val oldFragment = fm.findFragmentByTag(RestoreFilePicker.FRAGMENT_TAG) as? RestoreFilePicker.PickerFragment
            // An earlier picker found under the same tag has its pending continuation cancelled
            // and is removed first, so it cannot resume later alongside the new one.
            oldFragment?.let {
                it.continuation?.cancel()
                it.continuation = null
                fm.beginTransaction().remove(it).commitAllowingStateLoss()
            }

            val fragment = RestoreFilePicker.PickerFragment().apply {
                arguments = bundleOf(
                    strings.StringDecoder.i("", "") to pickType,
                    strings.StringDecoder.i("", "") to enabled
                )
                continuation = cont
                this.resultCallback = this@RestoreLambda.resultCallback
            }
            // Container id 0 adds the fragment without a view. commitAllowingStateLoss lets the
            // add go ahead even after the activity's state has been saved.
            fm.beginTransaction().add(0, fragment, RestoreFilePicker.FRAGMENT_TAG).commitAllowingStateLoss()
            // On cancellation of this coroutine, RestoreFilePickerRemover runs with this fragment
            // manager.
            cont.invokeOnCancellation(RestoreFilePickerRemover(fm))
        }
        when (result) {
            is RestoreFilePicker.PickResult.Success -> {
                // Only results flagged showFeedback log an event, whose name depends on whether
                // the pick type is ALL_FILE. These same results also get the listener wrapped in
                // RestoreCallbackWrapper together with the result.
                if (result.showFeedback) {
                    val event = when (pickType) {
                        RestoreFilePicker.PickType.ALL_FILE -> strings.StringDecoder.i("", "")
                        else -> strings.StringDecoder.i("", "")
                    }
                    EventTracker.logEvent(event, strings.StringDecoder.i("", ""))
                }
                val app = AppContextHolder.application
                val info = withContext(Dispatchers.IO) {
                    BackupFileInfoLoader(app, result.uri).load()
                }
                val callback = if (result.showFeedback) {
                    RestoreCallbackWrapper(listener, result)
                } else {
                    listener
                }
                RestoreSelectedTipsDialog.show(activity, info, pickType, enabled, callback)
                RestoreFilePicker.currentPicker = null
            }
            else -> {
                // Any non-success result only clears currentPicker and shows no dialog.
                RestoreFilePicker.currentPicker = null
            }
        }
    }
}
