/*
 * Continuation contract: exposes a CoroutineContext and resumes through resumeWith with an untyped
 * result.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineContinuation<T> {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
