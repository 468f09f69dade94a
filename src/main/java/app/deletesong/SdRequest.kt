package app.deletesong

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import musicplayer.musicapp.playmusic.mp3player.business.delete.DeleteErrorHandler
import musicplayer.musicapp.playmusic.mp3player.business.delete.DeleteRequest
import musicplayer.musicapp.playmusic.mp3player.business.delete.DeleteResultCallback
import strings.StringDecoder

/** Asks for access to the SD card's folder tree; the request's continuation gets whether it was granted. */
@Suppress("UNCHECKED_CAST")
fun DeleteRequest.triggerSdRequest() {
    // A unique key per request so each registration gets its own launcher
    val requestKey = StringDecoder.decode("", "") + System.nanoTime()
    val launcherRef = Ref.ObjectRef<ActivityResultLauncher<Uri?>?>()
    val continuation = continuation as CancellableContinuation<Boolean>
    launcherRef.element = activity.activityResultRegistry.register(
        requestKey,
        ActivityResultContracts.OpenDocumentTree(),
        DeleteResultCallback(launcherRef, continuation)
    )
    continuation.invokeOnCancellation(DeleteErrorHandler(launcherRef))
    launcherRef.element!!.launch(null)
}
