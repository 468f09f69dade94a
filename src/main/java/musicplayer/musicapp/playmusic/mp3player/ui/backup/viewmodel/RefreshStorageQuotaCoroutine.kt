/*
 * Fetches the Drive storage quota, but only while GoogleDriveManager.scopeCheckPending is set, and
 * stores it as (limit, usage) in storageInfo. When the call fails, the cause chain is checked for
 * auth-related errors: CloudAuthException, the two user-recoverable auth exceptions, or a JSON
 * response error that toAppException maps to CloudAuthException. An auth error signals
 * refreshChannel, and any other error is only logged. Logging happens only when RuntimeProbe is
 * available.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel

import app.backup3.GoogleDriveManager
import com.google.android.gms.auth.UserRecoverableAuthException
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.google.api.client.googleapis.json.GoogleJsonResponseException
import com.google.api.services.drive.model.About
import dev.android.player.business.backup.exceptions.CloudAuthException
import app.backup.errors.toAppException
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.CancellationException
import runtime.probe.Logger2
import runtime.probe.RuntimeProbe
import strings.StringDecoder

suspend fun BackupSelectorViewModel.refreshStorageQuotaCoroutine() {
    if (!GoogleDriveManager.scopeCheckPending) return
    val storageQuota: About.StorageQuota? = try {
        GoogleDriveManager.signOutDrive()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Walk the cause chain; the identity set stops on cyclic causes.
        val visited = Collections.newSetFromMap(IdentityHashMap<Throwable, Boolean>())
        var cause: Throwable? = e
        var hasCloudAuthException = false
        while (cause != null && visited.add(cause)) {
            if (cause is CloudAuthException || cause is UserRecoverableAuthIOException ||
                cause is UserRecoverableAuthException ||
                (cause is GoogleJsonResponseException && toAppException(cause) is CloudAuthException)
            ) {
                hasCloudAuthException = true
                break
            }
            cause = cause.cause
        }
        val tag = StringDecoder.decode("", "")
        if (hasCloudAuthException) {
            if (RuntimeProbe.isAvailable()) {
                Logger2.log('W', tag, StringDecoder.decode("", "") + e.javaClass.simpleName, e)
            }
            // trySend does not suspend, and its result is ignored, so a full or closed channel
            // drops the signal silently.
            refreshChannel.trySend(Unit)
        } else if (RuntimeProbe.isAvailable()) {
            Logger2.log(
                'W', tag,
                StringDecoder.decode("", "") + e.javaClass.simpleName + " " + e.message, e
            )
        }
        // A failure yields null, which makes the check below skip the update and leaves the
        // previous storageInfo in place.
        null
    }

    val usage = storageQuota?.usage
    val limit = storageQuota?.limit
    // Both values must be present and the limit positive; a zero limit never overwrites
    // storageInfo.
    if (usage != null && limit != null && limit > 0L) {
        storageInfo.value = Pair(limit, usage)
    }
}
