/*
 * Shows a dismissible top-icon dialog with the bytes a local backup needs and the free storage
 * left. The companion's show stores the required byte count in the arguments and hands the dialog
 * to DialogManager. onViewCreated reads that count back and fills the texts. The view binding
 * lives from createContentView until onDestroyView.
 */
package storagedialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.prefs.DeviceStorageUtils
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.app.business.dialog.TopIconDialogFragment
import format.asFormatSize
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.StorageLessRecommenderBinding

/** Tells that the device has too little free space for a local backup: what it needs and what is left. */
class LocalStorageFullDialog : TopIconDialogFragment() {

    companion object {
        /**
         * Argument key shared by show, which writes the byte count, and onViewCreated, which reads
         * it.
         */
        private val ARG_SIZE = strings.StringDecoder.i("", "")

        fun show(activity: Activity, requiredBytes: Long) {
            // Shows nothing for an activity that is finishing or destroyed.
            if (activity.isFinishing || activity.isDestroyed) return
            val dialog = LocalStorageFullDialog().apply {
                arguments = Bundle().apply { putLong(ARG_SIZE, requiredBytes) }
            }
            DialogManager.showInActivity(activity, dialog)
        }
    }

    /**
     * Non-null only between createContentView and onDestroyView, so the !! uses hold only while
     * the view exists.
     */
    private var binding: StorageLessRecommenderBinding? = null

    /** Set when the screen that showed this dialog has handled it. */
    var dismissHandled = false

    override fun getIconResId(): Int = R.drawable.ic_cloud_sync_2

    override fun createContentView(inflater: LayoutInflater, container: FrameLayout?): LinearLayout {
        binding = StorageLessRecommenderBinding.inflate(inflater, container, false)
        return binding!!.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun isDismissible(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments give a required size of 0.
        val required = arguments?.getLong(ARG_SIZE) ?: 0L
        binding!!.titleText.text = getString(R.string.local_storage_insufficient_title)
        binding!!.messageText.text = getString(R.string.local_storage_insufficient_description)
        binding!!.detailText.text = required.asFormatSize()
        binding!!.footerText.text = DeviceStorageUtils.getAvailableStorageBytes().asFormatSize()
        binding!!.actionButton.setOnClickListener {
            // Only the action button sets this; other closes that isDismissible allows leave it
            // false.
            dismissHandled = true
            dismiss()
        }
    }
}
