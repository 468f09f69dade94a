/*
 * Read-side counterpart to BRActivityFunctionRef that adds buffered, typed reads of bytes,
 * numbers, text and byte strings on top of BackupFiles and ReadableByteChannel. readByte, readInt,
 * readShort and skip declare EOFException, so callers must handle data that ends early. request
 * returns a boolean instead of throwing.
 */
package bytestream;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import okio.ByteString;

public interface BoxCheckedListener extends BackupFiles, ReadableByteChannel {
    String readText(long j) throws EOFException;

    int ActivityABool(T9HelperFunction t9HelperFunction);

    long AdRequestFuncStatus(CollectionCapacity collectionCapacity);

    boolean BackupFileSize(long j, ByteString byteString);

    BRActivityEmitContinuation getBuffer();

    boolean request(long j);

    ByteString isPlayingMode(long j) throws EOFException;

    void keyOnStack(long j) throws EOFException;

    String readAllText(Charset charset);

    String readTextOrThrow() throws EOFException;

    InputStream onPlayingId();

    long onPlayingKey() throws EOFException;

    ByteString onPlayingTrack();

    String readNextText() throws EOFException;

    byte readByte() throws EOFException;

    int readInt() throws EOFException;

    short readShort() throws EOFException;

    void skip(long j) throws EOFException;
}
