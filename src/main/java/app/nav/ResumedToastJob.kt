/*
 * Shows a toast the first time the activity is resumed. The flag is owned by the caller.
 */
package app.nav

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.jvm.internal.Ref.BooleanRef

internal suspend fun resumedToastJob(activity: AppCompatActivity, message: String, shown: BooleanRef) {
    // repeatOnLifecycle suspends the caller until destruction and reruns the block on every
    // resume.
    activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // Only the first resume shows the toast.
        if (shown.element) return@repeatOnLifecycle
        shown.element = true
        ToastHelper2.showToast(activity, message)
    }
}
