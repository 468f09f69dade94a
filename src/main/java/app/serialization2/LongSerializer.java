/*
 * Singleton serializer for longs. It reports a descriptor named kotlin.Long and reads and writes
 * values through the encoder's and decoder's long methods.
 */
package app.serialization2;

import app.serialization.AbstractStreamEncoder;
import app.serialization.StreamDecoder;

import declarations.model.TypeDescriptor;
import declarations.model.TypeKind;

import rx.typed.TypedChannel;

public final class LongSerializer implements TypedChannel {
    public static final LongSerializer INSTANCE = new LongSerializer();
    public static final BackupConstants descriptor = new BackupConstants("kotlin.Long", TypeKind.LongKind.INSTANCE);

    @Override // rx.typed.TypedChannel
    public TypeDescriptor getDisposable() {
        return descriptor;
    }

    @Override // rx.typed.TypedChannel
    public void emit(AbstractStreamEncoder abstractStreamEncoder, Object obj) {
        // Any Number is accepted; longValue truncates toward zero, so a Double 2.9 is written as
        // 2.
        abstractStreamEncoder.encodeLong(((Number) obj).longValue());
    }

    @Override // rx.typed.TypedChannel
    public Object map(StreamDecoder streamDecoder) {
        // The decoded primitive is boxed into a Long for the untyped return.
        return Long.valueOf(streamDecoder.decodeLong());
    }
}
