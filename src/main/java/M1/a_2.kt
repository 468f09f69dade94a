package M1

import I.d_2
import kotlinx.coroutines.Deferred
import java.util.concurrent.CancellationException

/** Completes [completer] when [deferred] finishes: its value, its error, or cancelled. */
class a_2(private val completer: d_2.a_2<Any?>, private val deferred: Deferred<*>) : (Throwable?) -> Unit {
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    override fun invoke(cause: Throwable?) {
        when (cause) {
            null -> completer.b(deferred.getCompleted())
            is CancellationException -> completer.c()
            else -> completer.d(cause)
        }
    }
}
