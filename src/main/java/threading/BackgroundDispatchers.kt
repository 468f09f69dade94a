package threading

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher that the list screens load and sort on, off the main thread. */
object BackgroundDispatchers {

    @JvmStatic
    val Default: CoroutineDispatcher
        get() = Dispatchers.Default
}
