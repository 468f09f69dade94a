/*
 * Handles a tap on the upgrade entry by asking UpgradeCheckerProxy for the current Play update
 * info and acting on its state. With no info it shows a short toast. While an update is pending or
 * downloading it builds a custom toast view and shows it, first cancelling the toast kept in
 * ToastCompat.e. Once the update is downloaded it asks the proxy to complete it. Otherwise, if an
 * update is available, it picks immediate or flexible from the loaded config and starts the Play
 * update flow through the listener's launcher, then passes the fetched info to the callback.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade

import android.content.Context
import android.widget.Toast
import android.widget.toast.ToastCompat
import android.widget.toast.b_2
import android.widget.toast.d_2
import android.widget.toast.i_2
import android.widget.toast.o
import android.widget.toast.p_2
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import app.install.AppUpdateHelper
import java.lang.ref.WeakReference

internal suspend fun upgradeClick(context: Context, showFlag: Boolean, onResult: (AppUpdateInfo?) -> Unit) {
    val info = UpgradeCheckerProxy.requestUpdateInfo()
    if (info == null) {
        ToastCompat.c(context, 2131952452, false).g()
    } else {
        val updateAvailability = info.updateAvailability()
        when (info.installStatus()) {
            // Play Core install statuses 2 and 1 are downloading and pending, so a download is
            // already under way and only a notice is shown.
            2, 1 -> {
                val title = context.getText(2131952881)
                val toastView = o(context)
                toastView.setTitle(title)
                toastView.setSuccess(false)
                toastView.setIconResource(2131231463)
                // Cancel the toast that is still showing before showing the new one
                ToastCompat.e?.get()?.cancel()
                val applicationContext = context.applicationContext
                // Length 0 is Toast.LENGTH_SHORT; the application context is used so the toast
                // does not depend on the caller's context.
                val toast = Toast.makeText(applicationContext, title, 0)
                p_2.a(toast.view, d_2(applicationContext))
                val safeToast = p_2(applicationContext, toast)
                safeToast.setView(toastView)
                val gravity: b_2 = if (context is b_2) context else i_2.a
                safeToast.setGravity(gravity.b(), 0, gravity.a(context, true))
                // Holding only a weak reference lets the next call cancel this toast without
                // keeping it alive after it is gone.
                ToastCompat.e = WeakReference(safeToast)
                ToastCompat(safeToast).g()
            }
            // Install status 11 is downloaded: the flexible update has been fetched and only needs
            // to be applied.
            11 -> {
                UpgradeCheckerProxy.completeUpdate(context)
            }
            else -> {
                // Update availability 2 means an update is available; AppUpdateType 1 is immediate
                // and 0 is flexible.
                if (updateAvailability == 2 && (info.isUpdateTypeAllowed(1) || info.isUpdateTypeAllowed(0))) {
                    UpgradeCheckerProxy.isDebug = showFlag
                    val preferFlexible: Boolean = UpgradeConfigLoader.config.enabled
                    val listener = UpgradeCheckerProxy.upgradeListener
                    if (listener != null) {
                        try {
                            AppUpdateHelper.log("startUpgrade :" + (if (!preferFlexible) "immediate" else "flexible"))
                            val launcher = listener.launcher
                            if (launcher != null) {
                                val isAvailable = updateAvailability == 2
                                val flexibleAllowed = info.isUpdateTypeAllowed(0)
                                val immediateAllowed = info.isUpdateTypeAllowed(1)
                                // 0: no update, 1: immediate, 2: flexible
                                val updateType = if (isAvailable && (flexibleAllowed || immediateAllowed)) {
                                    // Example: with preferFlexible true and flexible allowed,
                                    // useImmediate is false, so updateType is 2; with
                                    // preferFlexible false and only flexible allowed,
                                    // immediateAllowed is false, so updateType is still 2.
                                    val useImmediate = if (preferFlexible) !flexibleAllowed else immediateAllowed
                                    if (useImmediate) 1 else 2
                                } else {
                                    0
                                }
                                // The chosen type is stored on the listener before any flow
                                // starts, including 0 when nothing qualifies.
                                listener.requestCode = updateType
                                if (updateType != 0) {
                                    val isFlexible = updateType == 2
                                    // Converts the local code back to Play's AppUpdateType: local
                                    // 2 (flexible) becomes 0 and local 1 (immediate) becomes 1.
                                    val appUpdateType = if (isFlexible) 0 else 1
                                    var started = false
                                    if (info.isUpdateTypeAllowed(appUpdateType)) {
                                        val manager = AppUpdateHelper.getAppUpdateManager(context)
                                        if (manager != null) {
                                            started = manager.startUpdateFlowForResult(
                                                info,
                                                launcher,
                                                AppUpdateOptions.defaultOptions(appUpdateType)
                                            )
                                        }
                                    }
                                    // pending stays false when the type is not allowed, no manager
                                    // is returned or the flow did not start.
                                    listener.pending = started
                                }
                            }
                        } catch (ex: Throwable) {
                            // Failures to start the update flow are ignored
                        }
                    }
                }
            }
        }
    }
    // Reached after any branch that completes normally, with info null when the request returned
    // nothing.
    onResult.invoke(info)
}
