/*
 * Coroutine exception handler that only prints the stack trace of an uncaught exception. It is
 * registered under the context key given to the constructor.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.main;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineExceptionLogger extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    @Override
    public final void handleException(CoroutineContext context, Throwable th) {
        // The exception is not rethrown, so printing it is the only handling it gets.
        th.printStackTrace();
    }

    public CoroutineExceptionLogger(CoroutineContext.Key key) {
        super(key);
    }
}
