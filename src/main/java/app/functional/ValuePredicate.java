/*
 * Single-method test that takes a value and returns a boolean saying whether it matches.
 */
package app.functional;

@FunctionalInterface
public interface ValuePredicate<T> {
    boolean test(T t);
}
