/*
 * Serves as one function object for two unrelated callbacks, chosen by mode at construction. Mode
 * 0 expects an AppUpdateInfo payload and a KindedHolder target: it logs a readable summary of
 * availability, version code, priority, allowed update types, install status and download
 * progress, then passes the info on. Any other mode expects a BackEventCompat payload and an
 * OnBackPressedDispatcher target and forwards the back-progress event.
 */
package app.install

import androidx.activity.OnBackPressedDispatcher
import app.media3.KindedHolder
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus

/**
 * target and payload are cast according to mode, so a mode paired with the wrong objects fails
 * with a cast exception when invoked.
 */
class UpdateOrBackAction(private val target: Any, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(payload: Any?): Unit {
        when (mode) {
            0 -> {
                val updateInfo = payload as AppUpdateInfo?
                val appUpdateManager = target as KindedHolder
                // A null info is summarized as a fixed message and is still forwarded below.
                AppUpdateHelper.log(
                    if (updateInfo == null) "updateInfo is null" else """availableStatus = ${when (updateInfo.updateAvailability()) {
                        1 -> "NOT_AVAILABLE"
                        2 -> "AVAILABLE"
                        3 -> "TRIGGERED_IN_PROGRESS"
                        else -> "UNKNOWN"
                    }} availableVersionCode = ${updateInfo.availableVersionCode()}
                    updatePriority = ${updateInfo.updatePriority()}
                    isImmediateAllowed = ${updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)} isFlexibleAllowed = ${updateInfo.isUpdateTypeAllowed(
                        AppUpdateType.FLEXIBLE
                    )}
                    Status = ${
                        when (updateInfo.installStatus()) {
                            InstallStatus.DOWNLOADED -> "DOWNLOADED"
                            InstallStatus.FAILED -> "FAILED"
                            InstallStatus.PENDING -> "PENDING"
                            InstallStatus.DOWNLOADING -> "DOWNLOADING"
                            InstallStatus.INSTALLED -> "INSTALLED"
                            InstallStatus.INSTALLING -> "INSTALLING"
                            InstallStatus.REQUIRES_UI_INTENT -> "REQUIRES_UI_INTENT"
                            InstallStatus.CANCELED -> "CANCELED"
                            else -> "UNKNOWN"
                        }
                    }
                    Download = ${updateInfo.bytesDownloaded()}/${updateInfo.totalBytesToDownload()}"""
                )
                appUpdateManager.onAppUpdateInfo(updateInfo)
            }

            else -> {
                val onBackInvokedCallback = payload as androidx.activity.BackEventCompat
                val onBackPressedDispatcher = target as OnBackPressedDispatcher

                // Falls back to the last enabled callback when none is in progress
                onBackPressedDispatcher.dispatchOnBackProgressed(onBackInvokedCallback)
            }

        }
    }
}
