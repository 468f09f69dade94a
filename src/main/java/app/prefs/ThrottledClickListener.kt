package app.prefs

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Sets a click listener that ignores clicks arriving less than [intervalMs] after the last handled one.
 */
fun View.setThrottledClickListener(
    intervalMs: Long,
    action: (View) -> Unit
) {
    val lastClickTime = Ref.LongRef()
    setOnClickListener(ThrottledClickListener(lastClickTime, intervalMs, action))
}

class ThrottledClickListener(
    val lastClickTime: Ref.LongRef,
    val intervalMs: Long,
    val action: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime.element >= intervalMs) {
            lastClickTime.element = now
            action(v!!)
        }
    }
}
