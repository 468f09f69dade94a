package app.dispatch4

import com.google.android.gms.tasks.TaskCompletionSource
import java.util.Collections
import java.util.WeakHashMap

/** The task completion sources still waiting for a result; [b] holds them until each completes. */
class PendingTaskSources {
    @JvmField
    val b: MutableMap<TaskCompletionSource<*>?, Boolean> = Collections.synchronizedMap(WeakHashMap())
}
