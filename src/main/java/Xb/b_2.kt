package Xb

import kotlinx.coroutines.sync.Mutex

/** The minified name of kotlinx.coroutines' mutex: [g] unlocks it for [owner]. */
class b_2(private val mutex: Mutex = Mutex()) {
    fun g(owner: Any?) {
        mutex.unlock(owner)
    }

    /** A coroutine that waits for the lock. */
    class a_2
}
