/*
 * Copies an input stream into a file through a 64 KiB buffer borrowed from an array pool, reading
 * through a DecodingInputStream that wraps the source. Returns true only when the stream is read
 * to its end and the file closes without error; an IOException gives false. Any other throwable is
 * rethrown after the file is closed and the buffer is returned. The options are not read.
 */
package app.encode;

import app.load.DecodeOptions;
import app.load.Encoder;
import app.pool.ArrayPool;
import app.shared.DecodingInputStream;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class BufferedStreamEncoder implements Encoder {
    public final ArrayPool pool;

    public BufferedStreamEncoder(ArrayPool pool) {
        this.pool = pool;
    }

    @Override
    public final boolean encode(Object obj, File file, DecodeOptions options) {
        InputStream inputStream = (InputStream) obj;
        DecodingInputStream decodingInputStream = new DecodingInputStream(inputStream);

        boolean success = false;
        // 65536 bytes per read; both the normal exit and the Throwable handler put this buffer
        // back into the pool.
        byte[] buffer = (byte[]) this.pool.get(byte[].class, 65536);
        OutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            while (true) {
                int read = decodingInputStream.read(buffer, 0, buffer.length);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            // Closing inside the try makes an error while closing count as failure; the second
            // close below has no effect on a FileOutputStream that is already closed.
            fileOutputStream.close();
            success = true;
        } catch (IOException e) {
            Log.isLoggable("ZOEStreamEncoder", 3);
        } catch (Throwable th) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
            this.pool.put(buffer);
            throw th;
        }
        // Reached after success or after an IOException; if the FileOutputStream constructor
        // failed, the stream is still null and nothing is closed.
        if (fileOutputStream != null) {
            try {
                fileOutputStream.close();
            } catch (IOException ignored) {
            }
        }
        this.pool.put(buffer);
        return success;
    }
}
