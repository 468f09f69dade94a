package app.threads

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher for the folder list's reads and writes of its settings, off the main thread. */
object BackgroundDispatcher {

    @JvmStatic
    val instance: CoroutineDispatcher
        get() = Dispatchers.IO
}
