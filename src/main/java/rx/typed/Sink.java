/*
 * Writes T values through an AbstractStreamEncoder and exposes a TypeDescriptor through
 * getDisposable.
 */
package rx.typed;

import app.serialization.AbstractStreamEncoder;

import declarations.model.TypeDescriptor;

public interface Sink<T> {

    TypeDescriptor getDisposable();

    void emit(AbstractStreamEncoder encoder, Object value);

}
