/*
 * Runs an activity or intent-sender request for a caller and hands back its single result. Both
 * launchers are registered as fields at construction, which meets the AndroidX rule that
 * registration happen before the fragment starts. Both send their result to onLaunchResult. A
 * caller sets callback or resultCallback, then calls launch or pickerLauncher.launch; the callback
 * fires and the fragment then removes itself.
 */
package app.prefs

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

class ActivityResultFragment : Fragment() {
    /**
     * Must be set before launching; if it is null the result is dropped, but the fragment is still
     * removed.
     */
    var resultCallback: ActivityResultCallback<ActivityResult>? = null

    /** The sign-in flow's name for [resultCallback]. */
    var callback: ActivityResultCallback<ActivityResult>?
        get() = resultCallback
        set(value) {
            resultCallback = value
        }

    val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            this@ActivityResultFragment.onLaunchResult(result)
        }

    val pickerLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            this@ActivityResultFragment.onLaunchResult(result)
        }

    fun launch(intent: Intent) = activityLauncher.launch(intent)

    // Hands the result to the pending callback, then removes this fragment
    fun onLaunchResult(result: ActivityResult) {
        resultCallback?.onActivityResult(result)
        resultCallback = null

        val fm = parentFragmentManager
        fm.beginTransaction().apply {
            remove(this@ActivityResultFragment)
            // Commits synchronously and skips the saved-state check, so removal still happens if
            // the result arrives after the host has saved its state.
            commitNowAllowingStateLoss()
        }
    }
}
