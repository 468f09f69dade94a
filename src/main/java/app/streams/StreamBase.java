package app.streams;

import io.reactivex.rxjava3.core.Flowable;

/** The buffer size of the app's streams: RxJava's default. */
public final class StreamBase {
    public static final int bufferSize = Flowable.bufferSize();

    private StreamBase() {
    }
}
