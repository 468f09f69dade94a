/*
 * Emits each accepted value to every current subscriber and keeps the latest one, so a new
 * subscriber first receives that latest value. accept stores the value and bumps a version counter
 * together under the write lock, then walks a copy-on-write array of subscriptions.
 * subscribeActual adds the subscription with compare-and-set, reads version and latest value as a
 * pair under the read lock, and replays the latest value. Values that arrive during that replay
 * are queued in a Chunk on the subscription and drained by the subscribing thread.
 * Per-subscription flags, changed under the subscription's monitor, decide whether accept
 * delivers, skips or queues.
 */
package app.rx3;

import disposables.Disposable;
import app.functional.ValuePredicate;
import reactive.CompletionCallback;

import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class PublishSubject<T> extends Subject<T> {

    public final Lock readLock;
    public final Lock writeLock;
    /**
     * Incremented once per accepted value; a subscription records it in startIndex so accept can
     * tell which value was already replayed.
     */
    public long version;

    public PublishSubject() {
        ReadWriteLock readWriteLock = new ReentrantReadWriteLock();
        readLock = readWriteLock.readLock();
        writeLock = readWriteLock.writeLock();
    }

    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final Subscription[] EMPTY_SUBSCRIPTIONS = new Subscription[0];
    public final AtomicReference<Subscription<T>[]> subscribers =
            new AtomicReference<Subscription<T>[]>(EMPTY_SUBSCRIPTIONS);
    public final AtomicReference<T> value = new AtomicReference<>();

    @Override public void accept(T value) {
        // Null cannot be stored, because a null latest value means nothing has been accepted yet.
        if (value == null) throw new NullPointerException("value == null");

        Lock writeLock = this.writeLock;
        writeLock.lock();

        // Version and value change under one write lock so that a subscriber reading both under
        // the read lock sees a matching pair.
        this.version++;
        this.value.lazySet(value);

        writeLock.unlock();

        for (Subscription<T> subscription : subscribers.get()) {
            // Read after the lock is released, so a later accept may already have bumped it; the
            // startIndex comparison is made against this read.
            long currentVersion = this.version;
            if (!subscription.disposed) {
                // Once drained is set the subscription is past its replay, and later values skip
                // the monitor entirely.
                if (!subscription.drained) {
                    synchronized (subscription) {
                        if (subscription.disposed) {
                            continue;
                        }
                        // This version was already delivered while subscribing.
                        if (subscription.startIndex == currentVersion) {
                            continue;
                        }
                        // The subscribing thread is still replaying, so the value goes into its
                        // queue to keep the order of delivery.
                        if (subscription.fastPath) {
                            // Another thread is emitting: queue the value for it to replay.
                            Chunk<T> chunk = subscription.queue;
                            if (chunk == null) {
                                chunk = new Chunk<>();
                                subscription.queue = chunk;
                            }
                            int size = chunk.size;
                            // A full array holds four values; a new array is linked through slot
                            // 4, so the fifth value lands in slot 0 of the second array.
                            if (size == 4) {
                                Object[] next = new Object[5];
                                chunk.tail[4] = next; // The last slot links to the next array.
                                chunk.tail = next;
                                size = 0;
                            }
                            chunk.tail[size] = value;
                            size++;
                            chunk.size = size;
                            continue;
                        }
                        // Marks delivery as started, which tells a subscriber that has not yet
                        // read the latest value to skip its replay.
                        subscription.emitting = true;
                    }
                    subscription.drained = true;
                }
                subscription.test(value);
            }
        }
    }

    @Override public void subscribeActual(CompletionCallback<? super T> observer) {
        Subscription<T> subscription = new Subscription<>(observer, this);
        // The observer gets its disposable before it is added, so it can dispose even before any
        // value arrives.
        observer.onSubscribe(subscription);

        // Try to add ourselves to this subject's subscribers.
        AtomicReference<Subscription<T>[]> subscribers = this.subscribers;
        for (;;) {
            // The array is never changed in place: a copy one slot longer is built and swapped in,
            // and a lost race rebuilds from the newer array.
            Subscription<T>[] a = subscribers.get();
            int len = a.length;
            @SuppressWarnings("unchecked")
            Subscription<T>[] b = new Subscription[len + 1];
            System.arraycopy(a, 0, b, 0, len);
            b[len] = subscription;

            do {
                if (subscribers.compareAndSet(a, b)) {
                    // The subscription may have been disposed right before it was added.
                    if (subscription.disposed) {
                        remove(subscription);
                        return;
                    }
                    if (!subscription.disposed) {
                        Object latest;
                        synchronized (subscription) {
                            if (subscription.disposed) {
                                return;
                            }
                            // accept has already begun delivering to this subscription, so
                            // replaying the stored value would repeat or reorder it.
                            if (subscription.emitting) {
                                return;
                            }
                            PublishSubject<T> parent = subscription.parent;
                            Lock readLock = parent.readLock;
                            readLock.lock();
                            // The start version and the latest value are read under the read lock
                            // so that they belong to the same accept.
                            subscription.startIndex = parent.version;
                            latest = parent.value.get();
                            readLock.unlock();
                            // fastPath is set only when there is a value to replay; while it is
                            // set, accept queues rather than delivers.
                            subscription.fastPath = latest != null;
                            subscription.emitting = true;
                        }
                        if (latest != null) {
                            subscription.test(latest);
                            // Drains in rounds: each round takes the whole queue under the monitor
                            // and delivers outside it, and an empty queue clears fastPath and ends
                            // the replay.
                            while (!subscription.disposed) {
                                // Take the values queued meanwhile and replay them.
                                Chunk<T> chunk;
                                synchronized (subscription) {
                                    chunk = subscription.queue;
                                    if (chunk == null) {
                                        subscription.fastPath = false;
                                        return;
                                    }
                                    subscription.queue = null;
                                }

                                // Walks the linked arrays through slot 4; a null slot marks the
                                // unused end of the last array.
                                for (Object[] values = chunk.values; values != null; values = (Object[]) values[4]) {
                                    for (int i = 0; i < 4; i++) {
                                        Object v = values[i];
                                        if (v == null) break;
                                        subscription.test(v);
                                    }
                                }
                            }
                            return;
                        }
                    }
                    return;
                }
            } while (subscribers.get() == a);
        }
    }

    /** Removes the subscription from the array of subscribers, if present. */
    public void remove(Subscription<T> subscription) {
        // Removal is also copy-and-swap, retried until the array it was built from is the one
        // replaced; it does nothing on an empty array or an absent subscription.
        for (;;) {
            AtomicReference<Subscription<T>[]> subscribers = this.subscribers;
            Subscription<T>[] a = subscribers.get();
            int len = a.length;
            if (len == 0) return;
            int index = -1;
            for (int i = 0; i < len; i++) {
                if (a[i] == subscription) {
                    index = i;
                    break;
                }
            }

            if (index < 0) {
                return;
            }

            Subscription<T>[] b;
            if (len == 1) {
                b = EMPTY_SUBSCRIPTIONS;
            } else {
                b = new Subscription[len - 1];
                // Copy the elements before `index`, then the ones after it.
                System.arraycopy(a, 0, b, 0, index);
                // For length 4 and index 1, slot 0 is copied, then slots 2 and 3 move to 1 and 2.
                System.arraycopy(a, index + 1, b, index, len - index - 1);
            }
            do {
                if (subscribers.compareAndSet(a, b)) return;
            } while (subscribers.get() == a);
        }
    }

    /** Wraps a CompletionCallback so that it can be disposed. */
    public static final class Subscription<T> implements Disposable, ValuePredicate {
        public final CompletionCallback<? super T> observer;
        public final PublishSubject<T> parent;

        /** Set once {@link #dispose()} has been called. */
        public volatile boolean disposed;
        /** Version of the parent that was read when subscribing. */
        public long startIndex;

        /** Set while the latest value is replayed; values arriving meanwhile are queued. */
        public boolean fastPath;
        /** Values queued while {@link #fastPath} is set. */
        public Chunk<T> queue;
        /** Set once the subscription has started receiving values. */
        public boolean emitting;

        /** Set once values may be delivered without locking. */
        public boolean drained;

        public Subscription(CompletionCallback<? super T> observer, PublishSubject<T> parent) {
            this.observer = observer;
            this.parent = parent;
        }

        @Override public void dispose() {
            // Only the first call removes the subscription from its parent; later calls return at
            // once.
            if(disposed) return;
            disposed = true;
            parent.remove(this);
        }


        @Override public boolean isDisposed() {
            return disposed;
        }

        /**
         * Forwards the value to the observer only while not disposed, and always reports false.
         */
        @Override public boolean test(Object v) {
            if (!disposed) //noinspection unchecked
                observer.onNext((T) v);
            return false;
        }
    }
}
