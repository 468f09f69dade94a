/*
 * Non-cancelable bottom sheet that tells the user storage permission was denied. createContentView
 * inflates the binding, onViewCreated fills the title, message, hint, button labels and icon from
 * resources, and onDestroyView clears the binding, so binding is only usable between those calls.
 * The confirm button goes to a ViewClickListener with code 3.
 */
package app.storage.permission

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import app.dispatch3.ViewClickListener
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.app.business.dialog.databinding.DialogStoragePermissionDeniedBinding
import musicplayer.musicapp.playmusic.mp3player.R
import strings.StringDecoder

class StoragePermissionDeniedDialog() : BindingBottomSheet() {

    var binding: DialogStoragePermissionDeniedBinding? = null

    /**
     * Registered at construction, as AndroidX requires registration before the fragment is
     * created; results go to UcropResultCallback id 0, which forwards the grant flag to the host
     * activity.
     */
    init {
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(), UcropResultCallback<Boolean>(0, this)
        )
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.title.text =
            getString(R.string.storage_permission_denied_title, getString(R.string.app_name))
        binding!!.hint.text = getString(R.string.app_update_privacy_msg)

        binding!!.message.text =
            getString(R.string.storage_permission_denied_message, getString(R.string.app_name))
        binding!!.message.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        binding!!.cancelButton.text = getString(R.string.close_action)
        binding!!.settingsButton.text = getString(R.string.action_settings)
        binding!!.confirmButton.text = getString(R.string.close_action)

        binding!!.icon.setImageResource(
            R.drawable.ic_sd_card_red_24dp
        )

        binding!!.confirmButton.setOnClickListener(ViewClickListener(
            this,
            3
        ))
    }

    /**
     * A host activity implements this to receive the grant flag that UcropResultCallback id 0
     * forwards.
     */
    interface PermissionDialogListener {
        fun onPermissionResult(granted: Boolean)

        fun onDismiss()
    }

    companion object {
        val TAG = StringDecoder.decode("", "")
    }
}
