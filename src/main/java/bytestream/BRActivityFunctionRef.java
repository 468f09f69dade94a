/*
 * Write side of a byte stream. Each emit or write method returns this same interface so that calls
 * can be chained, getBuffer exposes the buffer behind it, and writeAll drains a BackupFiles source
 * and returns a long.
 */
package bytestream;

import java.nio.channels.WritableByteChannel;

import okio.ByteString;

public interface BRActivityFunctionRef extends CollectionCapacity, WritableByteChannel {
    BRActivityFunctionRef BufferData(long value);

    BRActivityFunctionRef UnderTextData(String text);

    BRActivityFunctionRef emitByteString(ByteString byteString);

    BRActivityFunctionRef emitBytes(int i, int j, byte[] bytes);

    BRActivityFunctionRef emitDecimalLong(long value);

    @Override
    void flush();

    BRActivityEmitContinuation getBuffer();

    long writeAll(BackupFiles backupFiles);

    BRActivityFunctionRef write(byte[] bytes);

    BRActivityFunctionRef writeByte(int i);

    BRActivityFunctionRef writeInt(int i);

    BRActivityFunctionRef writeShort(int i);
}
