/*
 * Closeable source whose read fills a given buffer and returns a long.
 */
package bytestream;

import java.io.Closeable;

public interface BackupFiles extends Closeable {
    PlayListDetailFragment getVideoChannel();

    long read(BRActivityEmitContinuation buffer, long j);
}
