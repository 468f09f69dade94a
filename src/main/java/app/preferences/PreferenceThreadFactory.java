/*
 * Numbers each thread's name from an atomic counter, so concurrent calls get distinct suffixes
 * starting at 1, and makes each a daemon that cannot keep the JVM running.
 */
package app.preferences;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Makes the daemon threads that read the multi-process preferences. */
public final class PreferenceThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "MultiProcessPreferences-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
