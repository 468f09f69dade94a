// Stand-in for Firebase's executors registrar of another Firebase version, whose minified static
// fields a, b, c and d (the background, lite, blocking and scheduled executors) the app's copied
// component code reads; the served registrar keeps them private. Each gives its executor on get().
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorsRegistrar_2 {
    public static final LazyExecutor a = new LazyExecutor();
    public static final LazyExecutor b = new LazyExecutor();
    public static final LazyExecutor c = new LazyExecutor();
    public static final LazyExecutor d = new LazyExecutor();

    private ExecutorsRegistrar_2() {
    }

    /** One executor, made when it is first asked for. */
    public static final class LazyExecutor {
        private ScheduledExecutorService executor;

        public synchronized ScheduledExecutorService get() {
            if (executor == null) {
                executor = Executors.newSingleThreadScheduledExecutor();
            }
            return executor;
        }
    }
}
