package app.stream;

import java.io.IOException;
import java.io.InputStream;

/** Finishes with a stream that was read elsewhere: closes it, ignoring a failure to close. */
public final class StreamProcessor {
    private StreamProcessor() {
    }

    public static void process(InputStream stream) {
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }
}
