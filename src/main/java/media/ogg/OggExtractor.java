/*
 * Extracts audio from an Ogg container. It first identifies the stream type from the first page,
 * then drives a StreamReader through a state machine that reads header packets, moves to the
 * payload and emits timestamped payload packets. Method b only probes the input. d does the work:
 * it probes if needed, wires the reader to track 0 of the output stored by g, and advances one
 * step per call. Method a clears page and packet state and starts a seek. State carried between
 * calls lives in the StreamReader and its packet and page readers.
 */
package media.ogg;

import M0.a_2;
import M0.x_2;

import androidx.media3.common.ParserException;
import androidx.media3.common.k;

import e1.B_2;
import e1.C_2;
import e1.H_2;
import e1.J_2;
import e1.m_2;
import e1.n_2;
import e1.o;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

public final class OggExtractor implements m_2 {
    public boolean initialized;
    public o output;
    public StreamReader streamReader;

    @Override
    public final void release() {
    }

    /**
     * Reports whether the input starts with a recognized stream; a ParserException while probing
     * counts as no.
     */
    @Override
    public final boolean b(n_2 input) throws EOFException {
        try {
            return sniffStreamType(input);
        } catch (ParserException unused) {
            return false;
        }
    }

    /**
     * Returns 1 after storing a byte position in positionHolder.a, -1 once the stream is finished,
     * and 0 otherwise.
     */
    @Override
    public final int d(n_2 input, B_2 positionHolder) throws IOException {
        a_2.f(this.output);
        // Probes only when no reader exists yet, so a reader chosen by b is reused. An
        // unrecognized stream fails with a malformed-container ParserException.
        if (this.streamReader == null) {
            if (!sniffStreamType(input)) {
                throw ParserException.createForMalformedContainer("Failed to determine bitstream type", null);
            }
            input.h();
        }
        // One-time setup: the reader receives the output and track 0 before reset(true), so later
        // steps have somewhere to write.
        if (!this.initialized) {
            o extractorOutput = this.output;
            H_2 trackOutput = extractorOutput.o(0, 1);
            extractorOutput.j();
            StreamReader streamReader = this.streamReader;
            streamReader.extractorOutput = extractorOutput;
            streamReader.trackOutput = trackOutput;
            streamReader.reset(true);
            this.initialized = true;
        }
        StreamReader streamReader2 = this.streamReader;
        OggPacketReader oggPacketReader = streamReader2.packetReader;
        a_2.f(streamReader2.trackOutput);
        // Reader states: 0 reads headers, 1 moves to the payload start, 2 reads payload and 3 is
        // finished. Any other value throws IllegalStateException.
        int state = streamReader2.state;
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    if (state != 3) {
                        throw new IllegalStateException();
                    }
                    return -1;
                }
                // A non-negative answer from the seeker is a byte position, reported by returning
                // 1.
                long nextSeekPosition = streamReader2.timestampSeeker.getNextSeekPosition(input);
                if (nextSeekPosition >= 0) {
                    positionHolder.a = nextSeekPosition;
                    return 1;
                }
                // Values below -1 carry a granule as -(granule + 2); for example -4802 means
                // granule 4800, which goes to onSeekEnd. Exactly -1 means nothing to report.
                if (nextSeekPosition < -1) {
                    streamReader2.onSeekEnd(-(nextSeekPosition + 2));
                }
                // The seek map is built and published only once per reader, after the first seeker
                // query.
                if (!streamReader2.seekMapSet) {
                    C_2 seekMap = streamReader2.timestampSeeker.createSeekMap();
                    a_2.f(seekMap);
                    streamReader2.extractorOutput.m(seekMap);
                    streamReader2.seekMapSet = true;
                }
                // A positive lengthOfReadPacket means the packet that ended header parsing is
                // still in packetData, and it is used before any new packet is read.
                if (streamReader2.lengthOfReadPacket > 0 || oggPacketReader.readPacket(input)) {
                    streamReader2.lengthOfReadPacket = 0L;
                    x_2 packet = oggPacketReader.packetData;
                    long packetSamples = streamReader2.getPacketSamples(packet);
                    if (packetSamples >= 0) {
                        long currentGranule = streamReader2.currentGranule;
                        // Packets ending before targetGranule are dropped. With targetGranule at
                        // -1, every packet with a non-negative sample count passes.
                        if (currentGranule + packetSamples >= streamReader2.targetGranule) {
                            // The timestamp uses the granule count before this packet: 88200
                            // granules at 44100 Hz give 2,000,000 microseconds.
                            long timeUs = (currentGranule * 1000000) / streamReader2.sampleRate;
                            streamReader2.trackOutput.f(packet.c, packet);
                            streamReader2.trackOutput.c(timeUs, 1, packet.c, 0, null);
                            streamReader2.targetGranule = -1L;
                        }
                    }
                    // currentGranule advances by the packet's sample count even when the packet
                    // was dropped.
                    streamReader2.currentGranule += packetSamples;
                    return 0;
                }
                // With no more packets the reader is marked finished, and this call and every
                // later one return -1.
                streamReader2.state = 3;
                return -1;
            }
            // State 1 spends one call on input.m with the payload start offset, then reads payload
            // from the next call on.
            input.m((int) streamReader2.payloadStartPosition);
            streamReader2.state = 2;
            return 0;
        }
        x_2 headerPacket;
        // Reads packets until readHeaders returns false. Each accepted header moves
        // payloadStartPosition past itself, while the packet that ends the loop is remembered
        // through lengthOfReadPacket. Running out of packets here ends the stream.
        while (true) {
            boolean hasPacket = oggPacketReader.readPacket(input);
            headerPacket = oggPacketReader.packetData;
            if (!hasPacket) {
                streamReader2.state = 3;
                return -1;
            }
            long position = input.getPosition();
            long payloadStart = streamReader2.payloadStartPosition;
            streamReader2.lengthOfReadPacket = position - payloadStart;
            if (!streamReader2.readHeaders(headerPacket, payloadStart, streamReader2.setupData)) {
                break;
            }
            streamReader2.payloadStartPosition = input.getPosition();
        }
        // The format that readHeaders left in setupData supplies the sample rate, and it is given
        // to the track only once per reader.
        k format = streamReader2.setupData.format;
        streamReader2.sampleRate = format.B;
        if (!streamReader2.formatSet) {
            streamReader2.trackOutput.b(format);
            streamReader2.formatSet = true;
        }
        // Seeker choice: one placed in setupData by readHeaders wins. Otherwise, -1 from input.a()
        // yields an unseekable seeker. Any other value becomes the end position of an OggSeeker
        // built from the current page's size, its granule and its last-page flag (headerType bit
        // value 4).
        VorbisReader.VorbisSeeker setupSeeker = streamReader2.setupData.seeker;
        if (setupSeeker != null) {
            streamReader2.timestampSeeker = setupSeeker;
        } else if (input.a() == -1) {
            streamReader2.timestampSeeker = new StreamReader.UnseekableSeeker();
        } else {
            OggPageReader oggPageReader = oggPacketReader.pageReader;
            boolean lastPage = (oggPageReader.headerType & 4) != 0;
            streamReader2.timestampSeeker = new OggSeeker(streamReader2, streamReader2.payloadStartPosition, input.a(), oggPageReader.headerSize + oggPageReader.bodySize, oggPageReader.granulePosition, lastPage);
        }
        // Headers are done, so the next call reads payload directly rather than passing through
        // state 1.
        streamReader2.state = 2;
        byte[] data = headerPacket.a;
        // An array of exactly 65025 bytes is kept; otherwise a copy of at least 65025 bytes, or
        // headerPacket.c bytes if that is larger, is passed to D.
        if (data.length == 65025) {
            return 0;
        }
        byte[] resized = Arrays.copyOf(data, Math.max(65025, headerPacket.c));
        headerPacket.D(headerPacket.c, resized);
        return 0;
    }

    /**
     * Clears page and packet state so no partial page survives the jump; does nothing before a
     * reader exists.
     */
    @Override
    public final void a(long position, long timeUs) {
        StreamReader streamReader = this.streamReader;
        if (streamReader == null) {
            return;
        }
        OggPacketReader oggPacketReader = streamReader.packetReader;
        OggPageReader oggPageReader = oggPacketReader.pageReader;
        oggPageReader.headerType = 0;
        oggPageReader.granulePosition = 0L;
        oggPageReader.segmentCount = 0;
        oggPageReader.headerSize = 0;
        oggPageReader.bodySize = 0;
        oggPacketReader.packetData.C(0);
        oggPacketReader.currentSegmentIndex = -1;
        oggPacketReader.populated = false;
        // Position 0 calls reset with true only while no seek map has been set; VorbisReader drops
        // its parsed headers on true.
        if (position == 0) {
            streamReader.reset(!streamReader.seekMapSet);
        } else if (streamReader.state != 0) {
            // Other positions, once past state 0, convert time to a granule target: 48000 Hz and
            // 2,500,000 microseconds give 120,000, which the seeker then searches for in state 2.
            // In state 0 only the reader state above is cleared.
            long targetGranule = (streamReader.sampleRate * timeUs) / 1000000;
            streamReader.targetGranule = targetGranule;
            streamReader.timestampSeeker.startSeek(targetGranule);
            streamReader.state = 2;
        }
    }

    /**
     * Stores the output that d later wires into the reader.
     */
    @Override
    public final void g(o extractorOutput) {
        this.output = extractorOutput;
    }

    /**
     * Uses a fresh page reader for each probe, and examines only a page whose headerType has bit
     * value 2 set. A true result always means streamReader was just assigned.
     */
    @EnsuresNonNullIf(expression = "streamReader", result = true)
    public final boolean sniffStreamType(n_2 input) throws ParserException, EOFException {
        OggPageReader oggPageReader = new OggPageReader();
        if (oggPageReader.readHeader(input, true) && (oggPageReader.headerType & 2) == 2) {
            // At most 8 body bytes are copied into scratch; a shorter body gives a shorter buffer.
            int length = Math.min(oggPageReader.bodySize, 8);
            x_2 scratch = new x_2(length);
            input.c(0, length, scratch.a);
            scratch.F(0);
            // Three checks run in order on the same bytes, with F(0) called between them: at least
            // 5 bytes where t() is 127 and v() equals a fixed constant; then J_2.c, with a
            // ParserException treated as no match; then FlacReader's HEADER_SIGNATURE. Each match
            // picks the reader class named in its branch.
            if (scratch.a() >= 5 && scratch.t() == 127 && scratch.v() == 1179402563L) {
                this.streamReader = new VorbisReader();
                return true;
            }
            scratch.F(0);
            boolean vorbisHeader = false;
            try {
                vorbisHeader = J_2.c(1, scratch, true);
            } catch (ParserException unused) {
            }
            if (vorbisHeader) {
                this.streamReader = new VorbisPacketReader();
            } else {
                scratch.F(0);
                if (!FlacReader.startsWith(scratch, FlacReader.HEADER_SIGNATURE)) {
                    return false;
                }
                this.streamReader = new FlacReader();
            }
            return true;
        }
        return false;
    }
}
