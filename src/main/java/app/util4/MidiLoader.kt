/*
 * Another multi-interface callback class. kind only matters in apply, where 16 sorts an artist
 * list and anything else reads a string column from a cursor. The other members load the MIDI
 * extractor by reflection, supply a single renderer, relay binder messages to the analytics
 * channel handler, seek playback from the lyrics view and delete a file under the storage
 * directory. The companion gathers small string, logging and size helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util4

import android.database.Cursor
import app.AppContextHolder
import app.analytics2.AnalyticsBridge
import app.datastore.support.EmptyListProvider
import app.dispatch9.Resolver
import app.fileutil.FileSizeFormatter
import app.functional.RemoteRunnable
import app.functional.Transformer
import app.helpers.Event
import app.prefs.FileUtils
import app.prefs2.CachedPreferences
import app.ui.dispatch.Binder2
import app.ui.dispatch.BinderResult
import app.util2.MixedUtils
import app.utils.CommonUtils
import com.google.android.gms.internal.ads.zzeh
import app.util4.ProtoSizes as zzby
import com.google.gson.internal.e_2
import com.inmobi.media.Z9_2
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.storage.sort.data.SortStatus
import extractor.ExtractorCatalog
import extractor.Provider
import extractor.Renderer
import formats.FormatRenderer
import lrcview.LrcViewSeekListener
import musicplayer.musicapp.playmusic.mp3player.ui.feedback.FeedbackActivity
import parser.Parser
import strings.StringDecoder
import java.io.File
import java.lang.reflect.Constructor
import java.util.ArrayDeque

class MidiLoader(
    @JvmField val kind: Int,
) : Resolver.ResolverCallback,
    e_2<Any>,
    ExtractorCatalog.ExtensionLoader.ConstructorSupplier,
    RemoteRunnable,
    LrcViewSeekListener,
    Transformer<Any?, Any?>,
    Provider,
    Binder2.BinderCallback {

    /**
     * Keeps only kind and drops the callback and obj arguments.
     */
    constructor(
        eventFunction: Event.EventCallback,
        obj: Any?,
        kind: Int,
    ) : this(kind)

    override fun loadConstructor(): Constructor<out Renderer>? {
        // There is no availability check: a missing MidiExtractor class or no-arg constructor
        // throws from Class.forName or getConstructor.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor")
            .asSubclass(Renderer::class.java)
            .getConstructor()
    }

    override fun apply(obj: Any?): Any? {
        if (kind == 16) {
            // Sorts the artist list in place and returns the same list.
            val artists = obj as MutableList<Artist>
            val selfStatus = SortStatus(
                StringDecoder.i("", ""), -1
            )

            val otherStatuses = arrayOf(
                SortStatus(
                    StringDecoder.i("", ""), 1
                )
            )

            CommonUtils.sortByStatuses(
                artists,
                Artist::class.java,
                selfStatus,
                *otherStatuses
            )

            return artists
        } else {
            // Any other kind expects a Cursor positioned on a row. getColumnIndexOrThrow throws
            // IllegalArgumentException if the column is absent.
            val cursor = obj as Cursor
            return cursor.getString(
                cursor.getColumnIndexOrThrow(StringDecoder.i("", ""))
            )
        }
    }

    override fun f(): Any {
        // A new ArrayDeque on each call.
        return ArrayDeque<Any?>()
    }

    override fun createRenderers(): Array<Renderer> {
        // Always exactly one renderer, built with the default parser factory and 16.
        return arrayOf(
            FormatRenderer(
                Parser.Factory.DEFAULT, 16
            )
        )
    }

    override fun onMessage(obj: Any?, binderResult: BinderResult) {
        var list: List<Any?>
        val result: BinderResult
        val argList: MutableList<Any?>
        val argName: String
        val event = AnalyticsBridge.ChannelHandler

        StringDecoder.i("", "")

        // The first list element is the event name. The cast happens before the try, so a bad
        // message throws without a reply.
        argList = obj as MutableList<Any?>
        argName = argList[0] as String

        // A successful log replies with a one-element list holding null; a throwable becomes the
        // reply through MixedUtils.errorToList.
        list = try {
            event.logEvent(argName)
            EmptyListProvider.singletonListOf(null)
        } catch (e: Throwable) {
            MixedUtils.errorToList(e)
        }

        result = binderResult
        result.reply(list)
    }

    override fun invoke(obj: Any?) {
        val event = obj as Event
    }

    /** The lyrics view's seek: playback goes to [position] (ms). */
    override fun onSeek(view: android.view.View?, position: Long) {
        player2.PlayerServiceClient.seekTo(position)
    }

    override fun run() {
        val tag = FeedbackActivity.TAG

        val application = AppContextHolder.instance
        val unknownSizeLabel = FileSizeFormatter.unknownSizeLabel

        // Deletes the file named FileSizeFormatter.zeroSizeLabel in the storage directory if it
        // exists, without checking the result of delete.
        val file = File(
            FileUtils.getStorageDir(application),
            FileSizeFormatter.zeroSizeLabel
        )
        if (file.exists()) {
            file.delete()
        }
        return
    }

    companion object {
        @JvmStatic
        fun doubledQuotientPlus(dividend: Int, divisor: Int, addend: Int): Int {
            // Integer division truncates, so (7, 2, 1) gives 3 + 3 + 1 = 7. A divisor of 0 throws
            // ArithmeticException.
            val quotient = dividend / divisor
            return quotient + quotient + addend
        }

        @JvmStatic
        fun readFloat(defaultValue: Number, preferences: CachedPreferences, key: String?): Float? {
            // The default is converted with toFloat, so an Int 1 becomes 1.0f.
            return preferences.getFloat(key, defaultValue.toFloat())
        }

        @JvmStatic
        fun joinWithNumber(value: Int, prefix: String, suffix: String?): String {
            // joinWithNumber(5, "a", "b") returns "a5b", and a null suffix is appended as "null".
            return StringBuilder(prefix).append(value).append(suffix).toString()
        }

        @JvmStatic
        fun concatThree(first: String?, second: String?, third: String?): String {
            // A null part appears as "null" in the result.
            return first + second + third
        }

        @JvmStatic
        fun builderOf(text: String?): StringBuilder {
            // builderOf(null) gives a builder holding "null", since StringBuilder.append renders
            // null that way.
            return StringBuilder().append(text)
        }

        /** [builderOf] under the other short name. */
        @JvmStatic
        fun newBuilderWith(text: String?): StringBuilder = builderOf(text)

        /** Appends [flag] and then the text hidden as ([first], [second]). */
        @JvmStatic
        fun appendFlag(builder: StringBuilder, flag: Boolean, first: String, second: String): StringBuilder {
            return builder.append(flag).append(StringDecoder.decode(first, second))
        }

        @JvmStatic
        fun appendAll(
            first: String,
            second: String?,
            third: String?,
            fourth: String?,
            fifth: String?
        ): StringBuilder {
            // Appends the remaining parts in order, and each null becomes "null".
            return StringBuilder(first).append(second).append(third).append(fourth).append(fifth)
        }

        @JvmStatic
        fun appendAndLog(value: Int, text: String?, tag: String?, builder: StringBuilder) {
            // Mutates the caller's builder: text and then value are appended, and the whole
            // content, not just the new part, is passed with tag to zzeh.zzc.
            builder.append(text)
            builder.append(value)
            zzeh.zzc(tag, builder.toString())
        }

        @JvmStatic
        fun logConcatenated(first: String, second: String?, logger: Z9_2, tag: String?) {
            // Passes tag and first followed by second to logger.b.
            logger.b(tag, StringBuilder(first).append(second).toString())
        }

        @JvmStatic
        fun appendFlagAndDecoded(builder: StringBuilder, flag: Boolean, first: String, second: String) {
            // Like appendFlag, but it decodes with StringDecoder.i instead of decode and returns
            // nothing.
            builder.append(flag)
            builder.append(StringDecoder.i(first, second))
        }

        @JvmStatic
        fun sizeWithTag(tag: Int, first: Int, second: Int): Int {
            // Adds zzby.zzw(tag) to the two ints, and Int overflow wraps.
            return zzby.zzw(tag) + first + second
        }
    }

}
