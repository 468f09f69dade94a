package coroutines.sync;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

/** A coroutine mutex whose owner a lock's cancellation handler clears (ownerUpdater) before it unlocks. */
public final class IndexMutex {
    public static final AtomicReferenceFieldUpdater<IndexMutex, Object> ownerUpdater =
            AtomicReferenceFieldUpdater.newUpdater(IndexMutex.class, Object.class, "owner");

    public volatile Object owner;

    private final Mutex mutex = MutexKt.Mutex(false);

    public final void unlock(Object owner) {
        mutex.unlock(owner);
    }

    /** The token a waiting lock holds. */
    public static final class Token {
    }
}
