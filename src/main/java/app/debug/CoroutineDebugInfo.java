/*
 * Keeps a state string, a weakly held caller frame and a thread in volatile fields, so a write
 * from one thread is visible to readers on other threads.
 */
package app.debug;

import java.lang.ref.WeakReference;

import stacktrace.CallerFrame;

public final class CoroutineDebugInfo {

    public volatile String _state;

    public volatile WeakReference<CallerFrame> _lastObservedFrame;

    public volatile Thread lastObservedThread;

    @Override
    public final String toString() {
        throw null;
    }
}
