// Stand-in for the Flutter engine (io.flutter.*), which no registry here serves. Holds only the
// members that the app code calls; there is no Dart side to send messages to.
package io.flutter.plugin.common;

/** A named channel to Dart that exchanges messages encoded by its codec. */
public final class BasicMessageChannel<T> {
    public final Object messenger;
    public final String name;
    public final MessageCodec<T> codec;
    public final Object taskQueue;

    public BasicMessageChannel(Object messenger, String name, MessageCodec<T> codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }
}
