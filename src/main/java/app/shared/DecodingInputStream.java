/*
 * Wraps a stream and decodes each buffer in place through a native routine, keyed by the count of
 * bytes that have passed through. read and skip advance bytesRead, and reset sets it back to 0.
 * All other calls are passed straight to the wrapped stream.
 */
package app.shared;

import dev.rotech.decode.Decoder;

import java.io.IOException;
import java.io.InputStream;

public final class DecodingInputStream extends InputStream {
  public long bytesRead = 0;
  public volatile InputStream wrapped;

  public DecodingInputStream(InputStream stream) {
    this.wrapped = stream;
  }

  @Override public final int available() throws IOException {
    return wrapped.available();
  }

  @Override public final void close() throws IOException {
    wrapped.close();
  }

  @Override public final synchronized void mark(int readLimit) {
    wrapped.mark(readLimit);
  }

  @Override public final boolean markSupported() {
    return wrapped.markSupported();
  }

  @Override public final int read() throws IOException {
    byte[] one = new byte[1];
    // A single-byte read goes through the buffered path so that it is decoded too, and & 0xFF maps
    // the byte to 0..255 so it cannot be mistaken for -1.
    return read(one, 0, 1) == -1 ? -1 : one[0] & 0xFF;
  }

  @Override public final int read(byte[] data) throws IOException {
    return read(data, 0, data.length);
  }

  @Override public final int read(byte[] data, int off, int len) throws IOException {
    int readCount = wrapped.read(data, off, len);
    // Taken before the count grows: after 100 bytes, the next buffer is decoded with offset 100.
    long startOffset = this.bytesRead;
    // Decodes the buffer in place, keyed by the stream position of its first byte.
    try {
      if (Decoder.a) {
        Decoder.decodeNative(data, off, len, startOffset);
      }
    } catch (Throwable t) {
      // A decoding failure is printed and not thrown, and the bytes are returned as read.
      t.printStackTrace();
    }
    if (readCount != -1) {
      this.bytesRead += readCount;
    }
    return readCount;
  }

  @Override public final synchronized void reset() throws IOException {
    wrapped.reset();
    // Back to 0 wherever mark was set, so offsets line up only when the mark was at the start.
    this.bytesRead = 0;
  }

  @Override public final long skip(long byteCount) throws IOException {
    long skipped = wrapped.skip(byteCount);
    // Skipped bytes count toward the position, so later buffers get matching offsets.
    this.bytesRead += skipped;
    return skipped;
  }
}
