package app.tasks

import com.google.android.gms.tasks.OnCompleteListener

/** Tells [listener] that a task completed, one task at a time. */
class CompletionNotifier(@JvmField val listener: OnCompleteListener<Any?>) {
    @JvmField
    val lock = Any()
}
