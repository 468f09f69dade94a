package dispatch

import androidx.fragment.app.DialogFragment
import com.google.android.play.core.appupdate.AppUpdateInfo

/** Told the update info once an update was started from [target]; [kind] 5: closes that dialog. */
class IndexedCallback(private val target: Any, private val kind: Int) : (AppUpdateInfo?) -> Unit {
    override fun invoke(info: AppUpdateInfo?) {
        (target as DialogFragment).dismissAllowingStateLoss()
    }
}
