/*
 * Detects WebP input and hands all other extractor work to an E_2 set up with -1, -1 and the
 * image/webp type. A four-byte scratch buffer is kept for the header check.
 */
package app.extractor;

import M0.x_2;

import e1.B_2;
import e1.E_2;
import e1.i_2;
import e1.m_2;
import e1.n_2;
import e1.o;

public final class WebpExtractor implements m_2 {
    public final E_2 delegate = new E_2(-1, -1, "image/webp");
    public final x_2 scratch = new x_2(4);

    public WebpExtractor() {
    }

    /**
     * Holds nothing of its own to free, and the delegate is not released here.
     */
    @Override
    public final void release() {
    }

    @Override
    public final void a(long position, long timeUs) {
        this.delegate.a(position, timeUs);
    }

    // Checks for a RIFF header followed by the WEBP form type.
    @Override
    public final boolean b(n_2 source) {
        i_2 input = (i_2) source;
        x_2 buffer = this.scratch;
        buffer.C(4);
        input.f(buffer.a, 0, 4, false);
        long signature = buffer.v();
        // Stops after the first mismatch, so wrong input costs only one four-byte read.
        if (signature != 1380533830) {
            return false;
        }
        // Skips the four bytes between the two checked fields before reading the second.
        input.o(4, false);
        buffer.C(4);
        input.f(buffer.a, 0, 4, false);
        return buffer.v() == 1464156752;
    }

    @Override
    public final int d(n_2 input, B_2 positionHolder) {
        return this.delegate.d(input, positionHolder);
    }

    @Override
    public final void g(o output) {
        this.delegate.g(output);
    }
}
