package app.prefs

import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment

class ActivityResultFragment : Fragment() {
    var resultCallback: d.a_2<ActivityResult>? = null

    val activityLauncher = q0(e.g_2()) { result ->
        this@ActivityResultFragment.onLaunchResult(result)
    } as androidx.fragment.app.f_2

    val pickerLauncher = q0(e.h()) { result ->
        this@ActivityResultFragment.onLaunchResult(result)
    } as androidx.fragment.app.f_2

    // Hands the result to the pending callback, then removes this fragment
    fun onLaunchResult(result: ActivityResult) {
        resultCallback?.a(result)
        resultCallback = null

        val fm = H()
        androidx.fragment.app.a_2(fm).apply {
            m(this@ActivityResultFragment)
            i(true, true)
        }
    }
}
