/*
 * Shows a full-height bottom sheet that cannot be dragged or cancelled and may carry a list of
 * backup tracker records in its arguments. On view creation it swaps the header image on tall
 * screens, stores true under upgradeShownKey and logs an event. The left image and the action
 * button both dismiss it. shouldShowUpgrade allows display only while the launch count is below 30
 * and a stored boolean is unset.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog

import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BRTrackerInfo
import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import app.AppContextHolder
import app.model2.ImmersiveActivity
import app.prefs.AppPreferences
import app.prefs.AppPrefs
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.app.business.dialog.DialogManager
import app.device.DeviceUtils
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogBackupRestoreUpgradeBinding
import strings.StringDecoder
import analytics.EventTracker

class BackupUpgradeDialog : BindingBottomSheet() {

    val binding by bindContent(DialogBackupRestoreUpgradeBinding::inflate)

    /** The backup trackers the dialog was opened with; the backup selector gets them. */
    @JvmField
    val holder: Lazy<ArrayList<BRTrackerInfo>> = lazy {
        // Runs on first access and is cached after that. If arguments are absent, or hold no list
        // under ARG_TRACKERS, it yields an empty list instead of null. Reading it before arguments
        // are set caches that empty list.
        arguments?.getParcelableArrayList<BRTrackerInfo>(ARG_TRACKERS) ?: ArrayList()
    }

    /**
     * Returns the same Lazy instance, so both properties share one cached list.
     */
    val lazyHolder: Lazy<ArrayList<BRTrackerInfo>> get() = holder

    override fun getBackgroundColor(): Int {
        return requireContext().getColor(R.color.background_color_sheet_lite)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting isCancelable to false blocks back presses and outside taps, so the two click
        // listeners below are the only ways to close the sheet.
        isCancelable = false
        if (DeviceUtils.isTallScreen(view.context)) {
            binding.rightImage.setImageResource(R.drawable.backup_header_bg_tall)
        }
        heightController.apply {
            fullHeight = true
            behavior.isDraggable = false
        }
        // This flag is written on every view creation, before the event is logged.
        AppPreferences.prefs.edit { putBoolean(upgradeShownKey, true) }
        EventTracker.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        binding.leftImage.setOnClickListener {
            dismiss()
        }
        binding.actionButton.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        val upgradeShownKey = StringDecoder.decode("", "")

        const val ARG_TRACKERS = "trackers"

        fun show(activity: ImmersiveActivity) {
            DialogManager.showDialog(activity.supportFragmentManager, BackupUpgradeDialog())
        }

        fun shouldShowUpgrade(): Boolean {
            // Both conditions must hold. For example, a launch count of 29 passes and 30 fails,
            // and a missing count reads as 0 and passes.
            val launchCountLower = AppPrefs.getInstance(AppContextHolder.context).prefs.getInt(AppPrefs.launchCountKey, 0) < 30
            return !AppPreferences.prefs.getBoolean(StringDecoder.decode("", ""), false) && launchCountLower
        }
    }
}
