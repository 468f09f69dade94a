/*
 * Reads a T from a StreamDecoder and exposes a TypeDescriptor through getDisposable.
 */
package rx.typed;

import declarations.model.TypeDescriptor;

import decoding.StreamDecoder;

public interface TypedSource<T> {
    TypeDescriptor getDisposable();

    T map(StreamDecoder selector);

}
