/*
 * Non-cancelable bottom sheet that PermissionResultCallback opens after a storage denial when no
 * rationale is offered. showTips is saved into the instance state and restored in onViewCreated,
 * so it survives recreation. On each resume with showTips set, the dialog checks the permission
 * again: if it is now held, it logs, runs the parent StoragePermissionFragment's
 * permissionGrantedAction and dismisses; otherwise it logs a different event and stays open.
 */
package app.storage.permission

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.logEvent
import app.device.DeviceUtils
import app.prefs.DeviceStorageUtils
import app.ui.clicks.ClickHandler
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.app.business.dialog.databinding.DialogStoragePermissionDeniedNoTipsBinding
import musicplayer.musicapp.playmusic.mp3player.R
import strings.StringDecoder

class StoragePermissionDeniedNoTipsDialog : BindingBottomSheet() {

    var binding: DialogStoragePermissionDeniedNoTipsBinding? = null
    var showTips = false

    override fun shouldApplyInsets(): Boolean {
        return false
    }

    override fun createContentView(
        inflater: LayoutInflater, parent: ViewGroup?
    ): View {
        isCancelable = false
        binding = DialogStoragePermissionDeniedNoTipsBinding.inflate(inflater, parent, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * While showTips is false, its initial value, resuming does nothing; only a restored state or
     * an outside assignment turns the recheck on.
     */
    override fun onResume() {
        super.onResume()
        if (this.showTips) {
            if (DeviceStorageUtils.hasStoragePermission(context)) {
                logEvent(StringDecoder.decode("", ""),StringDecoder.decode("", ""))

                val fragment = parentFragment
                if (fragment is StoragePermissionFragment) {
                    fragment.permissionGrantedAction.invoke()
                }
                dismissSafely()
            } else {
                logEvent(StringDecoder.decode("", ""),StringDecoder.decode("", ""))
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(StringDecoder.decode("", ""),
            this.showTips
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The value is restored only when saved state exists, so a fresh dialog keeps its current
        // showTips.
        if (savedInstanceState != null) {
            this.showTips = savedInstanceState.getBoolean(StringDecoder.decode("", ""))
        }
        binding!!.confirmButton.setOnClickListener(ClickHandler(
            this,
            2
        ))

        // On Android 13 (TIRAMISU) and above the title switches to the simple settings text; lower
        // versions keep the layout's title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding!!.title.text = getString(R.string.go_to_settings_title_simple)
        }

        logEvent(StringDecoder.decode("", ""),StringDecoder.decode("", ""))

        // On Pixel devices the icon gets a negative start margin, which pulls it past its normal
        // start position.
        if (DeviceUtils.isDevicePixel(context)) {
            val icon: View = binding!!.imageView3
            val params = icon.layoutParams as ViewGroup.MarginLayoutParams
            params.marginStart = -com.google.android.play.core.appupdate.d_2.r(63)
            icon.layoutParams = params
        }
    }

    companion object {
        val TAG = StringDecoder.decode("", "")
    }
}
