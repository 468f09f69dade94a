package merge

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.b_2
import storage.StorePair

/**
 * Once both stores of [stores] are loaded: makes the fetched container the active one when it is
 * newer than the active one; answers whether it did.
 */
class MergeContinuation(
    private val stores: StorePair,
    private val fetchedTask: Task<*>,
    private val activeTask: Task<*>
) : Continuation<List<Task<*>>, Task<Any?>> {
    override fun then(task: Task<List<Task<*>>>): Task<Any?> {
        if (!fetchedTask.isSuccessful || fetchedTask.result == null) {
            return Tasks.forResult<Any?>(false)
        }
        val fetched = fetchedTask.result as b_2
        val active = if (activeTask.isSuccessful) activeTask.result as b_2? else null
        if (active != null && fetched.c <= active.c) {
            return Tasks.forResult<Any?>(false)
        }
        return stores.secondStore.put(fetched).continueWith<Any?>(stores.executor) { it.isSuccessful }
    }
}
