/*
 * Single-method predicate that decides whether an arbitrary item is accepted.
 */
package app.mediacache;

public interface ItemFilter {
    boolean accept(Object item);
}
