/*
 * Writes an input stream to a file. When the options hold an Encoder under
 * GlideOptions.streamOption, the job goes to that encoder. Otherwise it copies the stream through
 * a pooled 64 KiB buffer. It returns true after a full copy and close, false after an IOException,
 * and rethrows any other throwable once the file is closed and the buffer is returned.
 */
package app.encode;

import app.load.DecodeOptions;
import app.load.Encoder;
import app.pool.ArrayPool;
import app.glide.GlideOptions;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class RegisterStreamEncoder implements Encoder {
    public final ArrayPool pool;

    public RegisterStreamEncoder(ArrayPool pool) {
        this.pool = pool;
    }

    @Override
    public final boolean encode(Object obj, File file, DecodeOptions options) {
        InputStream data = (InputStream) obj;
        // A registered stream encoder takes precedence over the plain copy below
        Encoder enc = options.get(GlideOptions.streamOption);
        if (enc != null) {
            // The delegate's result is returned as it is, and no pooled buffer is taken on this
            // path.
            return enc.encode(data, file, options);
        }
        boolean success = false;
        ArrayPool pool = this.pool;
        byte[] buffer = (byte[]) pool.get(byte[].class, 65536);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            while (true) {
                // Reads straight from the source stream, unlike BufferedStreamEncoder, which wraps
                // it in DecodingInputStream.
                int read = data.read(buffer);
                if (read == -1) {
                    break;
                }
                out.write(buffer, 0, read);
            }
            out.close();
            success = true;
        } catch (IOException e) {
            Log.isLoggable("RegisterEncoder", 3);
        } catch (Throwable th) {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {}
            }
            
            // Returned before rethrowing, so a failed copy does not keep the buffer out of the
            // pool.
            pool.put(buffer);
            throw th;
        }
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {}
        }
        pool.put(buffer);
        return success;
    }
}
