package callback

import com.google.android.play.core.appupdate.AppUpdateInfo

/** Hands the update info to [onResult] once, whichever of the task's listeners answers first; [kind] says which caller. */
class UpdateInfoCallback(val onResult: (AppUpdateInfo?) -> Unit, val kind: Int) {
    private var delivered = false

    @Synchronized
    fun deliver(info: AppUpdateInfo?) {
        if (delivered) return
        delivered = true
        onResult(info)
    }
}
