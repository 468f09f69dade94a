/*
 * Non-cancelable bottom sheet asking the user to grant storage permission from settings;
 * PermissionResultCallback opens it after a denial when a rationale may be shown. It reuses the
 * denied-dialog layout and always sets the title, but sets the cancel and settings labels and the
 * message only on Android 13 and above. Confirm goes to ClickDispatcher code 1, and one event is
 * logged each time the view is created.
 */
package app.storage.permission

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.logEvent
import app.prefs.DeviceStorageUtils
import app.sort.dialog.ClickDispatcher
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.app.business.dialog.databinding.DialogStoragePermissionDeniedBinding
import musicplayer.musicapp.playmusic.mp3player.R
import strings.StringDecoder

class StoragePermissionSettingsDialog : BindingBottomSheet() {

    var binding: DialogStoragePermissionDeniedBinding? = null

    override fun shouldApplyInsets(): Boolean {
        return false
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        isCancelable = false
        binding = DialogStoragePermissionDeniedBinding.inflate(inflater, parent, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Checking again on each resume lets a return from settings with the permission granted run
     * the parent fragment's permissionGrantedAction and dismiss the dialog. If the parent is not a
     * StoragePermissionFragment, the dialog is dismissed with no action run; if the permission is
     * still missing, it stays open.
     */
    override fun onResume() {
        super.onResume()
        if (DeviceStorageUtils.hasStoragePermission(context)) {
            val fragment = parentFragment
            if (fragment is StoragePermissionFragment) {
                fragment.permissionGrantedAction.invoke()
            }
            dismissSafely()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.title.text =
            getString(R.string.go_to_settings_title, getString(R.string.app_name))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding!!.cancelButton.text = getString(R.string.close_action)
            binding!!.settingsButton.text = getString(R.string.action_settings)
            binding!!.message.text =
                getString(R.string.go_to_settings_message, getString(R.string.app_name))
        }

        binding!!.confirmButton.setOnClickListener(ClickDispatcher(
            this,
            1
        ))
        logEvent(StringDecoder.decode("", ""),StringDecoder.decode("", ""))
    }

    companion object {
        val TAG = StringDecoder.decode("", "")
    }
}
