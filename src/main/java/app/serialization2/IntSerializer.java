/*
 * Singleton serializer for ints. It reports a descriptor named kotlin.Int and reads and writes
 * values through the encoder's and decoder's int methods.
 */
package app.serialization2;

import app.serialization.AbstractStreamEncoder;
import app.serialization.StreamDecoder;

import declarations.model.TypeDescriptor;
import declarations.model.TypeKind;

import rx.typed.TypedChannel;

public final class IntSerializer implements TypedChannel {
    public static final IntSerializer INSTANCE = new IntSerializer();
    public static final BackupConstants descriptor = new BackupConstants("kotlin.Int", TypeKind.IntKind.INSTANCE);

    @Override // rx.typed.TypedChannel
    public TypeDescriptor getDisposable() {
        return descriptor;
    }

    @Override // rx.typed.TypedChannel
    public void emit(AbstractStreamEncoder abstractStreamEncoder, Object obj) {
        // intValue narrows and truncates, so a Long 4294967297 is written as 1 and a Double 2.9 as
        // 2.
        abstractStreamEncoder.encodeInt(((Number) obj).intValue());
    }

    @Override // rx.typed.TypedChannel
    public Object map(StreamDecoder streamDecoder) {
        // The decoded primitive is boxed into an Integer for the untyped return.
        return Integer.valueOf(streamDecoder.decodeInt());
    }
}
