/*
 * A response body that reports the media type, length and Buffer given to its constructor. Each
 * override returns its stored field unchanged, so the Buffer itself serves as the readable source.
 */
package app.http;

import okhttp3.MediaType;
import stream.Buffer;
import stream.BufferedSource;

public final class RealResponseBody extends ResponseBody {
    public final MediaType contentType;
    public final long contentLength;
    public final Buffer source;

    /**
     * Values are stored as passed, without checks; source() hands back this same Buffer object.
     */
    public RealResponseBody(MediaType mediaType, long length, Buffer bufferedSourcePeek) {
        this.contentType = mediaType;
        this.contentLength = length;
        this.source = bufferedSourcePeek;
    }

    @Override
    public final long contentLength() {
        return this.contentLength;
    }

    @Override
    public final MediaType contentType() {
        return this.contentType;
    }

    @Override
    public final BufferedSource source() {
        return this.source;
    }
}
