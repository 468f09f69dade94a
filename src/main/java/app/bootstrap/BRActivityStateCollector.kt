package app.bootstrap

import android.app.Activity
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.battery.BatteryOptimizationDialog
import app.dispatch8.DialogHelper
import kotlinx.coroutines.Job

/**
 * The main screen's dialog state: whether a batch of dialogs waits for the main screen, whether
 * the return from the background is to be checked, the consent form and the job that shows a
 * dialog now. The dialogs themselves come from [ScanHelper] and [DialogPriorityBusiness].
 */
object BRActivityStateCollector {
    private const val TAG = "DialogState"

    /** A state that can be read again: [refresh] re-reads it. */
    interface StateHolder {
        fun refresh()
    }

    /** Told when a state of the collector changes to [newValue]. */
    interface StateListener {
        fun onStateChanged(stateHolder: StateHolder, collector: BRActivityStateCollector, newValue: Boolean)
    }

    @JvmField
    var hasPendingBatchForMain: Boolean = false

    @JvmField
    var shouldCheckReturnFromBackground: Boolean = false

    @JvmField
    var isLoading: Boolean = false

    @JvmField
    var consentShown: Boolean = false

    @JvmField
    var currentJob: Job? = null

    /** When a dialog was shown (or found showing) last. */
    @JvmField
    var lastShownTime: Long = 0L

    fun recordShown() {
        lastShownTime = System.currentTimeMillis()
    }

    fun onDialogCheck() {
        Log.d(TAG, "check: showing=${DialogPriorityBusiness.isDialogShowing} last=$lastShownTime")
    }

    /** The backup dialog the library calls for, if any; [sourceMainPage] when asked from the main page's start. */
    suspend fun showDialogIfNeeded(activity: AppCompatActivity, sourceMainPage: Boolean): Boolean {
        if (DialogPriorityBusiness.isDialogShowing || activity.isFinishing) return false
        return ScanHelper.checkBackupDialog(activity, sourceMainPage)
    }

    /** The dialogs kept for the main screen while another screen was in front. */
    suspend fun showBatch(activity: AppCompatActivity): Boolean = showDialogIfNeeded(activity, true)

    /** Back from the background: the battery prompt, else the feedback question. */
    suspend fun checkReturnFromBackgroundShowDialog(activity: Activity?): Boolean {
        if (activity == null || DialogPriorityBusiness.isDialogShowing) return false
        if (DialogPriorityBusiness.isCheckBattery(activity, false)) {
            BatteryOptimizationDialog.launcher.show(activity, false)
            return true
        }
        if (DialogPriorityBusiness.isCheckFeedbackAsk(false)) {
            DialogHelper.showDialog(activity)
            return true
        }
        return false
    }

    /** The battery prompt after the first song played. */
    suspend fun canShowOnFirstPlay(activity: Activity, fromUser: Boolean): Boolean =
        !DialogPriorityBusiness.isDialogShowing && DialogPriorityBusiness.isCheckBattery(activity, fromUser)

    /** The daily-recommendation guide dialog, when it is due. */
    suspend fun showDorveLioGuideDialog(activity: Activity?, fromUser: Boolean): Boolean =
        activity is AppCompatActivity && ScanHelper.checkBackupDialog(activity, fromUser)
}
