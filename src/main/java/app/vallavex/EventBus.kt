package app.vallavex

import android.os.Handler
import android.os.Looper
import app.functional.RemoteRunnable

/**
 * Runs the tasks posted to it one after the other on the main thread. A task is a Runnable, a
 * RemoteRunnable, an RxJava Action or a Kotlin function; a task that fails is logged and dropped.
 */
object EventBus {

    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(task: Any) {
        mainHandler.post {
            try {
                when (task) {
                    is Runnable -> task.run()
                    is RemoteRunnable -> task.run()
                    is io.reactivex.rxjava3.functions.Action -> task.run()
                    is Function0<*> -> task.invoke()
                    is Function1<*, *> -> @Suppress("UNCHECKED_CAST") (task as (Any?) -> Any?).invoke(null)
                    else -> throw IllegalArgumentException("Not a task: " + task.javaClass.name)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
