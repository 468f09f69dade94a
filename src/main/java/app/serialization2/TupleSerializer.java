/*
 * TypedChannel that also returns the serializers of its child elements as an array.
 */
package app.serialization2;

import rx.typed.TypedChannel;

public interface TupleSerializer<T> extends TypedChannel<T> {
    TypedChannel<?>[] childSerializers();
}
