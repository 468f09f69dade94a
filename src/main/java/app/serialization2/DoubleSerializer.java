/*
 * Singleton serializer for doubles. It reports a descriptor named kotlin.Double and reads and
 * writes values through the encoder's and decoder's double methods.
 */
package app.serialization2;

import app.serialization.AbstractStreamEncoder;
import app.serialization.StreamDecoder;

import declarations.model.TypeDescriptor;
import declarations.model.TypeKind;

import rx.typed.TypedChannel;

public final class DoubleSerializer implements TypedChannel {
    public static final DoubleSerializer INSTANCE = new DoubleSerializer();
    public static final BackupConstants descriptor = new BackupConstants("kotlin.Double", TypeKind.DoubleKind.INSTANCE);

    @Override // rx.typed.TypedChannel
    public TypeDescriptor getDisposable() {
        return descriptor;
    }

    @Override // rx.typed.TypedChannel
    public void emit(AbstractStreamEncoder abstractStreamEncoder, Object obj) {
        // Any Number is accepted and converted with doubleValue, so an Integer 3 is written as
        // 3.0.
        abstractStreamEncoder.encodeDouble(((Number) obj).doubleValue());
    }

    @Override // rx.typed.TypedChannel
    public Object map(StreamDecoder streamDecoder) {
        // The decoded primitive is boxed into a Double for the untyped return.
        return Double.valueOf(streamDecoder.decodeDouble());
    }
}
