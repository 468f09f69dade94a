package app.bootstrap

import android.app.Activity
import android.util.Log
import app.flags.ReviewPromptGate
import dev.android.player.app.business.dialog.DialogManager
import app.dispatch8.DialogHelper
import kotlinx.coroutines.Job

/**
 * Keeps the start-up dialogs apart: at most one of them is shown in a start ([markHandled]), none
 * while another dialog is up, and the jobs that show them can be cancelled together.
 */
object DialogPriorityBusiness {
    private const val TAG = "DialogPriority"

    /** The job that runs the start-up dialog steps, and the one waiting to follow it. */
    @JvmField
    var showJob: Job? = null

    @JvmField
    var pendingJob: Job? = null

    /** The job that shows a dialog when the app comes back to the foreground. */
    @JvmField
    var foregroundShowJob: Job? = null

    /** A start-up dialog was shown (or chosen) in this start. */
    @JvmField
    var handled: Boolean = false

    /** The screen that showed the last start-up dialog. */
    @JvmField
    var shownIn: String? = null

    val isDialogShowing: Boolean
        get() = DialogManager.getCurrentDialog() != null

    fun markHandled() {
        handled = true
    }

    fun onDialogShown(activity: Activity) {
        handled = true
        shownIn = activity.javaClass.simpleName
    }

    fun logState() {
        Log.d(TAG, "handled=$handled showing=$isDialogShowing shownIn=$shownIn")
    }

    /** No start-up dialog when one was shown already, another is up, or the screen is going. */
    fun shouldSkip(activity: Activity, shouldShow: Boolean): Boolean =
        handled || isDialogShowing || activity.isFinishing || activity.isDestroyed

    suspend fun shouldShowBatteryDialog(activity: Activity, fromUser: Boolean): Boolean =
        BatteryCheckCoroutine(fromUser, activity)()

    suspend fun isCheckBattery(activity: Activity, fromUser: Boolean): Boolean =
        BatteryCheckCoroutine(fromUser, activity)()

    suspend fun isCheckFeedbackAsk(fromUser: Boolean): Boolean =
        FeedbackAskCheckCoroutine(fromUser)()

    /** The rate prompt, when its gate allows it and no dialog is up. */
    fun shouldShowPrompt(fromUser: Boolean): Boolean =
        !isDialogShowing && ReviewPromptGate.shouldShowPrompt()

    /** The feedback question, asked at start when its gate allows it. */
    suspend fun tryShowExtraDialog(activity: Activity, shouldShow: Boolean): Boolean {
        if (!shouldShow || !isCheckFeedbackAsk(false)) return false
        DialogHelper.showDialog(activity)
        onDialogShown(activity)
        return true
    }
}
