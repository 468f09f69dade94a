/*
 * Builds Handler instances that post asynchronous messages on a given looper. On API 28 and later
 * createHandler uses the static Handler.createAsync; below that it uses the hidden three-argument
 * constructor, and it falls back to a plain Handler when that constructor is missing. The object's
 * init makes one such handler for the main looper.
 */
package app.work.tasks

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object MainHandlers {

    @JvmField
    val flags: Int = 0

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // runCatching turns any failure during reflective creation into null, so class
        // initialisation does not fail.
        val dispatcher = runCatching {
            BRActivityEmitContinuation(createHandler(Looper.getMainLooper()), false)
        }.getOrNull() as BaseHandlerDispatcher?
    }

    // Creates an asynchronous handler, through reflection on older API levels.
    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= 28) {
            // createAsync is static, so invoke is given null as its receiver.
            return Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }
        val constructor: Constructor<Handler>
        try {
            constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                java.lang.Boolean.TYPE
            )
        } catch (e: NoSuchMethodException) {
            return Handler(looper)
        }
        // Passing true as the third argument makes the handler's messages asynchronous; no
        // Callback is set.
        return constructor.newInstance(looper, null, true)
    }
}
