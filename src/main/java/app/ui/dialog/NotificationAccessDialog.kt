/*
 * Shows a dialog that asks the user to allow notifications and dismisses itself once they are
 * enabled. Its button is wired to ClickDispatcher action 0, which either requests the permission
 * through settingsLauncher or opens system settings and sets awaitingSettingsReturn. On the next
 * onResume the flag triggers a check of NotificationManagerCompat, and once notifications are on,
 * the player service is prepared and the dialog closes. Prefs keeps a nullable SharedPreferences
 * and two decoded strings.
 */
package app.ui.dialog

import android.content.SharedPreferences
import android.os.Bundle
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import dev.android.player.app.business.dialog.TopIconDialogFragment
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogNotificationAccessBinding
import player2.PlayerServiceClient
import strings.StringDecoder

class NotificationAccessDialog : TopIconDialogFragment() {
    override fun isDismissible(): Boolean = true

    override fun getIconResId(): Int = R.drawable.ic_notification_logo_gray_24dp

    override fun createContentView(
        inflater: LayoutInflater,
        container: FrameLayout?,
    ): LinearLayout {
        val b = DialogNotificationAccessBinding.inflate(inflater, container, false)
        // Stored so the click handler and onResume can reach the button and root views after
        // inflation.
        binding3 = b
        return b.rootLayout
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding3!!.textView.text = getString(
            R.string.os_bg_notification_fg_text,
            getString(R.string.app_name),
        )
        binding3!!.button.setOnClickListener(ClickDispatcher(this, 0))
    }

    override fun onResume() {
        super.onResume()
        if (awaitingSettingsReturn) {
            val b = binding3!!
            if (NotificationManagerCompat.from(b.root.context).areNotificationsEnabled()) {
                // A RemoteException from the service is swallowed so the dialog still dismisses
                // once access is granted.
                try {
                    val service = PlayerServiceClient.service
                    service?.prepare()
                } catch (e: RemoteException) {
                }
                dismiss()
            }
        }

        // Cleared on every resume, so only the first resume after leaving for settings performs
        // the check.
        awaitingSettingsReturn = false
    }

    override fun getLayoutType(): Int = 1

    var awaitingSettingsReturn = false
    var binding3: DialogNotificationAccessBinding? = null

    /**
     * Registered in a property initializer because an activity-result launcher has to be
     * registered while the fragment is being created, before it starts.
     */
    val settingsLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(0, this))

    object Prefs {
        var preferences: SharedPreferences? = null
        val fileName: String = StringDecoder.decode("", "")
        val showCountKey: String = StringDecoder.decode("", "")
    }

    companion object {
        private val TAG: String = StringDecoder.decode("", "")
    }
}
