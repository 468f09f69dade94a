/*
 * Singleton serializer for booleans. It reports a descriptor named kotlin.Boolean and passes
 * values straight through the encoder's and decoder's boolean methods.
 */
package app.serialization2;

import app.serialization.AbstractStreamEncoder;
import app.serialization.StreamDecoder;

import declarations.model.TypeDescriptor;
import declarations.model.TypeKind;

import rx.typed.TypedChannel;

public final class BooleanSerializer implements TypedChannel {
    public static final BooleanSerializer INSTANCE = new BooleanSerializer();
    public static final BackupConstants descriptor = new BackupConstants("kotlin.Boolean", TypeKind.BooleanKind.INSTANCE);

    @Override // rx.typed.TypedChannel
    public TypeDescriptor getDisposable() {
        return descriptor;
    }

    @Override // rx.typed.TypedChannel
    public void emit(AbstractStreamEncoder abstractStreamEncoder, Object obj) {
        // obj must be a Boolean, or the cast throws ClassCastException.
        abstractStreamEncoder.encodeBoolean((Boolean) obj);
    }

    @Override // rx.typed.TypedChannel
    public Object map(StreamDecoder streamDecoder) {
        // Boolean.valueOf returns the shared TRUE or FALSE instance rather than a new object.
        return Boolean.valueOf(streamDecoder.decodeBoolean());
    }
}
