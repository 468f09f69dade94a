/*
 * Helpers for system requests used by song deletion. launchIntentSender registers a one-off
 * launcher under a unique key and suspends until the result callback resumes it. The launcher is
 * unregistered either by the callback or by the cancellation handler. persistUriPermission stores
 * a granted URI and keeps read and write access to it.
 */
package musicplayer.musicapp.playmusic.mp3player.business.delete

import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.prefs.AppPrefs
import app.AppContextHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Launches the system IntentSender and suspends until the user responds.
 * Resumes with true when the sender finished with RESULT_OK.
 */
suspend fun AppCompatActivity.launchIntentSender(
    sender: IntentSender,
): Boolean =
    suspendCancellableCoroutine { cont ->
        val key = "delete_compat_sys_${System.nanoTime()}"
        // The reference is shared so the callback and the cancellation handler can reach a
        // launcher that is created after both.
        val launcherRef = Ref.ObjectRef<ActivityResultLauncher<IntentSenderRequest>?>()
        launcherRef.element =
            activityResultRegistry.register(
                key,
                ActivityResultContracts.StartIntentSenderForResult(),
                IntentSenderResultCallback(launcherRef, cont),
            )
        // The handler is attached before launch, so cancelling mid-request still unregisters the
        // launcher.
        cont.invokeOnCancellation(CancelLauncherHandler(launcherRef))
        launcherRef.element!!.launch(IntentSenderRequest.Builder(sender).build())
    }

fun persistUriPermission(uri: Uri) {
    val context = AppContextHolder.context
    // The return value is unused; the call comes before AppPrefs.prefs is read.
    AppPrefs.getInstance(context)
    // The URI string is stored under AppPrefs.versionKey.
    AppPrefs.prefs.edit().putString(AppPrefs.versionKey, uri.toString()).apply()
    // Read and write access to the URI is requested, and it persists across restarts.
    context.contentResolver.takePersistableUriPermission(
        uri,
        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
    )
}
