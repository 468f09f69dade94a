// Stand-in for the Flutter engine (io.flutter.*, minified here as Na), which no registry here serves.
package Na;

import io.flutter.plugin.common.MessageCodec;

import java.nio.ByteBuffer;

/** The standard message codec. With no Dart side to read them, messages are not encoded. */
public class g_2 implements MessageCodec<Object> {
    @Override
    public ByteBuffer encodeMessage(Object message) {
        return null;
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        return null;
    }
}
