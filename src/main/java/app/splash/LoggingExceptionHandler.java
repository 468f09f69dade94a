/*
 * Coroutine exception handler that takes its context key in the constructor. On an uncaught
 * exception it makes two StringDecoder.i calls with fixed arguments and ignores both the exception
 * and the context.
 */
package app.splash;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import strings.StringDecoder;

public final class LoggingExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        StringDecoder.i("", "");
        StringDecoder.i("", "");
    }

    /**
     * The given key becomes this element's key in the coroutine context.
     */
    public LoggingExceptionHandler(CoroutineContext.Key<?> key) {
        super(key);
    }
}
