/*
 * Generic javax.inject.Provider subtype, the common type that ScopedProvider implements and
 * returns.
 */
package provider.scoped;

import javax.inject.Provider;

public interface TypedProvider<T> extends Provider<T> {}
