package storage

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.b_2
import java.util.concurrent.Executor

/**
 * The fetched and the active config containers of the remote config: [firstStore] holds what the
 * last fetch brought, [secondStore] what is in use; [executor] runs the work on them.
 */
class StorePair(
    @JvmField val firstStore: Store,
    @JvmField val secondStore: Store,
    @JvmField val executor: Executor
) {
    /** One stored config container, kept in memory. */
    class Store {
        private var container: b_2? = null

        @Synchronized
        fun load(): Task<b_2?> = Tasks.forResult(container)

        @Synchronized
        fun put(value: b_2?): Task<b_2?> {
            container = value
            return Tasks.forResult(value)
        }
    }
}
