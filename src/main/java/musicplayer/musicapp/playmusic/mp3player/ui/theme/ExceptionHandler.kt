/*
 * A coroutine context element registered under the CoroutineExceptionHandler key, so passing it to
 * launch makes uncaught coroutine failures only print their stack trace.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.theme

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
