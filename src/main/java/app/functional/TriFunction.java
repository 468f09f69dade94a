/*
 * Three-argument callback whose single method, combine3, returns a result of type R.
 */
package app.functional;

@FunctionalInterface
public interface TriFunction<T1, T2, T3, R> {
    R combine3(T1 p1, T2 p2, T3 p3);
}
