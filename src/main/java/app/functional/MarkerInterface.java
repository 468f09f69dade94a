/*
 * Interface with no members and two unused type parameters, serving only as a type tag.
 */
package app.functional;

public interface MarkerInterface<T1, T2> {
}
