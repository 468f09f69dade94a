/*
 * Single-method source that takes no arguments and returns a value of type T.
 */
package app.functional;

@FunctionalInterface
public interface ValueSupplier<T> {
    T get();
}
