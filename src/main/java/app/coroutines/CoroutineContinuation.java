package app.coroutines;

import kotlin.coroutines.d_2;

public interface CoroutineContinuation<T> {
    d_2 getContext();

    void resumeWith(Object result);
}
