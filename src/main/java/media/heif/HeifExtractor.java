/*
 * Recognises HEIF image streams and hands the actual extraction to an ImageExtractor set up for
 * "image/heif". sniff decides acceptance by peeking at the stream's first 12 bytes through a
 * 4-byte scratch buffer. init, seek and read forward directly to the wrapped extractor, and
 * release does nothing.
 */
package media.heif;

import extractor.CompletionCallback;
import extractor.ExtractorOutput;
import extractor.ImageExtractor;
import extractor.Renderer;
import extractor.SeekPosition;
import extractor.StreamInput;
import util.SdCardHelper;

public final class HeifExtractor implements Renderer {

    public final ImageExtractor extractor;
    public final SdCardHelper scratch;

    public HeifExtractor() {
        this.scratch = new SdCardHelper(4);
        this.extractor = new ImageExtractor(-1, -1, "image/heif");
    }

    @Override
    public final void seek(long j, long j2) {
        this.extractor.seek(j, j2);
    }

    @Override
    public final boolean sniff(CompletionCallback input) {
        StreamInput streamInput = (StreamInput) input;
        // The leading four bytes are skipped without being examined.
        streamInput.advancePeekPosition(4, false);
        SdCardHelper scratch = this.scratch;
        // The buffer is reset before each peek, so readInt reads the freshly peeked four bytes
        // from the start.
        scratch.reset(4);
        streamInput.peekFully(scratch.data, 0, 4, false);
        // Box type "ftyp" followed by the brand "heic".
        if (scratch.readInt() == 1718909296) {
            scratch.reset(4);
            streamInput.peekFully(scratch.data, 0, 4, false);
            // Only this one brand value is accepted; any other word here makes sniff return false.
            if (scratch.readInt() == 1751476579) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int read(CompletionCallback input, SeekPosition seekPosition) {
        return this.extractor.read(input, seekPosition);
    }

    @Override
    public final void init(ExtractorOutput extractorOutput) {
        this.extractor.init(extractorOutput);
    }

    @Override
    public final void release() {
    }
}
