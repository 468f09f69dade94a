/*
 * Marker subtype of TypedProvider; ScopedProvider.of takes one and caches its result.
 */
package provider.scoped;

public interface DelegatingProvider<T> extends TypedProvider<T> {}
