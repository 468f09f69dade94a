/*
 * Gathers unrelated helpers behind one class: an instance chosen by an integer kind acts as a
 * value supplier, a Glide GIF-to-bytes transcoder and an ads initialization status, while the
 * companion holds static functions and mutable settings. The companion covers system-property
 * parsing with range checks, preference and resource lookups, PCR extraction from MPEG transport
 * stream packets, now-playing list and pager updates, lyric file loading, hex digests, okio
 * wrappers, random ranges and XML byte-stream parsing with encoding sniffing. Shared state sits in
 * companion fields; cachedLaunchCount is filled lazily by getPreferenceString, and readIntProperty
 * delegates its parsing to readLongProperty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import com.bumptech.glide.load.resource.bytes.BytesResource
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.view.animation.LinearInterpolator
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzahh
import com.google.android.gms.internal.measurement.zzaic
import com.google.android.gms.internal.measurement.zzaif
import com.hp.hpl.sparta.EncodingMismatchException
import com.hp.hpl.sparta.ParseException
import app.AppContextHolder
import dev.android.player.framework.data.model.Song
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import app.cache.CommonUtils
import logging.SharedLogger
import lyrics.LineParser
import data.LrcLine as LyricLine
import androidx.media3.common.util.ParsableByteArray
import app.measurement.tasks.ValueSupplier
import app.prefs.AppPreferences
import app.prefs.AppPrefs
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import strings.StringDecoder
import app.ui.rx.NowPlayingAdapter
import okio.buffer
import okio.sink
import okio.source
import app.enums.EnumEntriesList
import xml.XmlBuilder
import xml.XmlDocument
import xml.XmlLoggers
import xml.XmlReaderParser
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.StringReader
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.Socket
import java.nio.Buffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import kotlin.random.Random

/**
 * Behaviour depends only on kind, which getValue uses to pick one static supplier call; the
 * companion keeps one ready-made instance for each kind from 5 to 11.
 */
class AppUtils(@JvmField val kind: Int) : ValueSupplier,
    ResourceTranscoder<com.bumptech.glide.load.resource.gif.GifDrawable, ByteArray>, InitializationStatus {
    /**
     * Kinds 5 through 10 each map to their own static call; any other kind, including 11, 0 or a
     * negative value, reaches the else branch.
     */
    override fun getValue(): Any {
        return when (kind) {
            5 -> {
                val value = zzahh.zzb()
                value
            }

            6 -> {
                val value = zzags.zzP()
                value
            }

            7 -> {
                val value = zzags.zzG()
                value
            }

            8 -> {
                val value = zzaic.zzf()
                value
            }

            9 -> {
                val value = zzags.zzaa()
                value
            }

            10 -> {
                val value = zzags.zzk()
                value
            }

            else -> {
                val value = zzaif.zzg()
                value
            }
        }
    }

    /**
     * Turns the GIF's encoded ByteBuffer into a byte array through Glide's ByteBufferUtil.toBytes
     * and wraps it as a BytesResource, so the result holds the GIF file bytes rather than decoded
     * frames; options are not consulted.
     */
    override fun transcode(
        source: Resource<com.bumptech.glide.load.resource.gif.GifDrawable>,
        options: Options
    ): Resource<ByteArray> {
        var array = com.bumptech.glide.util.ByteBufferUtil.toBytes(source.get().buffer)
        return BytesResource(array)
    }

    /**
     * Any caller that asks this type for its adapter map gets an UnsupportedOperationException, so
     * instances should not be passed to code that reads adapter status.
     */
    override fun getAdapterStatusMap(): Map<String, AdapterStatus> {
        throw UnsupportedOperationException()
    }

    companion object {
        /** The now-playing theme payload that remote config gave, once loaded. */
        @JvmField
        var remotePlayerTheme: String? = null

        /** The id of the current theme background. */
        @JvmStatic
        fun currentTheme(): String? = musicplayer.playmusic.audioplayer.themes.ThemeManager.currentTheme().id

        /**
         * flagSupplier11 has no dedicated case in getValue and so returns the else-branch value.
         */
        @JvmField
        val flagSupplier5 = AppUtils(5)
        @JvmField
        val flagSupplier6 = AppUtils(6)
        @JvmField
        val flagSupplier7 = AppUtils(7)
        @JvmField
        val flagSupplier8 = AppUtils(8)
        @JvmField
        val flagSupplier9 = AppUtils(9)
        @JvmField
        val flagSupplier10 = AppUtils(10)
        @JvmField
        val flagSupplier11 = AppUtils(11)
        /**
         * -1 marks the launch count as not loaded; getPreferenceString loads it on first use and
         * loads it again only while it still reads -1.
         */
        @JvmField
        var cachedLaunchCount = -1
        /**
         * Used as the preference default only from launch count 19 on; while it is null the
         * decoded fallback is used instead.
         */
        @JvmField
        var defaultPreferenceValue: String? = null
        @JvmField
        var retryCount = 10
        @JvmField
        var connectTimeoutSeconds = 10
        @JvmField
        var readTimeoutSeconds = 10

        /**
         * Bounds the property to 1 at the bottom and 2097150 at the top unless v has bit 8, which
         * keeps the later toInt lossless; for example v = 9 accepts 3000000, while v = 1 makes
         * 3000000 throw an IllegalStateException. defaultProperty is returned unchanged when the
         * property is absent, even if it lies outside the range.
         */
        @JvmStatic
        fun readIntProperty(defaultProperty: Int, v: Int, str: String): Int {
            val min = 1L
            // flag 8 in v lifts the upper bound to Int.MAX_VALUE
            val max = if ((v and 8) != 0) Int.MAX_VALUE.toLong() else 2097150L
            return readLongProperty(str, defaultProperty.toLong(), min, max).toInt()
        }

        /**
         * An unset property, or one that a SecurityException blocks from being read, yields
         * defaultValue without a range check. A set value must parse as a Long and lie within
         * minValue..maxValue inclusive; for a range of 1..10, "10" gives 10, while "11" and "abc"
         * both throw an IllegalStateException naming the property.
         */
        @JvmStatic
        fun readLongProperty(propertyName: String, defaultValue: Long, minValue: Long, maxValue: Long): Long {
            var value: String? = null
            try {
                value = System.getProperty(propertyName)
            } catch (e: SecurityException) {
                // Ignored
            }
            if (value == null) {
                return defaultValue
            }
            val parsed = value.toLongOrNull()
                ?: throw IllegalStateException("System property '$propertyName' has unrecognized value '$value'")
            if (minValue <= parsed && parsed <= maxValue) {
                return parsed
            }
            throw IllegalStateException(
                "System property '$propertyName' should be in range $minValue..$maxValue, but is '$parsed'"
            )
        }

        /**
         * AppPrefs.getInstance is called with the application context just before the static
         * getLaunchCount, and its return value is discarded. The stored string is then read with a
         * default that depends on the launch count, and a null result from the store is turned
         * into a NullPointerException.
         */
        @JvmStatic
        fun getPreferenceString(): String {
            if (cachedLaunchCount == -1) {
                AppPrefs.getInstance(AppContextHolder.context)
                cachedLaunchCount = AppPrefs.getLaunchCount()
            }
            // For example, a launch count of 18 uses the decoded fallback even when
            // defaultPreferenceValue is set, while 19 or more prefers defaultPreferenceValue.
            val defaultValue =
                if (cachedLaunchCount >= 19) defaultPreferenceValue ?: StringDecoder.decode("", "") else StringDecoder.decode("", "")
            val prefs = AppPreferences.prefs
            val s = prefs.getString(StringDecoder.decode("", ""), defaultValue)
            return s ?: throw NullPointerException(
                StringDecoder.decode("", "")
            )
        }

        @JvmStatic
        fun isBeforeDeadline(context: Context): Boolean {
            var deadline: Long
            // A resource value of 5 becomes a deadline 50000 ms after the epoch; if the read fails
            // the deadline becomes 0, so the result is false for any present-day clock.
            try {
                // the resource holds the time in units of 10000 ms
                deadline = context.resources.getInteger(2131427333) * 10000L
            } catch (e: Exception) {
                e.printStackTrace()
                deadline = 0L
            }
            return deadline > System.currentTimeMillis()
        }

        /**
         * Reads the PCR base of one transport stream packet starting at startOfPacket. The marker
         * -0x7fffffffffffffff, which is Long.MIN_VALUE + 1 and equals media3's C.TIME_UNSET, means
         * no timestamp. The packet position is moved, so callers should not rely on it afterwards.
         */
        @JvmStatic
        fun readPacketTimestamp(packet: ParsableByteArray, startOfPacket: Int, pcrPid: Int): Long {
            packet.setPosition(startOfPacket)
            // Five bytes cover the four header bytes plus the adaptation field length byte.
            if (packet.bytesLeft() < 5) {
                return -0x7fffffffffffffffL
            }
            val position = packet.readInt()
            // The header is read as one big-endian int, so bits 0x1fff00 shifted down by 8 give
            // the 13-bit PID, 0x800000 is the error indicator, and 0x20 marks an adaptation field.
            val s = (position and 0x1fff00) ushr 8
            if ((position and 0x800000) != 0) {
                // the current TS Packet has an error
                return -0x7fffffffffffffffL
            }
            // Packets on any PID other than pcrPid are skipped.
            if (s != pcrPid) {
                return -0x7fffffffffffffffL
            }

            if (position and 0x20 != 0) {
                // the TS packet contains the adaptation field
                val adaptation_field_length: Int = packet.readUnsignedByte()
                // Seven bytes are needed, one flags byte plus six PCR bytes; a shorter field or
                // buffer cannot hold a PCR.
                if (adaptation_field_length < 7 || packet.bytesLeft() < 7) {
                    return -0x7fffffffffffffffL
                }
                if ((packet.readUnsignedByte() and 0x10) == 0) {
                    // PCR flag is not set in the adaptation field
                    return -0x7fffffffffffffffL
                }
            } else {
                // the lack Adaptation Field means there is no a PCR
                return -0x7fffffffffffffffL
            }

            // The six PCR bytes hold a 33-bit base, 6 reserved bits and a 9-bit extension; only
            // the base is built.
            val b = ByteArray(6)
            packet.readBytes(b, 0, 6)

            // Bytes 0 to 3 fill bits 32 down to 1 of the base, and the top bit of byte 4 becomes
            // bit 0. For example, bytes 00 00 00 01 80 give (1 shl 1) or 1 = 3; the value counts
            // 90 kHz ticks.
            return ((b[0].toLong() and 0xff) shl 25) or
                    ((b[1].toLong() and 0xff) shl 17) or
                    ((b[2].toLong() and 0xff) shl 9) or
                    ((b[3].toLong() and 0xff) shl 1) or
                    (b[4].toLong() and 0xff shr 7)
        }

        @JvmStatic
        fun roundToInt(v: Float): Int {
            // Math.round on a Float would map NaN to 0, so NaN is rejected here instead. Halves
            // round toward positive infinity, so 2.5f gives 3 and -2.5f gives -2.
            if (v.isNaN()) {
                throw java.lang.IllegalArgumentException("Cannot round NaN value.")
            }
            val round = Math.round(v)
            return round
        }

        /**
         * Edits the list entry in place, and redraws one row, only when song has the same id as
         * the playing entry but a different title, artist, album or cover. An empty list or
         * identical metadata leaves the adapter untouched.
         */
        @JvmStatic
        fun refreshSong(nowPlayingAdapter: NowPlayingAdapter, song: Song) {
            val songs = nowPlayingAdapter.songs
            if (songs.isNotEmpty()) {
                // The entry is found by playingPosition modulo the list size, but
                // notifyItemChanged gets the raw position. With 3 songs and playingPosition 7, the
                // entry at index 1 is edited and item 7 is notified.
                val song1 = songs[nowPlayingAdapter.playingPosition % songs.size]
                val audio = song
                // TextUtils.equals treats two nulls as equal, so a field that is null on both
                // sides does not count as a change.
                if (song1.id == audio.id &&
                    (!TextUtils.equals(song1.title, audio.title) ||
                            !TextUtils.equals(song1.artistName, audio.artistName) ||
                            !TextUtils.equals(song1.albumName, audio.albumName) ||
                            !TextUtils.equals(song1.cover, audio.cover))
                ) {
                    song1.title = audio.title
                    song1.artistName = audio.artistName
                    song1.albumName = audio.albumName
                    song1.cover = audio.cover
                    nowPlayingAdapter.notifyItemChanged(nowPlayingAdapter.playingPosition)
                }
            }
        }

        @JvmStatic
        fun createRotationAnimator(): ValueAnimator {
            // One full turn every 20 seconds at constant speed, repeating without end because
            // repeatCount -1 is ValueAnimator.INFINITE; the caller has to start the animator and
            // later cancel it.
            val ofFloat = ValueAnimator.ofFloat(0.0f, 360.0f)
            ofFloat?.duration = 20000L
            ofFloat?.interpolator = LinearInterpolator()
            ofFloat?.repeatCount = -1
            return ofFloat
        }

        /**
         * Scrolls to the first song whose id matches song and then returns. A null list or a song
         * with no match calls nothing. scrollMode -1 always calls onScroll; any other mode skips
         * the call when the current page already shows that song.
         */
        @JvmStatic
        fun scrollToSong(
            songs: List<Song>?,
            viewpager: ViewPager2,
            song: Song,
            scrollMode: Int,
            onScroll: (Int) -> Unit
        ) {
            if (songs != null) {
                for ((index, value) in songs.withIndex()) {
                    if (value.id == song.id) {
                        // page of this song near the middle of the endless pager
                        val size = 1073741823 - 1073741823 % songs.size
                        // With 4 songs, 1073741823 % 4 is 3, so the base is 1073741820 and index 2
                        // maps to page 1073741822.
                        val i = index + size
                        val currentItem = viewpager.currentItem
                        when (scrollMode) {
                            -1 -> {
                                onScroll(i)
                            }

                            else -> {
                                // A distance that is a multiple of the list size means the same
                                // song is already on screen. For example, with 4 songs, current
                                // page 6 and target 10, the distance is 4 and no scroll happens.
                                if (i != currentItem && Math.abs(i - currentItem) % songs.size != 0) {
                                    onScroll(i)
                                }
                            }
                        }
                        return
                    }
                }
            }
        }

        /**
         * Reads the file with a decoded charset name, keeps the non-blank lines joined by CRLF,
         * and passes each line with a running counter to LineParser.parseLine. The collected lines
         * are sorted by LyricLine's natural ordering. Returns null when the file cannot be read,
         * holds only blank lines or parsing throws; a file whose lines all parse to nothing yields
         * an empty list rather than null.
         */
        @JvmStatic
        fun loadFileEntries(fileEntries: File): ArrayList<LyricLine>? {
            val lineParser = LineParser()
            // Starts as an empty string so that += can append; a read failure replaces it with
            // null, which TextUtils.isEmpty also treats as empty.
            var fileEntriesContent: String? = ""

            try {
                BufferedReader(
                    InputStreamReader(FileInputStream(fileEntries), StringDecoder.decode("", ""))
                ).use { reader ->
                    while (true) {
                        val line = reader.readLine() ?: break
                        // trim with it <= ' ' strips spaces and ASCII control characters, so a
                        // line made only of tabs counts as blank and is dropped.
                        if (line.trim { it <= ' ' } != "") {
                            fileEntriesContent += line + "\r\n"
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                fileEntriesContent = null
            }

            if (TextUtils.isEmpty(fileEntriesContent)) {
                StringDecoder.decode("", "")
                return null
            }

            val stringReader = StringReader(fileEntriesContent)
            var reader: BufferedReader? = null

            try {
                reader = BufferedReader(stringReader)
                val lyricLines = ArrayList<LyricLine>()
                // Counts only the non-blank lines handed to the parser, so it gives each parsed
                // line's index among the kept lines.
                var lineCounter = 0
                var line: String?
                do {
                    line = reader.readLine()
                    if (line != null && line.trim { it <= ' ' }.isNotEmpty()) {
                        val parsedLines = lineParser.parseLine(lineCounter, line)
                        if (parsedLines.isNotEmpty()) {
                            lyricLines.addAll(parsedLines)
                        }
                        lineCounter++
                    }
                } while (line != null)

                if (lyricLines.isNotEmpty()) {
                    lyricLines.sort()
                } else {
                    StringDecoder.decode("", "")
                }
                return lyricLines
            } catch (e: Exception) {
                StringDecoder.decode("", "")
                e.message
            } finally {
                if (reader != null) {
                    try {
                        reader.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                // Closing the BufferedReader already closes the StringReader, and
                // StringReader.close may be called again without error.
                stringReader.close()
            }

            return null
        }

        /**
         * Hashes the UTF-8 bytes of input with an algorithm whose name comes from StringDecoder.
         * Each digest byte is masked to 0..255 and written in hex, padded at the front to two
         * characters; for example, byte -1 becomes 255 and then "ff". Returns null only when the
         * algorithm is unavailable.
         */
        @JvmStatic
        fun digestHex(input: String): String? {
            try {
                val digest = MessageDigest.getInstance(StringDecoder.decode("", ""))
                digest.update(input.toByteArray())
                val b2 = digest.digest()
                val builder = StringBuilder()
                for (b1 in b2) {
                    val builder2 = StringBuilder(Integer.toHexString(b1.toInt() and 255))
                    while (builder2.length < 2) {
                        builder2.insert(0, StringDecoder.decode("", ""))
                    }
                    builder.append(builder2)
                }
                return builder.toString()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * Each disconnect has its own catch, so a Throwable from one connection does not stop the
         * rest from being disconnected; nothing is reported to the caller.
         */
        @JvmStatic
        fun disconnectQuietly(vararg connections: HttpURLConnection) {
            try {
                for (connection in connections) {
                    try {
                        connection.disconnect()
                    } catch (e: Throwable) {
                        // Ignored
                    }
                }
            } catch (e: Throwable) {
                // Ignored
            }
        }

        @JvmStatic
        fun <T : Enum<T>> enumEntries(entries: Array<T>): EnumEntriesList<T> = EnumEntriesList(entries)


        @JvmStatic
        fun objectsEqual(p1: Any?, p2: Any?): Boolean {
            // Identical references or two nulls give true, null against a non-null value gives
            // false, and otherwise equals decides.
            return p1 === p2 || p1 != null && p1 == p2
        }

        /**
         * Kotlin tests the when branches from top to bottom, decoding each key in turn, so if two
         * keys decode to the same text the first branch wins; an unmatched code gets the decoded
         * fallback.
         */
        @JvmStatic
        fun normalizeCode(code: String): String {
            return when (code) {
                StringDecoder.decode("", "") -> {
                    StringDecoder.decode("", "")
                }

                StringDecoder.decode("", "") -> {
                    StringDecoder.decode("", "")
                }

                StringDecoder.decode("", "") -> {
                    StringDecoder.decode("", "")
                }

                StringDecoder.decode("", "") -> {
                    StringDecoder.decode("", "")
                }

                StringDecoder.decode("", "") -> {
                    StringDecoder.decode("", "")
                }

                StringDecoder.decode("", "") -> {
                    StringDecoder.decode("", "")
                }

                else -> {
                    StringDecoder.decode("", "")
                }
            }
        }


        @JvmStatic
        fun isGetsockNameFailure(error: AssertionError): Boolean {
            // Needs both a non-null cause and the text "getsockname failed" in the message; a null
            // message counts as no match.
            return error.cause != null && (error.message?.contains("getsockname failed") ?: false)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openSocketSource(socket: Socket): okio.Source {
            // Gives an unbuffered okio Source over the socket; wrapSource can add buffering.
            return socket.source()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openSocketStreams(socket: Socket): okio.Sink {
            // Returns only the write side, as an unbuffered okio Sink, despite the plural name.
            return socket.sink()
        }

        @JvmStatic
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        fun createXorWowRandom(seed: Long): Random {
            // Equal seeds produce equal sequences of values.
            return Random(seed)
        }

        @JvmStatic
        fun randomRangeEmptyMessage(from: Number, until: Number): String {
            // For example, (5, 5) gives "Random range is empty: [5, 5)."
            return "Random range is empty: [${from}, ${until})."
        }
        /**
         * Returns a random integer number from the specified range.
         *
         * Throws an [IllegalArgumentException] if the range is empty.
         */
        @JvmStatic
        public fun Random.Default.randomIntInRange(range: IntRange): Int {
            // Declared as an extension inside the companion, so Kotlin callers need the companion
            // in scope to use it.
            if (range.isEmpty()) {
                throw IllegalArgumentException("Cannot get random in empty range: $range")
            }

            // last + 1 would overflow at Int.MAX_VALUE, so such ranges shift down instead:
            // 5..Int.MAX_VALUE calls nextInt(4, Int.MAX_VALUE) and adds 1. Only the full Int range
            // falls through to plain nextInt().
            if (range.last < Int.MAX_VALUE) {
                return nextInt(range.start, range.last + 1)
            } else if (range.first > Int.MIN_VALUE) {
                return nextInt(range.first - 1, range.last) + 1
            } else {
                return nextInt()
            }
        }
        @JvmStatic
        fun wrapSource(source: okio.Source): okio.BufferedSource {
            // After wrapping, reads should go through the returned BufferedSource only, because
            // data it has buffered is no longer in the raw source.
            return source.buffer()
        }
        @JvmStatic
        fun wrapSink(sink: okio.Sink): okio.BufferedSink {
            return sink.buffer()
        }
        @JvmStatic
        fun wrapOutputStream(stream: OutputStream): okio.Sink {
            // Closing the returned Sink also closes the stream.
            return stream.sink()
        }
        @JvmStatic
        fun wrapInputStream(stream: InputStream): okio.Source {
            return stream.source()
        }
        /**
         * Builds an XmlDocument by sniffing the first four bytes for an encoding, rewinding, and
         * running XmlReaderParser, which fills xmlBuilder. Mark support is required because every
         * attempt starts with reset. An IOException on the first attempt leads to one retry with a
         * second reader and no encoding hint. An EncodingMismatchException from either attempt
         * restarts parsing with the encoding the document declares.
         */
        @JvmStatic
        @Throws(ParseException::class, IOException::class)
        fun parseXmlDocument(stream: BufferedInputStream): XmlDocument? {
            val xmlBuilder = XmlBuilder()
            if (!stream.markSupported()) {
                throw Error("Precondition violation: the InputStream passed to ParseByteStream must support mark")
            }
            // The mark is set before sniffing so that each later reset returns to the first byte;
            // readlimit 71 bounds how far reads may run before the mark may be dropped.
            stream.mark(71)
            val buf = ByteArray(4)
            val numBytesRead = stream.read(buf)
            var encodingGuess = "UTF-8"
            val log = XmlLoggers.defaultLog
            // Fewer than four bytes only logs an error; the guess stays UTF-8 and parsing still
            // goes ahead.
            if (numBytesRead != 4) {
                log.logError(
                    1,
                    if (numBytesRead <= 0) "no characters in input" else StringBuffer("less than 4 characters in input: \"")
                        .append(
                            String(buf, 0, numBytesRead)
                        )
                        .append("\"")
                        .toString(), ""
                )
            } else if (CommonUtils.matchesBytes(65279, buf) ||
                CommonUtils.matchesBytes(-131072, buf) ||
                CommonUtils.matchesBytes(65534, buf) ||
                CommonUtils.matchesBytes(-android.R.attr.theme, buf) ||
                CommonUtils.matchesBytes(60, buf) ||
                CommonUtils.matchesBytes(1006632960, buf) ||
                CommonUtils.matchesBytes(15360, buf) ||
                CommonUtils.matchesBytes(3932160, buf)
            ) {
                // Any pattern in this first group leaves an empty guess, which differs from UTF-8
                // and is therefore logged below.
                encodingGuess = ""
            } else if (CommonUtils.matchesBytes(3932223, buf)) {
                encodingGuess = "UTF-16BE"
            } else if (CommonUtils.matchesBytes(1006649088, buf)) {
                encodingGuess = "UTF-16LE"
            } else if (CommonUtils.matchesBytes(1010792557, buf)) {
                encodingGuess = "UTF-8"
            } else if (CommonUtils.matchesBytes(1282385812, buf)) {
                encodingGuess = ""
            } else if (buf[0] == 255.toByte() && buf[1] == 254.toByte() || buf[0] == 254.toByte() && buf[1] == 255.toByte()) {
                encodingGuess = "UTF-16"
            }
            // Only a guess other than UTF-8 is logged, together with the four sniffed bytes in
            // hex.
            if (encodingGuess != "UTF-8") {
                log.logNote(
                    StringBuffer("From start ").append(CommonUtils.toHex(buf[0])).append(" ").append(
                        CommonUtils.toHex(
                            buf[1]
                        )
                    )
                        .append(" ").append(CommonUtils.toHex(buf[2])).append(" ").append(
                            CommonUtils.toHex(
                                buf[3]
                            )
                        )
                        .append(" deduced encoding = ").append(encodingGuess).toString()
                )
            }
            try {
                stream.reset()
                var `in`: InputStreamReader
                `in` = InputStreamReader(
                    stream,
                    if (encodingGuess.lowercase(Locale.getDefault()) == "utf8") "UTF-8" else encodingGuess
                )
                try {
                    // The parser object is discarded; the result is read from xmlBuilder at the
                    // end.
                    XmlReaderParser(`in`, log, encodingGuess, xmlBuilder)
                } catch (ex_assumed1: IOException) {
                    log.logNote(
                        StringBuffer("Problem reading with assumed encoding of ").append(
                            encodingGuess
                        )
                            .append(" so restarting with euc-jp").toString()
                    )
                    // Rewinds to the first byte so the retry rereads the whole input.
                    stream.reset()
                    try {
                        var actualDeducedEncoding = ""
                        `in` = InputStreamReader(
                            stream,
                            if (actualDeducedEncoding.lowercase(Locale.getDefault()) == "utf8") "UTF-8" else actualDeducedEncoding
                        )
                    } catch (ex_ine: UnsupportedEncodingException) {
                        throw ParseException(
                            log,
                            "",
                            1,
                            0,
                            "",
                            "\"euc-jp\" is not a supported encoding"
                        )
                    }
                    XmlReaderParser(`in`, log, null, xmlBuilder)
                }
            } catch (e: EncodingMismatchException) {
                // The exception carries the encoding named in the document's declaration, which
                // the log records against the guess.
                val actualDeducedEncoding = e.declaredEncoding
                log.logNote(
                    StringBuffer("Encoding declaration of ").append(actualDeducedEncoding).append(
                        " is different that assumed "
                    )
                        .append(
                            encodingGuess
                        ).append(" so restarting the parsing with the new encoding").toString()
                )
                stream.reset()
                val `in`: InputStreamReader
                try {
                    // The same utf8 to UTF-8 mapping as above, with the test written the other way
                    // round.
                    `in` = InputStreamReader(
                        stream,
                        if (actualDeducedEncoding.lowercase(Locale.getDefault()) != "utf8") actualDeducedEncoding else "UTF-8"
                    )
                } catch (ex_ine2: UnsupportedEncodingException) {
                    throw ParseException(
                        log,
                        "",
                        1,
                        0,
                        actualDeducedEncoding,
                        "\"$actualDeducedEncoding\" is not a supported encoding"
                    )
                }
                XmlReaderParser(`in`, log, null, xmlBuilder)
            }
            // Returns whatever xmlBuilder collected, which may be null.
            return xmlBuilder.document
        }

        @JvmStatic
        fun closeQuietly(vararg closeables: Closeable) {
            // Each close has its own catch, so one failing Closeable does not keep the rest from
            // being closed; every error is swallowed.
            try {
                for (closeable in closeables) {
                    try {
                        closeable.close()
                    } catch (e: Throwable) {
                        // Ignored
                    }
                }
            } catch (e: Throwable) {
                // Ignored
            }
        }


        @JvmField
        var bufferSize = 8192
        @JvmField
        var sharedLogger: SharedLogger? = null
        @JvmField
        var enabled = false
        @JvmField
        var minLogLevel = 1
        @JvmField
        var defaultPageSize = 50
    }
}
