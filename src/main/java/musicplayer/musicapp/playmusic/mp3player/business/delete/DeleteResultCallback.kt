/*
 * Handles the activity result for a launcher held in a shared reference: it unregisters that
 * launcher, passes any returned Uri to persistUriPermission, and resumes the waiting coroutine
 * with true only when a Uri came back.
 */
package musicplayer.musicapp.playmusic.mp3player.business.delete

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class DeleteResultCallback<O>(
    val handleRef: Ref.ObjectRef<ActivityResultLauncher<Uri?>?>,
    val continuation: CancellableContinuation<Boolean>?
) : ActivityResultCallback<O> {
    constructor(handleRef: Ref.ObjectRef<ActivityResultLauncher<Uri?>?>) : this(handleRef, null)

    override fun onActivityResult(result: O) {
        val uriToPersist = result as Uri?
        handleRef.element?.unregister()
        uriToPersist?.let {
            persistUriPermission(it)
        }
        // A continuation that is already cancelled or finished is not resumed. Without a
        // continuation, the result only unregisters the launcher and persists the Uri.
        if (continuation == null || !continuation.isActive) {
            return
        }
        continuation.resumeWith(Result.success(uriToPersist != null))
    }
}
