/*
 * Exposes a PNG extractor through the Renderer interface by handing every call except release to
 * one shared ContainerExtractor built with fixed arguments and the "image/png" type.
 */
package app.extractor2;

import extractor.ContainerExtractor;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.PositionHolder;
import extractor.Renderer;

public final class PngExtractor implements Renderer {

    public final ContainerExtractor delegate = new ContainerExtractor(35152, 2, "image/png");

    @Override
    public boolean sniff(ExtractorInput input) {
        return delegate.sniff(input);
    }

    @Override
    public void init(ExtractorOutput output) {
        delegate.init(output);
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) {
        return delegate.read(input, seekPosition);
    }

    @Override
    public void seek(long position, long timeUs) {
        this.delegate.seek(position, timeUs);
    }

    /**
     * Holds nothing of its own to free, so releasing leaves the delegate untouched.
     */
    @Override
    public void release() {
        // Do nothing.
    }
}
