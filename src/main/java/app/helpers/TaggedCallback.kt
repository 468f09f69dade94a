/*
 * Implements several callback and mapping interfaces on one object whose type number selects the
 * branch in accept and apply. The other methods behave the same for every type. Mapping either
 * copies a list or turns the current cursor row into an IncludeExcludeItem or a single string.
 * Reading a preference value from a cursor yields a long with a fallback and closes the cursor on
 * every path. Message handling runs a query through the analytics bridge handler and replies with
 * the wrapped result or a wrapped error. Static helpers pair string decoding with checks, string
 * building and timestamp recording.
 */
package app.helpers

import android.content.Context
import android.database.Cursor
import app.analytics2.AnalyticsBridge
import app.ui.dispatch.BinderResult
import app.ui.dispatch.Binder2 as MessageChannel
import checks.Checks
import com.google.android.gms.common.util.DefaultClock
import com.google.android.gms.internal.ads.zzeae
import com.google.android.gms.internal.ads.zzier
import com.google.gson.internal.ObjectConstructor
import cursors.CursorValues
import app.functional.ValueConsumer
import app.functional.ValueMapper
import dev.android.player.framework.data.model.IncludeExcludeItem
import dev.android.player.framework.storage.provider.MultiProcessPreferences
import errors.ErrorReplies
import kotlin.jvm.internal.Intrinsics
import media.ListenerRegistry
import media.MediaConsumer
import metadata.TagDecoder
import playback.ReleaseQueue
import strings.StringDecoder
import wrappers.Handle
import java.util.ArrayList
import java.util.TreeSet

class TaggedCallback(@JvmField val type: Int) :
    ListenerRegistry.ResolverCallback,
    MediaConsumer,
    ObjectConstructor<Any>,
    TagDecoder.FrameFilter,
    ValueMapper,
    ValueConsumer<Any?>,
    MessageChannel.BinderCallback,
    MultiProcessPreferences.MultiProcessSharedPreferences.CursorReader<Any?> {

    /**
     * Only type is kept; info and value are discarded.
     */
    constructor(info: CloudIndex.Info?, value: Any?, type: Int) : this(type)

    override fun invoke(listener: Any?) {
        val index = listener as CloudIndex
        when (type) {
            0 -> index.javaClass
            1 -> index.javaClass
            else -> index.javaClass
        }
    }

    /**
     * Rejects every frame regardless of the numbers passed in.
     */
    override fun matches(version: Int, first: Int, second: Int, third: Int, fourth: Int): Boolean {
        return false
    }

    override fun accept(value: Any?) {
        when (type) {
            // Type 3 releases the entry's resource; every other type expects a List.
            3 -> (value as ReleaseQueue.Entry).resource.release()
            else -> {
                val list = value as List<*>
                StringDecoder.decode("", "")
                list.size
            }
        }
    }

    override fun apply(value: Any?): Any? {
        when (type) {
            11 -> {
                // Makes a new list holding the same element references, so later additions or
                // removals on either list leave the other unchanged.
                return ArrayList(value as List<*>)
            }
            14 -> {
                // Reads the row the cursor is already on. getColumnIndexOrThrow throws
                // IllegalArgumentException when a column is absent.
                val cursor = value as Cursor
                val item = IncludeExcludeItem()
                item.id = CursorValues.readId("", "", cursor)
                item.type = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder.decode("", "")))
                item.path = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode("", "")))
                return item
            }
            else -> {
                // Every type other than 11 and 14 reads one string column from the current row.
                val cursor = value as Cursor
                return cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode("", "")))
            }
        }
    }

    // Reads the first column of the first row, falling back to the given default value
    override fun getValue(cursor: Cursor, defaultValue: Any?): Any? {
        // defaultValue must be a non-null Long, otherwise the cast throws before the cursor is
        // touched or closed.
        var longValue = defaultValue as Long
        val authority = MultiProcessPreferences.authority
        try {
            // Example: with a default of 5, an empty cursor returns 5 and a first row holding 42
            // returns 42. If reading throws, the stack trace is printed and 5 is returned.
            if (cursor.moveToFirst()) {
                longValue = cursor.getLong(0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Closed on every path, so callers must not use the cursor afterwards.
            cursor.close()
        }
        return longValue
    }

    override fun construct(): Any {
        // Each call returns a fresh set with natural ordering, so its elements must be mutually
        // comparable.
        return TreeSet<Any?>()
    }

    override fun onMessage(input: Any?, result: BinderResult) {
        val handler = AnalyticsBridge.ChannelHandler
        StringDecoder.decode("", "")
        // The query is the first element of the argument list; an empty list throws here, before
        // the try block, so no reply is sent.
        val query = (input as List<*>)[0] as String
        // Failures inside the query become an error payload, so result.reply is reached on both
        // outcomes.
        val list: List<*> = try {
            Handle.wrap(handler.query(query))
        } catch (e: Throwable) {
            ErrorReplies.wrapError(e)
        }
        result.reply(list)
    }

    companion object {
        @JvmStatic
        fun encodedSize(value: Int, first: Int, second: Int): Int {
            // Adds first and second to what zzier.zzF returns for value.
            return zzier.zzF(value) + first + second
        }

        @JvmStatic
        fun checkAndDecode(prefix: String, key: String, value: String, resultPrefix: String, resultKey: String): String {
            // The second decoded string is produced and returned only if verify returns normally.
            Checks.verify(value, StringDecoder.decode(prefix, key))
            return StringDecoder.decode(resultPrefix, resultKey)
        }

        @JvmStatic
        fun combineStrings(prefix: String, key: String, value: String, suffixPrefix: String, suffixKey: String): String {
            return app.text.StringConcat.combineStrings(prefix, key, value, suffixPrefix, suffixKey)
        }

        @JvmStatic
        fun appendDecoded(value: Long, prefix: String, key: String, builder: StringBuilder) {
            // Writes the number first and the decoded text after it into the caller's builder.
            builder.append(value)
            builder.append(StringDecoder.decode(prefix, key))
        }

        @JvmStatic
        fun recordTimestamp(clock: DefaultClock, tracker: zzeae, key: String) {
            clock.javaClass
            // The stamp comes from System.currentTimeMillis, so it is wall-clock milliseconds
            // recorded under key.
            tracker.zzf(key, System.currentTimeMillis())
        }

        @JvmStatic
        fun checkContext(prefix: String, key: String, context: Context?, otherPrefix: String, otherKey: String) {
            // Throws when context is null, using the first decoded string as the parameter name.
            Intrinsics.checkNotNullParameter(context, StringDecoder.decode(prefix, key))
            StringDecoder.decode(otherPrefix, otherKey)
        }
    }
}
