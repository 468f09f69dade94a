// Stand-in for the Flutter engine (io.flutter.*), which no registry here serves.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/** Encodes messages for a channel to Dart and decodes the replies. */
public interface MessageCodec<T> {
    ByteBuffer encodeMessage(T message);

    T decodeMessage(ByteBuffer message);
}
