/*
 * Closeable, flushable sink contract whose close and flush are redeclared without a throws clause,
 * so callers need not catch IOException.
 */
package bytestream;

import java.io.Closeable;
import java.io.Flushable;

public interface CollectionCapacity extends Closeable, Flushable {
    @Override
    void close();

    @Override
    void flush();

    PlayListDetailFragment getVideoChannel();

    void requestBRHandler(BRActivityEmitContinuation buffer, long j);
}
