/*
 * Joins Sink and TypedSource so one type both encodes and decodes T.
 */
package rx.typed;

public interface TypedChannel<T> extends Sink<T>, TypedSource<T> {}
