/*
 * Maps each install-state update to one of three callbacks that subclasses implement. Any other
 * status, such as pending, downloading or installed, matches no branch and is ignored.
 */
package update

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

/** Turns the install states of an in-app update into failed / downloaded / canceled. */
abstract class UpgradeListener : InstallStateUpdatedListener {
    abstract fun onFailed()
    abstract fun onDownloaded()
    abstract fun onCanceled()

    override fun onStateUpdate(state: InstallState) {
        when (state.installStatus()) {
            InstallStatus.FAILED -> onFailed()
            InstallStatus.DOWNLOADED -> onDownloaded()
            InstallStatus.CANCELED -> onCanceled()
        }
    }
}
