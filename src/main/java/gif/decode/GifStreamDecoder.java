/*
 * Lets an image pipeline decode GIF data from an InputStream, but only when a specific boolean
 * option is set. b accepts a source only when that option is present and true. a wraps the stream
 * and delegates decoding to the shared GlideManager gif loader.
 */
package gif.decode;

import app.glide.GlideManager;
import app.glide.GifOptions;
import app.shared.DecodingInputStream;

import Q2.e_2;
import Q2.f_2;

import S2.t_2;

import java.io.IOException;
import java.io.InputStream;

public final class GifStreamDecoder implements f_2 {
    // Only takes the stream when the option is set to true.
    @Override
    public final boolean b(Object source, e_2 options) {
        // A null option counts as off, so the stream is taken only on an explicit true.
        Boolean encoderFlag = options.c(GifOptions.encoderFlag);
        return encoderFlag != null && encoderFlag;
    }
    @Override
    public final t_2 a(Object source, int width, int height, e_2 options) throws IOException {
        // The cast sits outside the try, so a source that is not an InputStream throws
        // ClassCastException instead of being wrapped below.
        InputStream stream = (InputStream) source;
        try {
            DecodingInputStream decodingStream = new DecodingInputStream(stream);
            // Requested width, height and options pass through unchanged to the shared loader.
            return GlideManager.getInstance().gifLoader.decode((InputStream) decodingStream, width, height, options);
        } catch (Exception e) {
            e.printStackTrace();
            // Every exception from wrapping or decoding is logged and rethrown as an IOException
            // that keeps the original cause.
            throw new IOException("ZoeGlideGifDecoder Decoder InputStream Exception", e);
        }
    }
}
