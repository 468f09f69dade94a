/*
 * Shows a dialog with a cloud icon that states how much space a backup needs and how much is still
 * free in Google Drive, and logs an event when it closes without the action button. The
 * companion's show packs the backup size into the fragment arguments. onViewCreated reads that
 * size back, pads it, and writes the message text at once. The free space is fetched on the IO
 * dispatcher and written into the title when it arrives. onDestroyView reads the two flags to
 * decide whether to log.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog

import app.analytics.logEvent
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.app.business.dialog.TopIconDialogFragment
import app.backup3.GoogleDriveManager
import format.asFormatSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.StorageLessRecommenderBinding

/**
 * Shows the space a backup needs and the space left in Google Drive.
 */
class CloudStorageLessRecommenderDialog : TopIconDialogFragment() {

    companion object {
        private val ARG_SIZE = strings.StringDecoder.i("", "")

        fun show(activity: Activity, size: Long) {
            // No dialog is attached to an activity that is already going away.
            if (activity.isFinishing || activity.isDestroyed) return

            val dialog = CloudStorageLessRecommenderDialog().apply {
                arguments = Bundle().apply {
                    putLong(strings.StringDecoder.i("", ""), size)
                }
            }
            DialogManager.showInActivity(activity, dialog)
        }
    }

    private var binding: StorageLessRecommenderBinding? = null
    /**
     * Only dismissWithAction sets this, so it separates action-button dismissals from back presses
     * or outside taps, which isDismissible allows.
     */
    private var dismissedByAction = false
    private var hasSeenDialog = false

    override fun getIconResId(): Int = R.drawable.ic_cloud_sync_2

    override fun createContentView(inflater: LayoutInflater, container: FrameLayout?): LinearLayout {
        binding = StorageLessRecommenderBinding.inflate(inflater, container, false)
        // The binding stays non-null until onDestroyView, so the later binding!! reads depend on
        // this running before onViewCreated.
        return binding!!.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Logs only when the dialog closed some other way than through the action button.
        if (!dismissedByAction && !hasSeenDialog) {
            logEvent(strings.StringDecoder.i("", ""), strings.StringDecoder.i("", ""))
        }
    }

    override fun isDismissible(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logEvent(strings.StringDecoder.i("", ""), strings.StringDecoder.i("", ""))
        
        binding!!.detailText.text = getString(2131952100)
        binding!!.footerText.text = getString(R.string.to_get_free_space)
        binding!!.actionButton.setOnClickListener { dismissWithAction() }

        // The 80 MiB fallback applies only when arguments is null; if arguments exist but lack the
        // key, getLong yields 0.
        val size = arguments?.getLong(ARG_SIZE) ?: (80L * 1_048_576L)
        // Adds 80 MiB of headroom. For example, a size of 20,971,520 (20 MiB) becomes 104,857,600
        // (100 MiB) before formatting.
        val sizeS = size + (80 * 1_048_576L)
        val sizeStr = sizeS.asFormatSize()
        binding!!.messageText.text = getString(2131952571, sizeStr)

        lifecycleScope.launch(Dispatchers.Main) {
            // The view is captured before suspending, so the later write does not go through
            // binding, which onDestroyView sets to null.
            val titleText = binding!!.titleText
            // Retrieve the free storage
            val freeBytes = withContext(Dispatchers.IO) {
                try {
                    val quota = GoogleDriveManager.getStorageQuota()
                    // A missing usage counts as 0. For example, a limit of 15 GiB and usage of 5
                    // GiB leave 10 GiB.
                    val usage = quota?.usage ?: 0L
                    val limit = quota?.limit
                    if (limit != null) {
                        limit - usage
                    } else {
                        // With no limit, the free space is treated as unbounded.
                        Long.MAX_VALUE
                    }
                } catch (e: Throwable) {
                    // Any failure also yields Long.MAX_VALUE, so the title is still filled.
                    Long.MAX_VALUE
                }
            }

            titleText.text = getString(2131952503, freeBytes.asFormatSize())
        }
    }

    private fun dismissWithAction() {
        dismissedByAction = true
        dismiss()
    }
}
