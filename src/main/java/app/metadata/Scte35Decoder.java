/*
 * Decodes an SCTE-35 splice information section from a metadata buffer into a media3 Metadata that
 * holds one splice command, or into an empty Metadata for command types it does not handle. Two
 * readers wrap the same byte array: the bit reader parses the fixed header fields, and the byte
 * reader jumps past that header to parse the command body. A timestamp adjuster kept between calls
 * is rebuilt whenever the buffer's subsample offset stops matching it. Time-signal and insert
 * commands then use it to pair each raw splice time with an adjusted one.
 */
package app.metadata;

import util.BitReader;
import util.ByteReader;
import util.WorkSpecDao;
import app.serialization.AbstractStreamEncoder;
import buffers.MetadataBuffer;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.scte35.PrivateCommand;
import androidx.media3.extractor.metadata.scte35.SpliceCommand;
import androidx.media3.extractor.metadata.scte35.SpliceInsertCommand;
import androidx.media3.extractor.metadata.scte35.SpliceNullCommand;
import androidx.media3.extractor.metadata.scte35.SpliceScheduleCommand;
import androidx.media3.extractor.metadata.scte35.TimeSignalCommand;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Scte35Decoder extends AbstractStreamEncoder {
    public final ByteReader byteArray = new ByteReader();
    public final BitReader bitArray = new BitReader();
    /**
     * Kept across decode calls and null at first, so the first buffer always creates an adjuster.
     */
    public WorkSpecDao timestampAdjuster;

    public Scte35Decoder() {
        super(0);
    }

    @Override // app.serialization.AbstractStreamEncoder
    public final Metadata decodeMetadata(MetadataBuffer inputBuffer, ByteBuffer byteBuffer) {
        Metadata metadata;
        SpliceCommand spliceCommand;
        ByteReader byteArray = this.byteArray;
        BitReader bitReader = this.bitArray;
        WorkSpecDao adjuster = this.timestampAdjuster;
        boolean adjusterValid = false;
        if (adjuster != null) {
            long offset;
            synchronized (adjuster) {
                offset = adjuster.timestampOffset;
            }
            // A null adjuster leaves adjusterValid false. The block below then builds a new
            // adjuster seeded with the buffer time and feeds it timeUs minus subsampleOffsetUs.
            adjusterValid = inputBuffer.subsampleOffsetUs == offset;
        }
        // Recreate the adjuster whenever the sample offset no longer matches
        if (!adjusterValid) {
            (this.timestampAdjuster = new WorkSpecDao(inputBuffer.timeUs)).adjustSample(inputBuffer.timeUs - inputBuffer.subsampleOffsetUs);
        }
        byte[] array = byteBuffer.array();
        int limit = byteBuffer.limit();
        // Both readers are reset over the same backing array up to the buffer's limit and track
        // their positions independently. array() needs a heap buffer with an accessible backing
        // array.
        byteArray.reset(limit, array);
        bitReader.reset(limit, array);
        // The 39 skipped bits are the table id, the section syntax and private indicators, the
        // reserved bits, the section length, the protocol version, and the encryption flag and
        // algorithm (8+1+1+2+12+8+1+6).
        bitReader.skipBits(39);
        // 33-bit PTS adjustment
        long ptsAdjustment = (long) bitReader.readBits(1) << 32 | bitReader.readBits(32);
        // The 20 skipped bits are the 8-bit control-word index and the 12-bit tier that follow the
        // adjustment.
        bitReader.skipBits(20);
        // This 12-bit field is the splice command length. Only the private command uses it, to
        // size its payload.
        int sectionLength = bitReader.readBits(12);
        int commandType = bitReader.readBits(8);
        // The header totals 39+33+20+12+8 = 112 bits, exactly 14 bytes, so the byte reader lands
        // on the first byte of the command body.
        byteArray.skipBytes(14);
        // Types 0, 255, 4, 5 and 6 are parsed. Any other value leaves spliceCommand null and
        // yields an empty Metadata.
        if (commandType == 0) {
            spliceCommand = new SpliceNullCommand();
        } else if (commandType == 255) {
            long identifier = byteArray.readUnsignedInt();
            // The payload is the command length minus the 4-byte identifier just read. For
            // example, a length of 12 gives an 8-byte array, and a length below 4 makes the array
            // size negative and throws.
            int length = sectionLength - 4;
            byte[] commandBytes = new byte[length];
            byteArray.readBytes(0, length, commandBytes);
            spliceCommand = new PrivateCommand(identifier, commandBytes, ptsAdjustment);
        } else if (commandType == 4) {
            // The count is a single unsigned byte, so a schedule holds at most 255 events.
            int eventCount = byteArray.readUnsignedByte();
            ArrayList events = new ArrayList(eventCount);
            for (int i = 0; i < eventCount; i++) {
                long eventId = byteArray.readUnsignedInt();
                boolean cancelled;
                // The top bit of the byte after the event id is the cancel flag. A cancelled event
                // has no further fields and takes the unset or zero defaults in the else branch.
                if ((byteArray.readUnsignedByte() & 0x80) != 0) {
                    cancelled = true;
                } else {
                    cancelled = false;
                }
                ArrayList components = new ArrayList();
                long utcSpliceTime;
                long durationUs;
                boolean outOfNetwork;
                boolean programSplice;
                boolean autoReturn;
                int programId;
                int availNum;
                int availsExpected;
                if (!cancelled) {
                    // Flag bits: 0x80 is out of network, 0x40 is program splice and 0x20 means a
                    // duration follows. The remaining low bits are not read.
                    int flags = byteArray.readUnsignedByte();
                    outOfNetwork = (flags & 0x80) != 0;
                    if ((flags & 0x40) != 0) {
                        programSplice = true;
                    } else {
                        programSplice = false;
                    }
                    boolean hasDuration = (flags & 0x20) != 0;
                    // A program splice carries one 32-bit UTC time. Otherwise each component
                    // carries its own tag and time, and the program time stays at the unset
                    // sentinel, Long.MIN_VALUE + 1.
                    utcSpliceTime = programSplice ? byteArray.readUnsignedInt() : -9223372036854775807L;
                    if (!programSplice) {
                        int componentCount = byteArray.readUnsignedByte();
                        components = new ArrayList(componentCount);
                        for (int j = 0; j < componentCount; j++) {
                            int componentTag = byteArray.readUnsignedByte();
                            long componentTime = byteArray.readUnsignedInt();
                            components.add(new SpliceScheduleCommand.b_2(componentTag, componentTime));
                        }
                    }
                    if (hasDuration) {
                        // The duration header's top bit is auto-return, and its low bit is bit 32
                        // of a 33-bit 90 kHz tick count. For example, 2,700,000 ticks give
                        // 2,700,000 * 1000 / 90 = 30,000,000 microseconds. Multiplying before
                        // dividing keeps precision, and the largest 33-bit value times 1000 still
                        // fits in a long.
                        long durationHeader = byteArray.readUnsignedByte();
                        autoReturn = (durationHeader & 0x80L) != 0L;
                        // 90 kHz ticks to microseconds
                        durationUs = ((durationHeader & 1L) << 32 | byteArray.readUnsignedInt()) * 1000L / 90L;
                    } else {
                        durationUs = -9223372036854775807L;
                        autoReturn = false;
                    }
                    // These three trailing fields are read only for events that are not cancelled,
                    // which keeps the reader aligned on the next event in the loop.
                    programId = byteArray.readUnsignedShort();
                    availNum = byteArray.readUnsignedByte();
                    availsExpected = byteArray.readUnsignedByte();
                } else {
                    utcSpliceTime = -9223372036854775807L;
                    durationUs = -9223372036854775807L;
                    outOfNetwork = false;
                    programSplice = false;
                    autoReturn = false;
                    programId = 0;
                    availNum = 0;
                    availsExpected = 0;
                }
                events.add(new SpliceScheduleCommand.c_2(eventId, cancelled, outOfNetwork, programSplice, components, utcSpliceTime, autoReturn, durationUs, programId, availNum, availsExpected));
            }
            spliceCommand = new SpliceScheduleCommand(events);
        } else if (commandType != 5) {
            if (commandType == 6) {
                // The adjuster cannot be null here, because the check at the top creates one
                // whenever it is absent or stale. The command stores the raw splice time and the
                // adjusted one side by side.
                WorkSpecDao timeAdjuster = this.timestampAdjuster;
                long spliceTime = TimeSignalCommand.a(ptsAdjustment, byteArray);
                spliceCommand = new TimeSignalCommand(spliceTime, timeAdjuster.adjustTimestamp(spliceTime));
            } else {
                spliceCommand = null;
            }
        } else {
            WorkSpecDao insertAdjuster = this.timestampAdjuster;
            long eventId = byteArray.readUnsignedInt();
            boolean cancelled;
            if ((byteArray.readUnsignedByte() & 0x80) != 0) {
                cancelled = true;
            } else {
                cancelled = false;
            }
            // Components default to the shared empty list and are replaced only when the splice is
            // per component.
            List list = Collections.EMPTY_LIST;
            long breakDurationUs = -9223372036854775807L;
            long programSplicePts;
            boolean outOfNetwork;
            boolean programSplice;
            boolean spliceImmediate;
            boolean autoReturn;
            int programId;
            int availNum;
            int availsExpected;
            if (!cancelled) {
                int flags = byteArray.readUnsignedByte();
                outOfNetwork = (flags & 0x80) != 0;
                if ((flags & 0x40) != 0) {
                    programSplice = true;
                } else {
                    programSplice = false;
                }
                boolean hasDuration = (flags & 0x20) != 0;
                // 0x10 marks an immediate splice. That carries no times, so the program time and
                // every component time stay at the unset sentinel.
                if ((flags & 0x10) != 0) {
                    spliceImmediate = true;
                } else {
                    spliceImmediate = false;
                }
                programSplicePts = programSplice && !spliceImmediate ? TimeSignalCommand.a(ptsAdjustment, byteArray) : -9223372036854775807L;
                if (!programSplice) {
                    int componentCount = byteArray.readUnsignedByte();
                    ArrayList components = new ArrayList(componentCount);
                    for (int i = 0; i < componentCount; i++) {
                        int componentTag = byteArray.readUnsignedByte();
                        long componentPts;
                        if (!spliceImmediate) {
                            componentPts = TimeSignalCommand.a(ptsAdjustment, byteArray);
                        } else {
                            componentPts = -9223372036854775807L;
                        }
                        // Each component keeps its raw time alongside the adjuster's result for
                        // that time.
                        components.add(new SpliceInsertCommand.b_2(componentTag, componentPts, insertAdjuster.adjustTimestamp(componentPts)));
                    }
                    list = components;
                }
                if (hasDuration) {
                    long durationHeader = byteArray.readUnsignedByte();
                    autoReturn = (durationHeader & 0x80L) != 0L;
                    // 90 kHz ticks to microseconds
                    breakDurationUs = ((durationHeader & 1L) << 32 | byteArray.readUnsignedInt()) * 1000L / 90L;
                } else {
                    autoReturn = false;
                }
                programId = byteArray.readUnsignedShort();
                availNum = byteArray.readUnsignedByte();
                availsExpected = byteArray.readUnsignedByte();
            } else {
                programSplicePts = -9223372036854775807L;
                breakDurationUs = -9223372036854775807L;
                outOfNetwork = false;
                programSplice = false;
                spliceImmediate = false;
                autoReturn = false;
                programId = 0;
                availNum = 0;
                availsExpected = 0;
            }
            spliceCommand = new SpliceInsertCommand(eventId, cancelled, outOfNetwork, programSplice, spliceImmediate, programSplicePts, insertAdjuster.adjustTimestamp(programSplicePts), list, autoReturn, breakDurationUs, programId, availNum, availsExpected);
        }
        // An unhandled type gives an empty entry array, not null, so callers always receive a
        // Metadata object.
        if (spliceCommand == null) {
            metadata = new Metadata(new Metadata.Entry[0]);
        } else {
            metadata = new Metadata(spliceCommand);
        }
        return metadata;
    }
}
