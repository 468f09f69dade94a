/*
 * Bundles many unrelated callback bodies into one class, and the type code given to the
 * constructor picks which branch runs inside accept, apply, run and invoke, while the remaining
 * overrides do the same work for every type. Each method receives an untyped argument and casts it
 * to what its branch expects, so a caller must pair a type code with the matching argument type or
 * get a ClassCastException. The branches cover crash-report serialisation, converting a cursor to
 * songs, sorting albums and filtered songs, ranking decoders, parsing a native-library JSON
 * record, building a transport factory and driving the player. The companion holds small string,
 * arithmetic and preference helpers.
 */
package app.dispatch2

import android.database.Cursor
import android.util.JsonReader
import app.media3.codec.MediaCodecUtil
import analytics.EventTracker as EventLogger
import app.audio.equalizer.AppLog
import startup.AppHolder
import crash.CrashReporter
import app.common.TextJoiner
import app.mediacache.CompositeFilter as SongMatcher
import app.mediacache.CacheConfig as SongQuery
import strings.StringDecoder
import app.log.LogConfig
import logging.Logger as LogWriter
import app.media.query2.songsFromCursor
import music.library.SongSetFilter
import app.prefs2.CachedPreferences
import sorting.SortUtils
import app.storage.SortBusiness
import app.text.Formats
import app.tracking.LoadTracker
import com.google.android.gms.internal.ads.zzeh
import com.google.android.gms.tasks.OnFailureListener
import com.google.common.collect.I_2
import com.google.common.collect.Y_2
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.E_2
import android.content.Context
import com.google.android.datatransport.cct.CCTDestination
import com.google.android.datatransport.runtime.TransportRuntime
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Song
import java.io.IOException
import java.nio.charset.Charset
import java.util.stream.Collectors
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.widget.PlayerOperateViewNew
import player2.PlayerServiceClient

// Shared implementation of several callbacks; [type] selects which body runs.
class DispatchHandler(val type: Int) : M3.f_2<Any?, Any?>, db.a_2, n6.d_2<Any?>, e1.q_2, db.f_2<Any?>, M0.m_2.a_2<Any?>, M0.m_2.b_2,
    MediaCodecUtil.f_2, com.google.gson.internal.e_2<Any?>, db.g_2<Any?, Any?, Any?, Any?>, db.h<Any?, Any?>, OnFailureListener, x6.a_2.a_3 {

    /**
     * Only casts the listener, so an argument of the wrong type throws ClassCastException and
     * nothing else happens.
     */
    override fun a(listener: Any?, flags: androidx.media3.common.j_2) {
        listener as S0.b_2
    }

    /**
     * Type 5 only prints the stack trace; any other type logs the message to the crash reporter of
     * the running application and then records the throwable itself.
     */
    override fun accept(o: Any?) {
        val error = o as Throwable
        when (type) {
            5 -> error.printStackTrace()
            else -> {
                val application = AppHolder.application
                CrashReporter.getInstance(application).log(StringDecoder.decode("", "") + error.message)
                CrashReporter.getInstance(application).recordException(false, error)
            }
        }
    }

    /**
     * Type 0 turns a crash report into bytes, type 18 sorts an album list in place, and every
     * other type reads songs from a cursor.
     */
    override fun apply(o: Any?): Any? {
        return when (type) {
            0 -> {
                val report = o as CrashlyticsReport
                // The string produced for the report is encoded with an explicit UTF-8 charset, so
                // the bytes do not depend on the device's default charset.
                x6.a_2.a.g(report).toByteArray(Charset.forName("UTF-8"))
            }
            18 -> {
                val list = o as List<Any?>
                // The list is sorted in place and the same instance is returned, with the album
                // secondary status passed as the only status after the primary one.
                val status = SortBusiness.getAlbumSortStatus()
                val thenBy = arrayOf(SortBusiness.getAlbumSecondarySortStatus())
                SortUtils.sortByStatuses(list, Album::class.java, status, *thenBy)
                list
            }
            else -> {
                val cursor = o as Cursor
                songsFromCursor(cursor, false)
            }
        }
    }

    /**
     * Maps each reference item with I_2(5) into a set, so duplicates collapse, then maps each song
     * with Y_2(1) and keeps the ones that SongSetFilter accepts for that set and the query's
     * matcher. The result is a new list sorted by the filtered-songs status, so the order of the
     * source list is not changed.
     */
    override fun c(source: Any?, reference: Any?, query: Any?): Any? {
        val songs = source as List<Any?>
        val others = reference as List<Any?>
        val matcher = SongMatcher(query as SongQuery)
        val set = others.stream().map(I_2(5)).collect(Collectors.toSet())
        val list = songs.stream().map(Y_2(1)).filter(SongSetFilter(set, matcher)).collect(Collectors.toList())
        SortUtils.sortByStatuses(list, Song::class.java, SortBusiness.getFilteredSongsSortStatus())
        return list
    }

    // Ranks decoders: software decoders first, the raw MTK decoder is avoided before API 26.
    override fun d(codecInfo: Any?): Int {
        // Worked cases: "OMX.google.mp3.decoder" and "c2.android.aac.decoder" score 1.
        // "OMX.MTK.AUDIO.DECODER.RAW" scores -1 while M0.F_2.a is below 26 and 0 from 26 on, and
        // any other name scores 0. startsWith is case-sensitive, so "omx.google.x" scores 0.
        val name = (codecInfo as androidx.media3.exoplayer.mediacodec.e_2).a
        if (!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
            if (M0.F_2.a < 26 && name == "OMX.MTK.AUDIO.DECODER.RAW") {
                return -1
            }
            return 0
        }
        return 1
    }

    /**
     * Reads one JSON object and keeps only the libraryName, arch and buildId strings, then builds
     * E_2 with them in the order arch, libraryName, buildId. If any of the three keys is absent,
     * an IllegalStateException lists the missing names instead.
     */
    @Throws(IOException::class)
    override fun e(reader: JsonReader): Any? {
        reader.beginObject()
        var arch: String? = null
        var libraryName: String? = null
        var buildId: String? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and the value of an unknown key is
            // skipped whole, even when it is a nested object or array.
            when (reader.nextName()) {
                "libraryName" -> {
                    libraryName = reader.nextString()
                    if (libraryName == null) {
                        throw NullPointerException("Null libraryName")
                    }
                }
                "arch" -> {
                    arch = reader.nextString()
                    if (arch == null) {
                        throw NullPointerException("Null arch")
                    }
                }
                "buildId" -> {
                    buildId = reader.nextString()
                    if (buildId == null) {
                        throw NullPointerException("Null buildId")
                    }
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        if (arch != null && libraryName != null && buildId != null) {
            return E_2(arch, libraryName, buildId)
        }
        // Each missing name is appended with a leading space in the order arch, libraryName,
        // buildId; for example, an object holding only arch gives " libraryName buildId".
        val builder = StringBuilder()
        if (arch == null) {
            builder.append(" arch")
        }
        if (libraryName == null) {
            builder.append(" libraryName")
        }
        if (buildId == null) {
            builder.append(" buildId")
        }
        throw IllegalStateException(TextJoiner.join("Missing required properties:", builder))
    }

    /**
     * Returns a new empty ArrayList on each call, so no two callers share one instance.
     */
    override fun f(): Any? {
        return ArrayList<Any?>()
    }

    override fun g(): Array<e1.m_2> {
        return arrayOf<e1.m_2>(H1.a_2())
    }

    /**
     * Both branches only cast, so type 7 and every other type behave the same.
     */
    override fun invoke(listener: Any?) {
        when (type) {
            7 -> listener as S0.b_2
            else -> listener as S0.b_2
        }
    }

    /**
     * The runtime is initialised with the Context taken from the container before getInstance is
     * called, because getInstance requires initialize to have run; the factory it returns targets
     * the legacy CCT destination.
     */
    override fun k(container: n6.r_2): Any? {
        TransportRuntime.initialize(container.get(Context::class.java))
        return TransportRuntime.getInstance().newFactory(CCTDestination.LEGACY_INSTANCE)
    }

    /**
     * Writes the failure at level 'E' under LoadTracker's tag only while logging is enabled, but
     * clears LoadTracker.isLoading on every call, so a failed load does not leave the loading flag
     * set.
     */
    override fun onFailure(e: Exception) {
        StringDecoder.decode("", "")
        val tag = LoadTracker.TAG
        if (LogConfig.isEnabled()) {
            val message = StringDecoder.decode("", "") + e.message
            LogWriter.write('E', tag, message, e)
        }
        LoadTracker.isLoading = false
    }

    /**
     * Type 1 toggles play and pause; any other type picks a label for repeat mode 2, 1 or anything
     * else and for shuffle mode 1 or anything else, then logs an analytics event.
     */
    override fun run() {
        when (type) {
            1 -> {
                PlayerOperateViewNew.INITIAL_MODE
                PlayerServiceClient.togglePlayPause()
            }
            else -> {
                val currentState = PlayerServiceClient.getRepeatMode()
                val lastTime: String = when (currentState) {
                    2 -> StringDecoder.decode("", "")
                    1 -> StringDecoder.decode("", "")
                    else -> StringDecoder.decode("", "")
                }
                val orderLabel =
                    if (PlayerServiceClient.getShuffleMode() == 1) StringDecoder.decode("", "")
                    else StringDecoder.decode("", "")
                val eventName = StringDecoder.decode("", "")
                val paramFormat = StringDecoder.decode("", "")
                EventLogger.log(eventName, Formats.format(arrayOf<Any?>(), 2, paramFormat, "", ""))
            }
        }
    }

    /**
     * Discards event and extra and keeps only i as the type code.
     */
    constructor(event: S0.b_2.a_2?, extra: Any?, i: Int) : this(i)

    companion object {
        // Computes (start - end) * fraction + offset; for example, start 10, end 4, fraction 0.5
        // and offset 1 give 6 * 0.5 + 1 = 4.
        @JvmStatic
        fun lerp(start: Float, end: Float, fraction: Float, offset: Float): Float {
            return (start - end) * fraction + offset
        }

        // Adds the decimal length of timestamp, counting a minus sign, to maxDigits; for example,
        // 12345 and 3 give 8, and -12 and 3 give 6.
        @JvmStatic
        fun addDigitCount(timestamp: Int, maxDigits: Int): Int {
            val timestampLength = timestamp.toString().length
            return maxDigits + timestampLength
        }

        // Reads the int stored under the key callback, passing digitToAdd truncated toward zero,
        // so 3.9 is passed as 3.
        @JvmStatic
        fun appendFormattedString(digitToAdd: Number, input: CachedPreferences, callback: String): Int? {
            return input.getInt(callback, digitToAdd.toInt())
        }

        // Appends the decoded text, then the exception message, which appears as "null" when the
        // message is null. It returns the builder's whole contents, not only the text just added.
        @JvmStatic
        fun appendCallbackString(prefix: String, suffix: String, appendTo: StringBuilder, exception: Throwable, logger: AppLog): String {
            appendTo.append(StringDecoder.decode(prefix, suffix))
            appendTo.append(exception.message)
            val logMessage = appendTo.toString()
            return logMessage
        }

        // Mutates the builder and returns all of its text; for example, builder "a", 42 and ','
        // give "a42,".
        @JvmStatic
        fun appendStringWithSeparator(builder: StringBuilder, intValue: Int, charValue: Char): String {
            builder.append(intValue)
            builder.append(charValue)

            return builder.toString()
        }

        /** [appendStringWithSeparator] under the name the value classes call. */
        @JvmStatic
        fun appendIntAndChar(builder: StringBuilder, intValue: Int, charValue: Char): String =
            appendStringWithSeparator(builder, intValue, charValue)

        // Puts suffix before prefix, so prefix "b" and suffix "a" give "ab", and passes that
        // string with base to zzeh.zzc.
        @JvmStatic
        fun getHighUrlWithCallback(prefix: String, suffix: String, base: String) {
            val highUrl = suffix + prefix

            zzeh.zzc(base, highUrl)
        }

        // Appends slot, prefix and suffix in that order, changing mainMessage in place.
        @JvmStatic
        fun appendMessages(slot: String, prefix: String, suffix: String, mainMessage: StringBuilder) {
            mainMessage.append(slot)
            mainMessage.append(prefix)
            mainMessage.append(suffix)
        }
    }
}
