/*
 * Result callback for a one-off IntentSender request that unregisters its launcher and resumes the
 * waiting coroutine with true only for RESULT_OK.
 */
package musicplayer.musicapp.playmusic.mp3player.business.delete

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

// Unregisters the one-off launcher and resumes with whether the sender finished with RESULT_OK.
class IntentSenderResultCallback<O : Any>(
    private val launcherRef: Ref.ObjectRef<ActivityResultLauncher<IntentSenderRequest>?>,
    private val continuation: CancellableContinuation<Boolean>,
) : ActivityResultCallback<O> {
    override fun onActivityResult(result: O) {
        // The cast holds because the callback is registered only with StartIntentSenderForResult,
        // whose output is ActivityResult.
        val activityResult = result as ActivityResult
        launcherRef.element?.unregister()
        // This skips the resume when the coroutine was already cancelled.
        if (continuation.isActive) {
            // Any other code, such as RESULT_CANCELED, yields false.
            continuation.resume(activityResult.resultCode == Activity.RESULT_OK)
        }
    }
}
