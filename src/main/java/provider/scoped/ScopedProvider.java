/*
 * Wraps a DelegatingProvider so that the first result it stores is cached and handed to every
 * later caller. Creation runs under synchronized(this), and the delegate reference is dropped once
 * a value is stored. If the delegate throws, nothing is cached and the next get tries again.
 */
package provider.scoped;

public final class ScopedProvider<T> implements TypedProvider<T> {
    /**
     * A private sentinel, so any value the delegate returns, null included, counts as initialized.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance;
    public volatile DelegatingProvider<T> delegate;

    /**
     * A delegate that is already a ScopedProvider is returned as is rather than wrapped twice.
     */
    public static TypedProvider of(DelegatingProvider delegate) {
        if (((Object) delegate) instanceof ScopedProvider) {
            return delegate;
        }
        ScopedProvider provider = new ScopedProvider();
        provider.instance = UNINITIALIZED;
        provider.delegate = delegate;
        return provider;
    }

    @Override
    public final T get() {
        // Fast path: a cached value is returned without locking.
        Object current = this.instance;
        if (current != UNINITIALIZED) {
            return (T) current;
        }
        Object result;
        synchronized (this) {
            Object created = this.instance;
            if (created == UNINITIALIZED) {
                created = this.delegate.get();
                Object stored = this.instance;
                // The instance is read again because the delegate may have called this get
                // recursively on the same thread, which the reentrant lock allows; if that inner
                // call stored a different object, the two results conflict and an exception is
                // thrown.
                if (stored == UNINITIALIZED || stored == created) {
                    this.instance = created;
                    this.delegate = null;
                } else {
                    throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + stored + " & " + created + ". This is likely due to a circular dependency.");
                }
            }
            result = created;
        }
        return (T) result;
    }
}
