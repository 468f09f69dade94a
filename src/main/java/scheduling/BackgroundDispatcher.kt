package scheduling

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher that background work of the dialogs runs on. */
val BackgroundDispatcher: CoroutineDispatcher = Dispatchers.IO
