package consumers

import android.widget.toast.ToastCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.functions.Consumer

/** A failed playlist write from a dialog: logs it, tells the user it failed and closes the dialog. */
class ErrorConsumer(
    private val activity: FragmentActivity,
    private val dialog: DialogFragment,
    private val kind: Int
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        error.printStackTrace()
        ToastCompat.c(activity, 2131952264, false).g()
        dialog.dismissAllowingStateLoss()
    }
}
