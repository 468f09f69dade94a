/*
 * Implements many unrelated callback interfaces in one class, with the constructor's mode choosing
 * what g and run do. The companion holds static helpers that resolve a themed attribute, build
 * strings from numbers and decoded text, and log an error. Among the overrides, apply merges two
 * entry lists through a key map and h answers a channel message; the rest are empty or single
 * statements.
 */
package app.bootstrap

import android.content.Context
import android.content.res.Resources
import android.util.JsonReader
import android.util.TypedValue
import app.logging.AppLog
import app.mapping.EntryValue
import app.notifications.PermissionRequester
import player2.PlayerServiceClient
import app.stream.EntryFilter
import app.stream.EntryKey
import app.stream.EntryUpdater
import strings.StringDecoder
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.inmobi.media.Ej
import java.util.stream.Collectors
import musicplayer.musicapp.playmusic.mp3player.ui.main.BottomPlayerVew
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import musicplayer.playmusic.audioplayer.themes.bean.Background
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData

/**
 * Shared callback implementation; [mode] selects what the multi-purpose callbacks do.
 */
class CallbackHelper(val mode: Int) :
    PermissionRequester.ResultCallback,
    e1.q_2,
    db.f_2<Any?>,
    M0.m_2.a_2<S0.b_2>,
    androidx.media3.exoplayer.drm.b_2.b_3,
    Continuation<Any?, Any?>,
    W6.e_2.a_2<Context>,
    db.c_2<Any?, Any?, Any?>,
    db.a_2,
    x6.a_2.a_3,
    Na.b_2.d_2<Any?>,
    Na.b_2.c_2<Any?>
{
    /**
     * Both secondary constructors store none of their arguments and only fix the mode, at 6 here
     * and 5 below.
     */
    constructor(eventTime: S0.b_2.a_2, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) : this(6)

    constructor(eventTime: S0.b_2.a_2, flag: Boolean, value: Int) : this(5)

    companion object
    {
        /** The shared instance, as the backup checks read it. */
        @JvmField
        val value: CallbackHelper = CallbackHelper(0)

        // Changes the caller's theme in place, then resolves attrId into a new TypedValue;
        // resolveAttribute's boolean is dropped, so a missing attribute returns an empty value.
        @JvmStatic
        fun applyThemeAttribute(
            background: Background,
            theme: Resources.Theme,
            force: Boolean,
            attrId: Int,
            resolveRefs: Boolean
        ): TypedValue
        {
            theme.applyStyle(ThemeManager.themeResIdFor(background), force)
            val value = TypedValue()
            theme.resolveAttribute(attrId, value, resolveRefs)
            return value
        }

        // Offset 1 is the last element: in a list of 4, offset 1 reads index 3 and offset 4 reads
        // index 0; offset 0, or one above the size, throws IndexOutOfBoundsException.
        @JvmStatic
        fun elementFromEnd(offset: Int, list: List<*>): Any?
        {
            return list[list.size - offset]
        }

        // No spacing is added: prefix "size=", 3, "x", 4 gives "size=3x4".
        @JvmStatic
        fun joinWithNumbers(first: Int, second: Int, prefix: String, separator: String): String
        {
            return StringBuilder(prefix).append(first).append(separator).append(second).toString()
        }

        // Returns the whole container, so any text it already held comes before the decoded part.
        @JvmStatic
        fun appendJoined(encoded: String, key: String, container: StringBuilder): String
        {
            container.append(StringDecoder.decode(encoded, key))
            return container.toString()
        }

        @JvmStatic
        fun buildMessage(value: String, expression: String, prefix: String, version: Ej, suffix: String): StringBuilder
        {
            return StringBuilder(prefix).append(version).append(suffix)
        }

        @JvmStatic
        fun appendIndexed(index: Int, encoded: String, key: String, builder: StringBuilder)
        {
            builder.append(index)
            builder.append(StringDecoder.decode(encoded, key))
        }

        @JvmStatic
        fun appendLong(id: Long, prefix: String, suffix: String, builder: StringBuilder)
        {
            builder.append(prefix)
            builder.append(id)
            builder.append(suffix)
        }

        @JvmStatic
        fun logError(encoded: String, key: String, log: AppLog, tag: String, error: Exception)
        {
            val message = StringDecoder.decode(encoded, key)
            AppLog.logError(tag, message, error)
        }
    }

    private fun reset()
    {
    }

    /**
     * PriorityDialogCoroutine passes CallbackHelper(0) to PermissionRequester.check, so that
     * permission result triggers nothing here.
     */
    override fun onResult(result: PermissionRequester.PermissionResult)
    {
    }

    override fun accept(o: Any?)
    {
        (o as Throwable).printStackTrace()
    }

    /**
     * Maps each old entry that passes EntryFilter(1) from EntryKey(1) to EntryValue(3), then
     * passes each new entry through EntryUpdater(map) and collects them in order; old entries only
     * feed the map. Collectors.toMap throws IllegalStateException when two kept old entries share
     * a key.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any?, o1: Any?): Any?
    {
        val oldEntries: Collection<Any?> = o as List<Any?>
        val newEntries: Collection<Any?> = o1 as List<Any?>
        val map = oldEntries.stream().filter(EntryFilter(1))
            .collect(Collectors.toMap(EntryKey(1), EntryValue(3))) as Map<*, *>
        return newEntries.stream().peek(EntryUpdater(map)).collect(Collectors.toList()) as List<*>
    }

    override fun d(o: Any?)
    {
        y7.d_2.c
    }

    override fun e(reader: JsonReader): Any?
    {
        return x6.a_2.a(reader)
    }

    /**
     * Mode 1 yields H1.y_2; every other mode yields I1.a_2.
     */
    override fun g(): Array<e1.m_2>
    {
        return when (mode)
        {
            1 -> arrayOf<e1.m_2>(H1.y_2())
            else -> arrayOf<e1.m_2>(I1.a_2())
        }
    }

    /**
     * Each id match runs its call only while y7.h.a_2.c is set. A Throwable inside the try becomes
     * the wrapError reply, otherwise the reply is a single null. The casts at the top sit outside
     * the try, so a malformed message throws without sending a reply.
     */
    override fun h(message: Any?, reply: Na.a_2<Any?>)
    {
        StringDecoder.decode("", "")
        val args = message as List<*>
        val pluginId = args[0] as String
        val list: List<Any?> = try
        {
            if (pluginId == StringDecoder.decode("", ""))
            {
                if (y7.h.a_2.c != null)
                {
                    z7.a_2()
                }
            }
            else if (pluginId == StringDecoder.decode("", "") && y7.h.a_2.c != null)
            {
                z7.b_2()
            }
            listOf(null)
        }
        catch (e: Throwable)
        {
            errors.ErrorReplies.wrapError(e)
        }
        reply.d(list)
    }

    override fun invoke(listener: S0.b_2)
    {
    }

    override fun j(context: Context): String
    {
        return context.applicationInfo?.minSdkVersion?.toString().orEmpty()
    }

    override fun release()
    {
    }

    /**
     * Only modes 4 and 16 act; mode 16 reads BottomPlayerVew.ZERO and then toggles playback
     * through PlayerServiceClient.
     */
    override fun run()
    {
        when (mode)
        {
            4 -> StringDecoder.decode("", "")
            16 ->
            {
                BottomPlayerVew.ZERO
                PlayerServiceClient.togglePlayPause()
            }
        }
    }

    override fun then(task: Task<Any?>): Any?
    {
        return 403
    }
}
