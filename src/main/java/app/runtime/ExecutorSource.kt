package app.runtime

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import javax.inject.Provider

/** Where the runtime's background work runs. */
class ExecutorSource {
    /** Makes the runtime's executor: one background thread. */
    class Factory : Provider<Executor> {
        override fun get(): Executor = Executors.newSingleThreadExecutor()

        companion object {
            @JvmField
            val INSTANCE = Factory()
        }
    }
}
