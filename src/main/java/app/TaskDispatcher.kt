/*
 * Implements several unrelated callback interfaces in one class, and the constructor's `kind`
 * integer picks the branch that run, invoke and apply take, while the other overrides ignore it.
 * The secondary constructors discard their arguments and only fix `kind` at 5 or 6. apply turns
 * its input into one of three results: a ranked list capped at ten entries, a song list handed to
 * a status sort and returned as the same object, or a playlist row read from a Cursor. The
 * companion holds static helpers for arithmetic and string joining, plus one that ends the
 * process.
 */
package app

import android.content.Context
import android.database.Cursor
import android.os.RemoteException
import android.view.View
import androidx.media3.common.Format as k
import androidx.media3.common.r_2
import androidx.media3.exoplayer.DecoderReuseEvaluation as g_2
import app.helpers.Event
import app.components.DependencyContainer
import app.components.InstanceFactory
import app.util4.CompleterSource
import app.events.ListenerRegistry
import app.function.MultiRoleFunction
import app.functional.RemoteRunnable
import app.functional.Transformer
import app.functional.ValueConsumer
import app.grouping.SongGrouper
import app.sorting.SortComparator
import app.storage.ArtistMenuClickListener
import app.ui.ViewMatcher
import app.utils.CommonUtils
import com.google.common.collect.Q_2
import app.components.FirebaseInstallationsRegistrar
import com.inmobi.media.A2_2
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import music.library.DownloadCache
import musicplayer.musicapp.playmusic.mp3player.business.timer.TimerStatusDialog
import player2.PlayerServiceClient
import strings.StringDecoder
import java.io.File
import java.util.stream.Collectors

// One shared implementation of several callbacks; `kind` selects the behaviour.
class TaskDispatcher(@JvmField val kind: Int) :
    LogcatSettings.DirectoryProvider,
    RemoteRunnable,
    InstanceFactory,
    ViewMatcher.ViewCondition,
    ListenerRegistry.ListenerEvent,
    ValueConsumer<Any?>,
    CompleterSource.Resolver,
    Transformer<Any?, Any> {

    /**
     * Both arguments are dropped; kind 5 sends invoke down its Event branch.
     */
    constructor(eventCallback: Event.EventCallback, flag: Boolean) : this(5)
    /**
     * Same as above but with kind 6; the media and player values are not kept.
     */
    constructor(eventCallback: Event.EventCallback, mediaValue: k, playerValue: g_2) : this(6)

    /**
     * A null or non-Throwable argument fails the cast and throws instead of printing.
     */
    override fun accept(throwable: Any?): Unit {
        (throwable as Throwable).printStackTrace()
    }

    /**
     * Every call fails the given completer with the same IllegalStateException, and then returns a
     * fixed descriptive string.
     */
    override fun attachCompleter(completer: CompleterSource.CompleterCallback): Any {
        completer.setException(IllegalStateException("Expedited WorkRequests require a ListenableWorker to provide an implementation for`getForegroundInfoAsync()`"))
        return "default failing getForegroundInfoAsync"
    }

    /**
     * Kind 1 only reads the timer companion. Every other kind asks the bound player service to
     * skip to the next track. A null service makes the safe call do nothing.
     */
    override fun run(): Unit {
        when (kind) {
            1 -> {
                // Reads the companion, which initialises the timer class.
                TimerStatusDialog.Companion
            }
            else -> {
                // A RemoteException from a dead binder is swallowed, so this callback never throws
                // for that case.
                try {
                    PlayerServiceClient.service?.next()
                } catch (e: RemoteException) {
                }
            }
        }
    }

    /**
     * Returns true only while the view currently holds focus.
     */
    override fun isViewFocused(view: View): Boolean = view.hasFocus()

    /**
     * Kinds 5 and 6 just cast the event to Event and read its class, so a non-Event argument
     * throws ClassCastException. Any other kind treats the argument as r_2.c_2 and forwards
     * onRenderedFirstFrame.
     */
    override fun invoke(event: Any?): Unit {
        when (kind) {
            5 -> (event as Event).javaClass
            6 -> (event as Event).javaClass
            else -> (event as r_2.c_2).onRenderedFirstFrame()
        }
    }

    /**
     * Returns whatever FirebaseInstallationsRegistrar.a builds from the container; `kind` plays no
     * part.
     */
    override fun buildComponent(componentContainer: DependencyContainer): Any? =
        FirebaseInstallationsRegistrar.a(componentContainer)

    /**
     * Kinds 15, 16 and 17 expect a List. Every other kind, including 1, 5 and 6, expects a Cursor
     * and fails the cast otherwise.
     */
    override fun apply(input: Any?): Any {
        return when (kind) {
            15 -> {
                // Groups items by the key from SongGrouper(3), filters the map entries with
                // DownloadCache(0), maps them with Q_2(3), sorts them with SortComparator(1) and
                // keeps the first ten. For example, 25 groups passing the filter yield a
                // 10-element list, and 4 yield 4.
                val grouped = (input as List<Any?>).stream()
                    .collect(Collectors.groupingBy(SongGrouper(3)))
                (grouped as Map<*, *>).entries.stream()
                    .filter(DownloadCache(0))
                    .map(Q_2(3))
                    .sorted(SortComparator(1))
                    .limit(10L)
                    .collect(Collectors.toList())
            }
            // Hands the list to sortByStatuses with the primary status first and the fallback as
            // the only extra status. It then returns the same list object, not a copy.
            16 -> {
                val list = input as List<*>
                val status = ArtistMenuClickListener.primarySortStatus()
                val statuses = arrayOf(ArtistMenuClickListener.fallbackSortStatus())
                CommonUtils.sortByStatuses(list, Song::class.java, status, *statuses)
                list
            }
            // Identical to kind 16 except the alternate status leads.
            17 -> {
                val list = input as List<*>
                val status = ArtistMenuClickListener.alternateSortStatus()
                val statuses = arrayOf(ArtistMenuClickListener.fallbackSortStatus())
                CommonUtils.sortByStatuses(list, Song::class.java, status, *statuses)
                list
            }
            else -> {
                // The cursor is passed straight to the row reader; the cursor's position is not
                // changed here.
                val cursor = input as Cursor
                app.library.db.PlayListRowReader.read(cursor)
            }
        }
    }

    companion object {
        /**
         * Plain Int addition, so a sum past Int.MAX_VALUE wraps to a negative number.
         */
        @JvmStatic
        fun sumOfFive(a: Int, b: Int, parentWidth: Int, c: Int, d: Int): Int = a + b + parentWidth + c + d

        @JvmStatic
        fun hashWithFlag(offset: Int, width: Int, isHcViewReporting: Boolean): Int {
            // Boolean.hashCode is 1231 for true and 1237 for false. So offset 0, width 2 and true
            // give (0 + 1231) * 2 = 2462.
            val hash = offset + isHcViewReporting.hashCode()
            return hash * width
        }

        /**
         * Kills the current process and then calls System.exit. The returned exception lets
         * callers write `throw killProcessWithError(...)`, and the return is reached only if
         * neither call ends the process.
         */
        @JvmStatic
        fun killProcessWithError(code: Int, message: String): RuntimeException {
            android.os.Process.killProcess(android.os.Process.myPid())
            System.exit(code)
            return RuntimeException(message)
        }

        @JvmStatic
        fun appendExceptionMessage(exception: Exception, sb: StringBuilder): String {
            // The builder is changed in place; a null message appends the text "null". The result
            // is everything the builder held plus the message.
            sb.append(exception.message)
            return sb.toString()
        }

        @JvmStatic
        fun buildMessage(prefix: String, mapped: String, n: String, buffer: A2_2): String {
            // The result is `n` followed by the string form of `buffer`.
            val sb = StringBuilder(n)
            sb.append(buffer)
            return sb.toString()
        }

        @JvmStatic
        fun concatFour(start: String, key: String, name: String, packageName: String): String {
            // Joins the four strings in argument order with no separator, so "a", "b", "c", "d"
            // gives "abcd".
            val sb = StringBuilder(start)
            sb.append(key)
            sb.append(name)
            sb.append(packageName)
            return sb.toString()
        }
    }

    /**
     * If getExternalFilesDir returns null, File treats the parent as absent and the path becomes
     * the relative "Logcat". The path is returned whether or not mkdirs succeeded.
     */
    override fun getLogcatDirectory(context: Context): String {
        val logcatDir = File(context.getExternalFilesDir(null), "Logcat")
        if (!logcatDir.exists()) {
            logcatDir.mkdirs()
        }
        return logcatDir.absolutePath
    }
}
