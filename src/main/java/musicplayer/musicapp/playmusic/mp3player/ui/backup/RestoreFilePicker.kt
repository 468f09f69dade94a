/*
 * pick launches one coroutine in the activity's lifecycle scope, held in restoreJob, that runs
 * RestoreLambda. PickerFragment opens the system document picker, checks the chosen uri with
 * ValidateFileLambda and resumes the continuation stored in it with a PickResult. It then removes
 * itself. currentPicker points at the live fragment so other code can reach it.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.backup2.RestoreCallback
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.resume

/**
 * Lets the user pick a local backup file (a zip) with the system document picker, checks it,
 * then shows the restore tips dialog for it.
 */
object RestoreFilePicker {

    const val FRAGMENT_TAG = "RestoreFilePicker"
    private const val ARG_TYPE = "pick_type"
    private const val ARG_ENABLED = "enabled"

    enum class PickType { ALL_FILE, PLAYLIST_FILE }

    sealed class PickResult {
        data class Success(val uri: Uri, val pickType: PickType, val showFeedback: Boolean) : PickResult()
        object Cancelled : PickResult()
        object Invalid : PickResult()
    }

    sealed class PickState {
        object Reset : PickState()
        object Picking : PickState()
    }

    /** Told when the picked file did not pass the check. */
    fun interface ResultCallback {
        fun onInvalidFile(pickType: PickType)
    }

    /** The running pick-and-restore flow, if any. */
    @Volatile
    var restoreJob: Job? = null

    @Volatile
    var currentPicker: PickerFragment? = null

    fun pick(
        activity: AppCompatActivity,
        pickType: PickType,
        resultCallback: ResultCallback?,
        enabled: Boolean = true,
        listener: RestoreCallback? = null,
    ) {
        // A pick made while the previous flow is still active is dropped, not queued.
        if (restoreJob?.isActive == true) return
        // Null callbacks become no-op ones, so later steps can call them without null checks.
        val callback = resultCallback ?: ResultCallback { }
        val restoreListener = listener ?: object : RestoreCallback {
            override fun onSuccess() {}
            override fun onError(throwable: Throwable) {}
        }
        // lifecycleScope cancels the flow when the activity is destroyed.
        restoreJob = activity.lifecycleScope.launch {
            RestoreLambda(activity, pickType, callback, enabled, restoreListener)()
        }
    }

    class PickerFragment : Fragment() {
        var continuation: CancellableContinuation<PickResult>? = null
        var resultCallback: ResultCallback? = null
        val enabledState = MutableStateFlow(true)
        var isReady = false
        val state = MutableStateFlow<PickState>(PickState.Reset)

        private val pickType: PickType
            get() = arguments?.getSerializable(ARG_TYPE) as? PickType ?: PickType.ALL_FILE

        /**
         * Registered while the fragment is constructed, early enough for the Activity Result API;
         * the picked uri, or null when the user cancels, goes to onPicked.
         */
        val launcher: ActivityResultLauncher<Array<String>> =
            registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri -> onPicked(uri) }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            enabledState.value = arguments?.getBoolean(ARG_ENABLED, true) ?: true
            currentPicker = this
            // After recreation the pending result is still delivered to the launcher, so launching
            // again would open a second picker.
            if (savedInstanceState == null) {
                updateState(PickState.Picking)
                launcher.launch(arrayOf("application/zip", "application/x-zip-compressed", "application/octet-stream"))
            }
            isReady = true
        }

        fun updateState(newState: PickState) {
            state.value = newState
        }

        /**
         * State returns to Reset first, on every outcome including cancel.
         */
        private fun onPicked(uri: Uri?) {
            updateState(PickState.Reset)
            if (uri == null) {
                finish(PickResult.Cancelled)
                return
            }
            val type = pickType
            // Validation runs in the fragment's own scope, so it stops if the fragment is
            // destroyed first.
            lifecycleScope.launch {
                if (ValidateFileLambda(uri, requireContext(), type)()) {
                    finish(PickResult.Success(uri, type, true))
                } else {
                    resultCallback?.onInvalidFile(type)
                    finish(PickResult.Invalid)
                }
            }
        }

        private fun finish(result: PickResult) {
            // The continuation is cleared before resuming, so a second finish cannot resume it
            // twice, and one that is no longer active is skipped.
            val cont = continuation
            continuation = null
            if (cont != null && cont.isActive) cont.resume(result)
            // Cleared only if it still points here, so a newer picker stays registered.
            if (currentPicker === this) currentPicker = null
            // commitAllowingStateLoss still removes the fragment after the activity has saved its
            // state, where commit would throw.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }
}
