package app.ui.dialog

import android.os.RemoteException
import androidx.activity.result.ActivityResultCallback
import player2.PlayerServiceClient

/**
 * The answer to the notification permission request of [dialog] ([kind] 0): once granted, the
 * player service gets ready to show its notification and the dialog closes.
 */
class PermissionResultCallback(private val kind: Int, private val dialog: NotificationAccessDialog) :
    ActivityResultCallback<Boolean> {

    override fun onActivityResult(granted: Boolean) {
        if (!granted) return
        try {
            PlayerServiceClient.service?.prepare()
        } catch (e: RemoteException) {
        }
        dialog.dismiss()
    }
}
