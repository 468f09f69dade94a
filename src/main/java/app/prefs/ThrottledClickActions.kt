package app.prefs

import android.view.View

/**
 * [setThrottledClickListener] for the raw one-argument functions of the decompiled screens, which
 * take the clicked view as their argument.
 */
@JvmName("setThrottledClickAction")
@Suppress("UNCHECKED_CAST")
fun View.setThrottledClickListener(intervalMs: Long, action: (Nothing) -> Any?) {
    val call = action as (View) -> Any?
    setThrottledClickListener(intervalMs) { view: View -> call(view) }
}

/** [setThrottledClickListener] for the app's own one-argument function type. */
@JvmName("setThrottledClickFunction")
@Suppress("UNCHECKED_CAST")
fun View.setThrottledClickListener(intervalMs: Long, action: app.function2.Function1<*, *>) {
    val call = action as app.function2.Function1<View, Any?>
    setThrottledClickListener(intervalMs) { view: View -> call.invoke(view) }
}
