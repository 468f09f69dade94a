package app.scheduling

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher for blocking input and output. */
object IoScheduler {
    @JvmField
    val instance: CoroutineDispatcher = Dispatchers.IO

    /** The same dispatcher, under the name some callers use. */
    @JvmField
    val context: CoroutineDispatcher = instance
}
