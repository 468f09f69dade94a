package playback.stats

import strings.StringDecoder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import playback.log.StatsLogger

/**
 * Convenience operations for engine coroutines.
 */
internal object StatsCoroutineScheduler {

    private val handler = CoroutineExceptionHandler { _, throwable ->
        StatsLogger.logError(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + throwable.message,
            throwable
        )
    }

    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob() + handler)

    /** Launches a statistics operation in the IO scope. */
    fun execute(block: suspend () -> Unit) {
        scope.launch { block() }
    }

    /** Executes a statics request and returns its result on the IO dispatcher. */
    suspend fun <T> getResult(block: suspend () -> T): T =
        withContext(Dispatchers.IO) { block() }
}
