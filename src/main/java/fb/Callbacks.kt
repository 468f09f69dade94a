package fb

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/** The shared do-nothing callbacks of the streams, and [JustValue], a function that always gives one value. */
object Callbacks {
    @JvmField
    val EMPTY_CONSUMER: Consumer<Any> = Consumer { }

    @JvmField
    val EMPTY_ACTION: Action = Action { }

    class JustValue<T : Any>(private val value: T) : Function<Any, T> {
        override fun apply(input: Any): T = value
    }
}
