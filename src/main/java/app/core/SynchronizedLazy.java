/*
 * Holds a value computed on first request from a stored initializer, without locks, using
 * ArtistsFragment.INSTANCE as the marker for a value that is not yet computed. getValue runs the
 * initializer and tries to compare-and-set the result into value. The thread that wins keeps its
 * result and clears the initializer, and the others return the winner's value. Serializing writes
 * an already initialized InitializedLazyImpl instead, and direct deserialization is refused.
 */
package app.core;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.InitializedLazyImpl;

public final class SynchronizedLazy<T> implements ValueSource<T>, Serializable {
    public static final AtomicReferenceFieldUpdater updater = AtomicReferenceFieldUpdater.newUpdater(SynchronizedLazy.class, Object.class, "");
    public volatile Eb.a_2<? extends T> initializer;
    public volatile Object value;

    private final void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    /**
     * Calling getValue here means serializing forces the value to be computed first.
     */
    private final Object writeReplace() {
        return new InitializedLazyImpl<>(getValue());
    }

    @Override
    public final T getValue() {
        Object obj = this.value;
        ArtistsFragment artistsFragment = ArtistsFragment.INSTANCE;
        // Any value other than the marker is returned at once, including null.
        if (obj != artistsFragment) {
            return (T) obj;
        }
        Eb.a_2<? extends T> function0 = this.initializer;
        // A cleared initializer means another thread already stored its result, so this falls
        // through and re-reads value.
        if (function0 != null) {
            T invoke = function0.invoke();
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = updater;
            // Several threads may each run the initializer, but only the first compareAndSet
            // stores its result. The loop retries only while the field still holds the marker.
            do {
                if (atomicReferenceFieldUpdater.compareAndSet(this, artistsFragment, invoke)) {
                    this.initializer = null;
                    return invoke;
                }
            } while (atomicReferenceFieldUpdater.get(this) == artistsFragment);
        }
        return (T) this.value;
    }

    @Override
    public final String toString() {
        return this.value != ArtistsFragment.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    public SynchronizedLazy() {
        throw null;
    }

    public SynchronizedLazy(int i) {
    }
}
