/*
 * Implements twelve callback interfaces on one class, and the integer kind picks the branch inside
 * the methods that several callers share: both apply methods, construct, createComponent and run
 * switch on it, while the other methods ignore it. The secondary constructors fix kind at 8, 10 or
 * 7 and drop their arguments. The constructor that takes an owner keeps only the kind it is given.
 * Callers hold an instance as whichever interface they need, so one kind value can mean different
 * things in different methods. The companion holds small string, preference and logging helpers
 * that use no instance state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flags

import android.database.Cursor
import android.os.RemoteException
import android.util.Base64
import android.util.JsonReader
import android.util.Log
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import app.backup.BackupDebugLog
import app.backup.ComponentCreator
import app.backup.ComponentKey
import app.crash.ReportJsonTransform
import app.crash.report.SessionReport
import app.datastore.support.EmptyListProvider
import app.functional.Action
import app.functional.BinaryFunction
import app.functional.Transformer
import app.functional.ValueConsumer
import app.loader.LoadTracker
import analytics.PlaybackAnalyticsListener
import app.media.container.ContainerParser
import app.media.extractor.Parser
import app.media.extractor.ParserFactory
import app.media.util.CompletionCallback
import app.media.util.ListenerRegistry
import music.library.KeyMapper
import app.platform.UserAgentSource
import app.platform.VersionEntry
import app.platform.VersionRegistry
import playback.PlaybackCallback
import player2.PlayerServiceClient
import app.prefs2.CachedPreferences
import app.analytics2.SecondaryChannels
import strings.StringDecoder
import app.ui.dispatch.Binder2
import app.ui.dispatch.BinderResult
import app.util.Texts
import app.util2.MixedUtils
import com.google.android.gms.internal.ads.zzeh
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.util.concurrent.Executors
import com.google.firebase.crashlytics.internal.model.AutoValue_CrashlyticsReport_FilesPayload_File
import com.google.android.datatransport.cct.CCTDestination
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.gson.internal.ObjectConstructor
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.exceptions.UndeliverableException
import java.io.IOException
import java.net.SocketException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.ScheduledExecutorService
import java.util.stream.Collectors
import kotlin.Pair
import musicplayer.musicapp.playmusic.mp3player.ui.settings.LanguageSelectionActivity

// One callback object for many interfaces; kind selects what each callback does.
class ActionDispatcher(@JvmField val kind: Int) : Action, ComponentCreator, ParserFactory,
    ListenerRegistry.Event, LoadTracker.Listener, ObjectConstructor<Any>,
    Transformer<Any?, Any?>, BinaryFunction<Any?, Any?, Any?>, ValueConsumer<Any?>, Continuation<Any?, Any?>, ReportJsonTransform.EntryReader,
    Binder2.MessageHandler {

    /**
     * Fixes kind at 8; the count, elapsed time and event info are not stored.
     */
    constructor(count: Int, elapsedMs: Long, eventInfo: PlaybackAnalyticsListener.EventInfo?) : this(8)

    /**
     * Fixes kind at 10, which invoke handles in its else branch.
     */
    constructor(eventInfo: PlaybackAnalyticsListener.EventInfo?, value: Int) : this(10)

    /**
     * Fixes kind at 7; the event info, media item and value are not kept.
     */
    constructor(eventInfo: PlaybackAnalyticsListener.EventInfo?, mediaItem: MediaItem?, value: Int) : this(7)

    /**
     * The owner argument is dropped, so only kind survives construction.
     */
    constructor(owner: Any?, kind: Int) : this(kind)

    /**
     * Unwraps an RxJava UndeliverableException by one level before classifying the error, so the
     * cause is what gets checked.
     */
    override fun accept(o: Any?) {
        var e: Throwable? = o as Throwable?
        if (e is UndeliverableException) {
            // A wrapper with no cause leaves e null, which the following check treats the same as
            // an I/O or interrupt error.
            e = e.cause
        }
        if (e !is IOException && e !is SocketException && e !is InterruptedException && e != null) {
            e.message
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
        }
    }

    /**
     * With kind 12 the argument must be a Cursor, and the result is whether it has at least one
     * row. Any other kind casts the argument to Long, does not use it, and returns the player
     * service client's current state.
     */
    override fun apply(o: Any?): Any? {
        when (kind) {
            12 -> return (o as Cursor).count > 0
            else -> {
                // The cast throws ClassCastException for a non-Long argument even though the value
                // is not read.
                o as Long?
                return PlayerServiceClient.currentState()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any?, o1: Any?): Any? {
        when (kind) {
            22 -> {
                val first = o as List<*>
                val second = o1 as List<*>
                return Pair(first, second)
            }
            else -> {
                val list = o as PlayList
                val songs = o1 as List<Any?>
                list.songCount = songs.size
                // Each song is mapped through KeyMapper(0), and the collected results become the
                // playlist's paths in song order.
                list.paths = songs.stream().map(KeyMapper(0)).collect(Collectors.toList()) as List<String>
                // An empty song list gives songCount 0 and the default cover. Otherwise the first
                // song is the cover, so three songs give songCount 3 and songs[0] as cover.
                if (list.songCount == 0) {
                    list.cover = PlayList.DEFAULT_COVER
                } else {
                    list.cover = songs[0] as Song
                }
                // The PlayList passed in is changed in place and returned, not copied.
                return list
            }
        }
    }

    /**
     * Scores a MediaCodecInfo 1 when its name starts with OMX.google and 0 otherwise, so a codec
     * named OMX.google.aac.decoder scores 1 and any other prefix scores 0.
     */
    fun getScore(info: Any): Int {
        return if ((info as MediaCodecInfo).name.startsWith("OMX.google")) 1 else 0
    }

    /**
     * Reads one JSON object into a Crashlytics FilesPayload file, taking filename as a string and
     * contents as Base64 text, and skips every other key. A key that appears twice keeps its last
     * value.
     */
    override fun readFileEntry(reader: JsonReader): Any {
        reader.beginObject()
        var filename: String? = null
        var contents: ByteArray? = null
        while (reader.hasNext()) {
            val nextName = reader.nextName()
            when (nextName) {
                "filename" -> {
                    filename = reader.nextString()
                    if (filename == null) {
                        throw NullPointerException("Null filename")
                    }
                }
                "contents" -> {
                    // Flag 2 is Base64.NO_WRAP.
                    contents = Base64.decode(reader.nextString(), 2)
                    if (contents == null) {
                        throw NullPointerException("Null contents")
                    }
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Both fields are required, and the file is built only when both were seen.
        if (filename != null && contents != null) {
            return AutoValue_CrashlyticsReport_FilesPayload_File(filename, contents)
        }
        // Names each missing field, so an object holding only contents builds the text " filename"
        // and throws IllegalStateException with it.
        val builder = StringBuilder()
        if (filename == null) {
            builder.append(" filename")
        }
        if (contents == null) {
            builder.append(" contents")
        }
        throw IllegalStateException(Texts.concat("Missing required properties:", builder))
    }

    /**
     * Kind 17 gives a concurrent hash map and any other kind a concurrent skip-list map, which
     * orders its keys and so needs keys that can be compared. Each call returns a new empty map.
     */
    override fun construct(): Any {
        return when (kind) {
            17 -> ConcurrentHashMap<Any, Any>()
            else -> ConcurrentSkipListMap<Any, Any>()
        }
    }

    /**
     * Returns a new array holding one ContainerParser on every call, whatever the kind.
     */
    override fun createParsers(): Array<Parser> {
        return arrayOf<Parser>(ContainerParser())
    }

    /**
     * Applies the language selection on the current activity if one is set. It then replies with a
     * one-element list holding null, or with the list built from the error if anything threw.
     */
    override fun onMessage(o: Any?, result: BinderResult) {
        StringDecoder.decode("", "")
        var list: Any?
        try {
            val activity: LanguageSelectionActivity? = SecondaryChannels.SecondaryChannelsHolder.currentActivity
            if (activity != null) {
                activity.applySelection()
            }
            list = EmptyListProvider.singletonListOf(null)
        } catch (e: Throwable) {
            list = MixedUtils.errorToList(e)
        }
        // The reply is sent on both the success path and the error path, so the caller always gets
        // an answer.
        result.reply(list)
    }

    override fun invoke(o: Any?) {
        // These analytics events only require a non-null listener
        val listener = o as PlaybackAnalyticsListener
        // All four branches only read the listener's class, so kind does not change the outcome
        // here.
        when (kind) {
            7 -> listener.javaClass
            8 -> listener.javaClass
            9 -> listener.javaClass
            else -> listener.javaClass
        }
    }

    /**
     * Kind 2 builds a transport factory for the legacy CCT destination. Kind 13 builds a
     * UserAgentSource from every VersionEntry in the container plus the shared registry. Any other
     * kind returns a new single-thread scheduled executor.
     */
    override fun createComponent(container: BackupDebugLog): Any? {
        return when (kind) {
            2 -> TransportRuntime.getInstance().newFactory(CCTDestination.LEGACY_INSTANCE)
            13 -> {
                val entries = container.allOf(ComponentKey.of(VersionEntry::class.java))
                // The instance is read again inside the lock, so a thread that waited on the lock
                // reuses a registry another thread has just stored instead of creating a second
                // one.
                var registry = VersionRegistry.instance
                if (registry == null) {
                    synchronized(VersionRegistry::class.java) {
                        registry = VersionRegistry.instance
                        if (registry == null) {
                            registry = VersionRegistry()
                            VersionRegistry.instance = registry
                        }
                    }
                }
                UserAgentSource(entries, registry)
            }
            else -> Executors.newSingleThreadScheduledExecutor()
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                // Sets the flag once it is still unset
                val prefs = ReviewPromptGate.getPrefs()
                val key = ReviewPromptGate.secondaryKey
                if (!prefs.getBoolean(key, false)) {
                    // The flag is read a second time through a fresh getPrefs call just before the
                    // write.
                    if (!ReviewPromptGate.getPrefs().getBoolean(key, false)) {
                        // The cast requires getPrefs to hand out a CachedPreferences editor.
                        val editor = ReviewPromptGate.getPrefs().edit() as CachedPreferences.CachedEditor
                        editor.putBoolean(key, true)
                        editor.apply()
                    }
                }
            }
            // Kind 1 clears the remote player's queue, and the default kind seeks it to position
            // 0. Both do nothing when the service reference is null.
            1 -> {
                val service = PlayerServiceClient.service
                if (service != null) {
                    try {
                        service.clearQueue()
                    } catch (e: RemoteException) {
                        // Ignored when the player service cannot be reached
                    }
                }
            }
            else -> {
                val service = PlayerServiceClient.service
                if (service != null) {
                    try {
                        service.seekTo(0L)
                    } catch (e: RemoteException) {
                        // Ignored when the player service cannot be reached
                    }
                }
            }
        }
    }

    /**
     * Continuation for a session report task. On success it deletes the report file and returns
     * true whether or not the delete worked. On failure it returns false.
     */
    override fun then(task: Task<Any?>): Any? {
        val result: Boolean
        if (task.isSuccessful) {
            val report = task.result as SessionReport
            // Level 3 is Log.DEBUG.
            Log.isLoggable("FirebaseCrashlytics", 3)
            val file = report.reportFile
            val delete = file.delete()
            // The result depends only on the task succeeding, not on the file delete.
            result = true
            if (delete) {
                file.getPath()
                Log.isLoggable("FirebaseCrashlytics", 3)
            } else {
                file.getPath()
            }
        } else {
            task.exception
            result = false
        }
        return result
    }

    companion object {

        @JvmStatic
        fun computeOffset(a: Int, b: Int, s: String): Int {
            return s.length + a + b
        }

        @JvmStatic
        fun readLongPref(default: Number, prefs: CachedPreferences, key: String?): Long? {
            return prefs.getLong(key, default.toLong())
        }

        @JvmStatic
        fun concat5(a: String, b: String?, c: String?, d: String?, e: String?): String {
            return StringBuilder(a).append(b).append(c).append(d).append(e).toString()
        }

        @JvmStatic
        fun concat3(a: String, b: String?, c: String?): StringBuilder {
            return StringBuilder(a).append(b).append(c)
        }

        @JvmStatic
        fun logFormatted(capacity: Int, value: Int, prefix: String?, tag: String?) {
            val message = StringBuilder(capacity).append(prefix).append(value).toString()
            zzeh.zzc(tag, message)
        }

        @JvmStatic
        fun logMessage(id: Int, suffix: String) {
            val message = StringBuilder(suffix).append(id).toString()
            CompletionCallback.log(message)
        }
    }
}
