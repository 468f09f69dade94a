package callbacks

import android.app.Activity
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.functions.Consumer

/** Result of a background task; [kind] 11: songs were added to the playlist, so the picking screen closes. */
class SwitchConsumer(private val target: Any, private val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            11 -> (target as Fragment).activity?.run {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
