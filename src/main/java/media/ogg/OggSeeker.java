/*
 * Finds byte positions for seeking in an Ogg stream from the granule positions of its pages. On
 * construction it either already knows the total granule count, because one page spans the whole
 * range or is flagged last, or it starts in state 0 and later jumps near the end to scan the final
 * pages for that count. startSeek opens a search window over the payload bytes.
 * getNextSeekPosition narrows the window by interpolating between page granules, then steps page
 * by page and reports the last granule at or below the target as -(granule + 2). OggSeekMap turns
 * times into estimated positions and derives the duration.
 */
package media.ogg;

import M0.F_2;

import e1.C_2;
import e1.D_2;
import e1.n_2;

import java.io.EOFException;
import java.io.IOException;
import java.math.BigInteger;

public final class OggSeeker implements TimestampSeeker {
    public final long startPosition;
    public final StreamReader streamReader;
    /**
     * States: 0 starts the length scan, 1 scans pages from the current position, 2 interpolates, 3
     * walks pages and 4 has nothing left to do.
     */
    public int state;
    public long targetGranule;
    public long lowerPosition;
    public long upperPosition;
    /**
     * lowerGranule holds the granule at the upper search bound (totalGranules at the start), and
     * lastGranule holds the one at the lower bound; their difference divides the interpolation.
     */
    public long lowerGranule;
    public long lastGranule;
    public long totalGranules;
    public final OggPageReader pageReader;
    public final long endPosition;
    public long payloadStartPosition;

    public OggSeeker(StreamReader streamReader, long startPosition, long endPosition, long pageSize, long granulePosition, boolean lastPage) {
        M0.a_2.b(startPosition >= 0 && endPosition > startPosition);
        this.streamReader = streamReader;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        // A page as long as the whole range, or one flagged last, already holds the final granule,
        // so no length scan is needed.
        if (pageSize == endPosition - startPosition || lastPage) {
            this.totalGranules = granulePosition;
            this.state = 4;
        } else {
            this.state = 0;
        }
        this.pageReader = new OggPageReader();
    }

    @Override // media.ogg.TimestampSeeker
    public final C_2 createSeekMap() {
        // While totalGranules is still 0, no map can be built and null is returned.
        if (this.totalGranules != 0) {
            return new OggSeekMap();
        }
        return null;
    }

    /**
     * Resets the window to the full payload range, with granule bounds 0 and totalGranules, so
     * each seek starts over.
     */
    @Override // media.ogg.TimestampSeeker
    public final void startSeek(long granule) {
        this.targetGranule = F_2.j(granule, 0L, this.totalGranules - 1);
        this.state = 2;
        this.lowerPosition = this.startPosition;
        this.upperPosition = this.endPosition;
        this.lastGranule = 0L;
        this.lowerGranule = this.totalGranules;
    }

    @Override // media.ogg.TimestampSeeker
    public final long getNextSeekPosition(n_2 input) throws IOException {
        long endPosition = this.endPosition;
        OggPageReader oggPageReader = this.pageReader;
        switch (this.state) {
            // Records where the payload starts. If the end lies more than 65307 bytes beyond it,
            // returns the position 65307 bytes before the end so the last pages are read from
            // there; otherwise it scans from here.
            case 0:
                long payloadStart = this.payloadStartPosition = input.getPosition();
                this.state = 1;
                long lastPageSearchPosition = endPosition - 65307;
                if (lastPageSearchPosition > payloadStart) {
                    return lastPageSearchPosition;
                }
                break;
            // State 1 goes straight to the length scan after the switch.
            case 1:
                break;
            case 2:
                long seekPosition;
                // An empty window means the search is done.
                if (this.lowerPosition == this.upperPosition) {
                    seekPosition = -1L;
                } else {
                    long pagePosition = input.getPosition();
                    // When no page is found before upperPosition, the search falls back to
                    // lowerPosition. If the search already stands there, no progress is possible
                    // and an IOException is thrown.
                    if (!oggPageReader.skipToNextPage(input, this.upperPosition)) {
                        seekPosition = this.lowerPosition;
                        if (seekPosition == pagePosition) {
                            throw new IOException("No ogg page can be found.");
                        }
                    } else {
                        oggPageReader.readHeader(input, false);
                        input.h();
                        // A page less than 72000 granules before the target ends the
                        // interpolation, and the page walk finishes the job.
                        long granuleDistance = this.targetGranule - oggPageReader.granulePosition;
                        int pageSize = oggPageReader.headerSize + oggPageReader.bodySize;
                        if (0 <= granuleDistance && granuleDistance < 72000) {
                            seekPosition = -1L;
                        } else {
                            // A page past the target becomes the upper bound; a page before it
                            // moves the lower bound to just after that page.
                            if (granuleDistance < 0) {
                                this.upperPosition = pagePosition;
                                this.lowerGranule = oggPageReader.granulePosition;
                            } else {
                                this.lowerPosition = input.getPosition() + pageSize;
                                this.lastGranule = oggPageReader.granulePosition;
                            }
                            long upper = this.upperPosition;
                            long lower = this.lowerPosition;
                            // Windows under 100000 bytes stop interpolating: the window collapses
                            // onto lowerPosition, which is returned.
                            if (upper - lower < 100000) {
                                this.upperPosition = lower;
                                seekPosition = lower;
                            } else {
                                // Interpolates: the window size times the granule distance, over
                                // the granule span, is added to the current position less one page
                                // (two when past the target), then passed with the window bounds
                                // to F_2.j. Example: a 1,000,000-byte window, a distance of 48,000
                                // and a span of 480,000 give 100,000 bytes ahead.
                                long pageOffset = pageSize * (granuleDistance <= 0 ? 2L : 1L);
                                long currentPosition = input.getPosition() - pageOffset;
                                seekPosition = F_2.j(((this.upperPosition - this.lowerPosition) * granuleDistance) / (this.lowerGranule - this.lastGranule) + currentPosition, this.lowerPosition, this.upperPosition - 1);
                            }
                        }
                    }
                }
                // A real position is returned to the caller; -1 switches to walking pages.
                if (seekPosition != -1L) {
                    return seekPosition;
                }
                this.state = 3;
                // Falls through to skipping pages up to the target granule.
            case 3:
                // Walks forward over pages whose granule is at or below the target, recording each
                // as the new lower bound. The first page past the target ends the walk in state 4
                // and returns -(lastGranule + 2), for example -4802 for granule 4800.
                while (true) {
                    oggPageReader.skipToNextPage(input, -1L);
                    oggPageReader.readHeader(input, false);
                    if (oggPageReader.granulePosition <= this.targetGranule) {
                        input.m(oggPageReader.headerSize + oggPageReader.bodySize);
                        this.lowerPosition = input.getPosition();
                        this.lastGranule = oggPageReader.granulePosition;
                    } else {
                        input.h();
                        this.state = 4;
                        return -(this.lastGranule + 2);
                    }
                }
            // State 4 has nothing to do.
            case 4:
                return -1L;
            default:
                throw new IllegalStateException();
        }
        // Length scan: clears the page reader and requires at least one page, else EOFException.
        // It then walks pages until one is flagged last, no page follows, endPosition is reached
        // or a header fails; a page that cannot be skipped whole also stops it. The last granule
        // seen becomes totalGranules, and the payload start is returned so reading resumes there.
        oggPageReader.headerType = 0;
        oggPageReader.granulePosition = 0L;
        oggPageReader.segmentCount = 0;
        oggPageReader.headerSize = 0;
        oggPageReader.bodySize = 0;
        if (!oggPageReader.skipToNextPage(input, -1L)) {
            throw new EOFException();
        }
        oggPageReader.readHeader(input, false);
        input.m(oggPageReader.headerSize + oggPageReader.bodySize);
        long granule = oggPageReader.granulePosition;
        while ((oggPageReader.headerType & 4) != 4 && oggPageReader.skipToNextPage(input, -1L) && input.getPosition() < endPosition && oggPageReader.readHeader(input, true)) {
            int size = oggPageReader.headerSize + oggPageReader.bodySize;
            try {
                input.m(size);
            } catch (EOFException unused) {
                break;
            }
            granule = oggPageReader.granulePosition;
        }
        this.totalGranules = granule;
        this.state = 4;
        return this.payloadStartPosition;
    }

    /**
     * Seek map over a stream whose total granule count is known.
     */
    public final class OggSeekMap implements C_2 {
        @Override
        public final C_2.a_2 c(long timeUs) {
            OggSeeker oggSeeker = OggSeeker.this;
            // Estimates the position by proportion and starts 30000 bytes early; BigInteger keeps
            // granule times byte range from overflowing a long. Example: 441,000 of 4,410,000
            // granules over 10,000,000 bytes gives start + 1,000,000 - 30000, which goes to F_2.j
            // with start and end - 1. Both entries of the returned pair are the same point.
            long targetGranule = (oggSeeker.streamReader.sampleRate * timeUs) / 1000000;
            long start = oggSeeker.startPosition;
            BigInteger granule = BigInteger.valueOf(targetGranule);
            long end = oggSeeker.endPosition;
            long position = F_2.j(granule.multiply(BigInteger.valueOf(end - start)).divide(BigInteger.valueOf(oggSeeker.totalGranules)).longValue() + start
                    - 30000, oggSeeker.startPosition, end - 1);
            D_2 seekPoint = new D_2(timeUs, position);
            return new C_2.a_2(seekPoint, seekPoint);
        }

        /**
         * Always reports true.
         */
        @Override
        public final boolean h() {
            return true;
        }

        /**
         * Duration in microseconds: 4,410,000 granules at 44100 Hz give 100,000,000.
         */
        @Override
        public final long l() {
            OggSeeker oggSeeker = OggSeeker.this;
            StreamReader streamReader = oggSeeker.streamReader;
            return (oggSeeker.totalGranules * 1000000) / streamReader.sampleRate;
        }
    }
}
