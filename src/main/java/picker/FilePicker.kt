package picker

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentActivity
import app.function2.Function2
import app.prefs.ActivityResultFragment

/** Starts a picker activity from a screen that has no launcher of its own, and hands its result to a callback. */
object FilePicker {
    private const val TAG = "FilePicker"

    /** Starts [intent]; [callback] gets the result code and the returned intent. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launch(context: Context?, intent: Intent, callback: Function2<*, *, *>) {
        val call = callback as Function2<Any?, Any?, Any?>
        val activity = context as? FragmentActivity ?: return
        val fragment = ActivityResultFragment()
        fragment.resultCallback = ActivityResultCallback { result -> call.invoke(result.resultCode, result.data) }
        activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss()
        fragment.launch(intent)
    }
}
