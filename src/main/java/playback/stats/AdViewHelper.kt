package playback.stats

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Runs the statistics work off the main thread. */
internal object AdViewHelper {
    fun launchBackground(block: suspend () -> Unit) {
        StatsCoroutineScheduler.scope.launch { block() }
    }

    suspend fun <T> withBackground(block: suspend () -> T): T = withContext(Dispatchers.IO) { block() }
}
