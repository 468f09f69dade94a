/*
 * Minimal contract for anything that yields a value on request, as SynchronizedLazy does.
 */
package app.core;

public interface ValueSource<T> {

    T getValue();
}
