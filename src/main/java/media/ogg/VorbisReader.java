/*
 * StreamReader for the stream that sniffStreamType maps to VorbisReader. readHeaders parses the
 * first packet into identHeader and the format. A packet of type 3 supplies a seek table, which
 * rebuilds identHeader and creates a VorbisSeeker. Header reading stops at the first packet whose
 * leading byte is -1, and the seeker is handed over in setupData. getPacketSamples gives sample
 * counts only for packets with that same leading byte.
 */
package media.ogg;

import M0.F_2;
import M0.x_2;

import e1.C_2;
import e1.n_2;
import e1.r_2;
import e1.s_2;
import e1.t_2;
import e1.u_2;

import java.util.Arrays;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

public final class VorbisReader extends StreamReader {
    public u_2 identHeader;
    public VorbisSeeker seeker;

    /**
     * Seeks through a table rather than by searching: startSeek picks a table entry, and the next
     * getNextSeekPosition reports it once.
     */
    public static final class VorbisSeeker implements TimestampSeeker {
        public u_2 info;
        public u_2.a_2 modes;
        public long granule;
        public long pageOffset;

        @Override // media.ogg.TimestampSeeker
        public final long getNextSeekPosition(n_2 input) {
            // Reports pageOffset encoded as -(value + 2), for example 4800 as -4802, then clears
            // it to -1 so later calls return -1.
            long offset = this.pageOffset;
            if (offset >= 0) {
                long seekResult = -(offset + 2);
                this.pageOffset = -1L;
                return seekResult;
            }
            return -1L;
        }

        @Override // media.ogg.TimestampSeeker
        public final C_2 createSeekMap() {
            // granule must already hold the position of the first -1 packet, set by readHeaders,
            // before a map is built.
            M0.a_2.e(this.granule != -1);
            return new t_2(this.info, this.granule);
        }

        @Override // media.ogg.TimestampSeeker
        public final void startSeek(long targetGranule) {
            long[] points = this.modes.a;
            // F_2.e chooses an index into the table's a array for the target granule, and that
            // entry becomes pageOffset.
            this.pageOffset = points[F_2.e(points, targetGranule, true)];
        }
    }

    @Override // media.ogg.StreamReader
    public final void reset(boolean headerData) {
        super.reset(headerData);
        // A true reset drops the parsed headers and the seeker, so readHeaders starts over with
        // the next packet.
        if (headerData) {
            this.identHeader = null;
            this.seeker = null;
        }
    }

    @Override // media.ogg.StreamReader
    public final long getPacketSamples(x_2 packet) {
        byte[] data = packet.a;
        // Packets whose first byte is not -1 have no sample count and give -1.
        if (data[0] != -1) {
            return -1L;
        }
        // Takes the upper four bits of byte 2, so 0x65 gives 6. Keys 6 and 7 first call G(4) and
        // A() on the packet.
        int blockSizeKey = (data[2] & 255) >> 4;
        if (blockSizeKey == 6 || blockSizeKey == 7) {
            packet.G(4);
            packet.A();
        }
        int samples = r_2.b(blockSizeKey, packet);
        packet.F(0);
        return samples;
    }

    @Override // media.ogg.StreamReader
    @EnsuresNonNullIf(expression = "#3.format", result = false)
    public final boolean readHeaders(x_2 packet, long position, SetupData setupData) {
        byte[] data = packet.a;
        u_2 header = this.identHeader;
        // The first packet always builds identHeader from the whole array, takes the format from
        // bytes 9 up to packet.c, and keeps header reading going.
        if (header == null) {
            u_2 newHeader = new u_2(data, 17);
            this.identHeader = newHeader;
            setupData.format = newHeader.c(Arrays.copyOfRange(data, 9, packet.c), null);
            return true;
        }
        byte packetType = data[0];
        // The type is the low seven bits, so both 3 and -125 count as type 3.
        if ((packetType & 127) != 3) {
            // A -1 packet ends header reading: the seeker, if any, takes this position as its
            // granule. The format must already be set, or getClass throws NullPointerException.
            if (packetType == -1) {
                VorbisSeeker vorbisSeeker = this.seeker;
                if (vorbisSeeker != null) {
                    vorbisSeeker.granule = position;
                    setupData.seeker = vorbisSeeker;
                }
                setupData.format.getClass();
                return false;
            }
            // Any other type is passed over and header reading continues.
            return true;
        }
        // A type 3 packet yields a seek table. identHeader is rebuilt with it among its fields,
        // and a new VorbisSeeker is seeded with granule and pageOffset both at -1.
        u_2.a_2 seekTable = s_2.b(packet);
        u_2 updatedHeader = new u_2(header.a, header.b, header.c, header.d, header.e, header.g, header.h, header.j, seekTable, header.l);
        this.identHeader = updatedHeader;
        VorbisSeeker vorbisSeeker2 = new VorbisSeeker();
        vorbisSeeker2.info = updatedHeader;
        vorbisSeeker2.modes = seekTable;
        vorbisSeeker2.granule = -1L;
        vorbisSeeker2.pageOffset = -1L;
        this.seeker = vorbisSeeker2;
        return true;
    }
}
