/*
 * ThreadFactory that names each new thread with a StringDecoder result followed by the next value
 * of a shared AtomicLong.
 */
package music.library;

import strings.StringDecoder;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NumberedThreadFactory implements ThreadFactory {
    public final AtomicLong counter;

    public NumberedThreadFactory(AtomicLong counter) {
        this.counter = counter;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // incrementAndGet runs before the name is built, so a counter starting at 0 gives the
        // first thread suffix 1. Atomic increments keep the suffixes distinct across threads.
        Thread thread = new Thread(runnable, StringDecoder.decode("", "") + this.counter.incrementAndGet());
        return thread;
    }
}
