/*
 * Implements many callback interfaces in one class, with kind choosing the behaviour inside each.
 * kind picks which renderer set is returned, whether apply turns a session record into bytes or a
 * cursor row into a PlayList, whether run logs before calling play, and how a throwable is
 * reported. onMessage, invoke and readVersion ignore kind. The companion holds small string and
 * arithmetic helpers.
 */
package startup

import android.content.Context
import android.database.Cursor
import android.os.RemoteException
import com.google.common.collect.ImmutableList
import com.google.firebase.FirebaseCommonRegistrar
import app.AppContextHolder
import app.helpers.Event
import app.util2.MixedUtils
import app.functional.RemoteRunnable
import app.functional.ValueConsumer
import app.functional.Transformer
import app.prefs.FileLogger
import app.typeface.SharedHelpers
import strings.StringDecoder
import container.ContainerExtractor
import cursors.CursorValues as CursorColumns
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.utils.statics.PlayerActionStatics
import extractor.Provider
import extractor.Renderer
import launch.LaunchTracker
import app.ui.dispatch.Binder2.BinderCallback
import app.ui.dispatch.BinderResult as MessageReply
import player2.PlayerServiceClient
import datastore.SessionRecord
import datastore.SessionRecords
import formats.OggRenderer as OggExtractor
import text.TextParser
import timing.Listeners.ResolverCallback
import timing.TimeOffset
import tracking.Tracker.TrackerCallback
import versions.VersionReader

class StartupTasks(val kind: Int) : Provider, ResolverCallback, VersionReader, TrackerCallback, RemoteRunnable, ValueConsumer<Any?>,
    Transformer<Any?, Any>, BinderCallback {

    constructor(owner: Any?, kind: Int) : this(kind = kind)

    /**
     * Both arguments are discarded and kind is fixed at 1.
     */
    constructor(callback: Event.EventCallback?, value: Long) : this(kind = 1)

    override fun createRenderers(): Array<Renderer> {
        when (kind) {
            // Kind 0 yields one StreamExtractor with a zero time offset and a reader factory over
            // an empty list, kind 9 a ContainerExtractor, and every other kind an OggExtractor.
            0 -> return arrayOf<Renderer>(
                StreamExtractor(1, TextParser.Factory.NONE, TimeOffset(0L), ReaderFactory(ImmutableList.of())),
            )
            9 -> return arrayOf<Renderer>(ContainerExtractor())

            else -> return arrayOf<Renderer>(OggExtractor())
        }
    }

    override fun onMessage(message: Any?, reply: MessageReply) {
        StringDecoder.decode("", "")
        val result: List<Any?> = try {
            val splash = LaunchTracker.State.splashActivity
            // The reply is a one-element list holding ready && active, or null with no splash
            // activity. A throwable becomes MixedUtils.errorToList output, so a reply is sent
            // either way.
            listOf(if (splash != null) splash.ready && splash.active else null)
        } catch (th: Throwable) {
            MixedUtils.errorToList(th)
        }
        reply.reply(result)
    }

    override fun apply(o: Any?): Any {
        when (kind) {
            5 -> {
                val record = o as SessionRecord
                val serializeDto: String = SessionRecords.ENCODER.encode(record)
                record.type.name
                return serializeDto.toByteArray(Charsets.UTF_8)
            }

            else -> {
                val cursor = o as Cursor
                val p = PlayList()

                // Every column looked up with getColumnIndexOrThrow must exist or the read throws;
                // only the last column is optional.
                p.id = CursorColumns.readId("", "", cursor)
                p.type = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder.decode("", "")))
                p.name = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode("", "")))
                // The favourite playlist always gets Int.MAX_VALUE, whatever order the cursor
                // holds.
                p.order = if (p.id == PlayList.SPECIAL_ID_FAVORITE) {
                    Int.MAX_VALUE
                } else {
                    cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder.decode("", "")))
                }
                p.cover2 = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode("", "")))
                p.addTime = CursorColumns.readId("", "", cursor)

                val uuidIndex = cursor.getColumnIndex(StringDecoder.decode("", ""))
                // getColumnIndex gives -1 for a missing column, leaving uuid unset.
                if (uuidIndex >= 0) {
                    p.uuid = cursor.getString(uuidIndex)
                }
                return p
            }
        }
    }

    override fun run() {
        when (kind) {
            10 -> {
                try {
                    // With no service, nothing plays; a RemoteException from play is swallowed.
                    PlayerServiceClient.service?.play()
                } catch (exc: RemoteException) {
                }
            }

            else -> {
                // Other kinds log an event and set the playlist before calling play.
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                PlayerActionStatics.setPlaylist(StringDecoder.decode("", ""))

                try {
                    PlayerServiceClient.service?.play()
                } catch (exc: RemoteException) {
                }
            }
        }
    }

    override fun invoke(o: Any?) {
        // Only casts, so a non-Event argument throws ClassCastException.
        o as Event
    }

    override fun accept(o: Any?) {
        // The cast precedes the kind check, so every kind requires a Throwable.
        val e = o as Throwable
        when (kind) {
            11 -> {
                val application = AppContextHolder.application
                FileLogger.getInstance(application).log(StringDecoder.decode("", "") + e.message)
                FileLogger.getInstance(application).logException(false, e)
            }

            else -> {
                e.printStackTrace()
                StringDecoder.decode("", "")
            }
        }
    }

    override fun readVersion(context: Context): String {
        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
        if (installerPackageName != null) {
            // Spaces and slashes become underscores, e.g. "a b/c" gives "a_b_c"; with no installer
            // recorded the result is empty.
            return installerPackageName.replace(' ', '_').replace('/', '_')
        }
        return ""
    }

    companion object {
        /** Whether the FAQ list runs in its short form (no divider under its delete entry); off in this build. */
        fun shouldUseDefaultDispatching(context: Context): Boolean = false

        /**
         * The third argument is subtracted: sumOfFour(1, 2, 3, 4) is 1 + 2 - 3 + 4 = 4.
         */
        fun sumOfFour(first: Int, second: Int, third: Int, fourth: Int): Int = first + second - third + fourth
        /**
         * Order is prefix, middle, suffix, e.g. ('!', "ab", "cd") gives "abcd!".
         */
        fun concatWithChar(suffix: Char, prefix: String, middle: String): String =
            StringBuilder(prefix).append(middle).append(suffix).toString()
        @JvmStatic
        fun appendLocalized(first: String, second: String, suffix: String, builder: StringBuilder): String {
            builder.append(StringDecoder.decode(first, second))
            builder.append(suffix)
            return builder.toString()
        }
        /** [appendLocalized] under the name the preferences cache calls. */
        @JvmStatic
        fun concat(first: String, second: String, suffix: String, builder: StringBuilder): String =
            appendLocalized(first, second, suffix, builder)
        /**
         * For example, a builder holding "x=" with true and ';' gives "x=true;".
         */
        fun appendBoolAndChar(builder: StringBuilder, flag: Boolean, suffix: Char): String {
            builder.append(flag)
            builder.append(suffix)
            return builder.toString()
        }
    }
}
