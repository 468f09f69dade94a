package closeables;

/** Closes what a read left open. */
public final class CloseableUtils {
    private CloseableUtils() {
    }

    public static void close(AutoCloseable closeable) throws Exception {
        if (closeable != null) {
            closeable.close();
        }
    }
}
