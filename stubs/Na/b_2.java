// Stand-in for the Flutter engine (io.flutter.*, minified here as Na), which no registry here serves.
// There is no Dart side here: messages sent get no answer, and no message arrives for the handler.
package Na;

import io.flutter.plugin.common.MessageCodec;

/** A named channel to Dart whose messages its codec encodes: a(message, reply) sends, b(handler) listens. */
public final class b_2<T> {
    public final Na.c_2 messenger;
    public final String name;
    public final MessageCodec<T> codec;
    public final Object taskQueue;
    /** The handler of the messages that arrive (a c_2, or one of the app's channel handler types). */
    public Object handler;

    /** Takes the messages that Dart sends on the channel. */
    public interface c_2<T> {
        void h(T message, a_2<T> reply);
    }

    /** Takes Dart's answer to a message sent on the channel. */
    public interface d_2<T> extends a_2<T> {
    }

    public b_2(Na.c_2 messenger, String name, MessageCodec<T> codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    /**
     * Sends [message] to Dart; [reply] would take the answer (a d_2, or one of the app's other channel reply
     * types). There is no Dart side here, so no answer comes.
     */
    public void a(T message, Object reply) {
    }

    /** Sets the handler of the messages that Dart sends (a c_2, or one of the app's other channel handler types). */
    public void b(Object handler) {
        this.handler = handler;
    }
}
