package update

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener

/** Listens to the state of an in-app update download. */
class UpdateListener : InstallStateUpdatedListener {
    var lastStatus: Int = 0

    override fun onStateUpdate(state: InstallState) {
        lastStatus = state.installStatus()
    }
}
