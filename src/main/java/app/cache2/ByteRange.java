/*
 * Immutable pair of a start position and a length, both longs.
 */
package app.cache2;

public final class ByteRange {
    public final long length;
    public final long position;

    public ByteRange(long position, long length) {
        this.position = position;
        this.length = length;
    }
}
