/*
 * Cancellation handler that unregisters the launcher held in the shared reference, so the registry
 * entry for a one-off request is dropped when the wait is cancelled.
 */
package musicplayer.musicapp.playmusic.mp3player.business.delete

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import kotlin.jvm.internal.Ref

// Unregisters the launcher when the waiting coroutine is cancelled.
class CancelLauncherHandler(
    private val launcherRef: Ref.ObjectRef<ActivityResultLauncher<IntentSenderRequest>?>,
) : Function1<Throwable?, Unit> {
    /**
     * The cause is ignored, so any cancellation unregisters.
     */
    override fun invoke(cause: Throwable?) {
        launcherRef.element!!.unregister()
    }
}
