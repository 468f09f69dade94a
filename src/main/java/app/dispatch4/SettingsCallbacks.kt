/*
 * Bundles many small callbacks into one class. Each interface method is its own entry point, and
 * the kind given to the constructor chooses the branch only in apply, createExtractors and create.
 * The larger paths reorder a song list to match the player's queue ids, build a record from a JSON
 * object with a nested rollout section, and supply components or extractors from a container.
 * Other members move a view's bottom margin to follow window insets, answer a message with the
 * locale catalog, react to the equalizer switch and match response status codes. The companion
 * holds small string and arithmetic helpers.
 */
package app.dispatch4

import android.database.Cursor
import android.os.RemoteException
import android.util.JsonReader
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.dispatch.Binder2 as MessageChannel
import app.ui.dispatch.BinderResult as ResultCallback
import app.checks.ViewChecks
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import app.container.ContainerExtractor
import app.dispatch9.Resolver
import app.extractor.Extractor
import app.extractor.ExtractorFactory
import app.failures.FailureFactory
import app.flags.SwitchState
import app.functional.Signal
import app.functional.Transformer
import app.functional.ValueConsumer
import app.functional.ValuePredicate
import app.helpers.Event
import app.http.Response
import app.http.ResponseHandler
import app.insets.InsetsListener
import app.insets.WindowInsetsWrapper
import app.json.JsonDecoders
import app.language.LanguageManager
import app.layout.LayoutSpec
import app.layout.SizeSpec
import app.locale.LocaleCatalog
import app.media.query2.MediaCursorMappers
import player2.PlaybackService as PlayerService
import player2.PlayerServiceClient
import app.results.Outcome
import app.stream.StreamExtractor
import strings.StringDecoder
import app.text.StringConcat
import app.typeface.SharedHelpers
import app.utils.CommonUtils
import X.d_2 as Insets2
import com.google.android.gms.tasks.OnFailureListener
import com.google.auth.oauth2.ServiceAccountCredentials
import android.content.Context
import com.google.android.datatransport.cct.CCTDestination
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.components.Qualified
import com.google.firebase.crashlytics.internal.model.a0
import com.google.firebase.crashlytics.internal.model.b0_2
import com.google.gson.internal.ObjectConstructor
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.storage.sort.data.SortStatus
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.TreeMap
import java.util.concurrent.ScheduledExecutorService
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.RestorePlaylistGuideDialog as BackupDialog
import musicplayer.musicapp.playmusic.mp3player.ui.settings.LanguageSelectionActivity
import musicplayer.musicapp.playmusic.mp3player.view.GuardedSwitchCompat

class SettingsCallbacks : Transformer<Any?, Any?>,
    ComponentFactory<Any?>,
    ExtractorFactory,
    GuardedSwitchCompat.OriginCheckListener,
    Resolver.ResolverCallback,
    ResponseHandler.Condition,
    ObjectConstructor<Any>,
    ValuePredicate<Any?>,
    InsetsListener,
    OnFailureListener,
    ValueConsumer<Any?>,
    JsonDecoders.ObjectDecoder,
    MessageChannel.MessageHandler {
    val kind: Int

    /**
     * Both Event constructors ignore their arguments and only set kind to 6 or 7.
     */
    constructor(type: Event.Type?, f: Float) : this(6) {
    }

    constructor(type: Event.Type?, layout: LayoutSpec?, size: SizeSpec?) : this(7) {
    }

    constructor(i: Int) {
        kind = i
    }

    override fun accept(o: Any?) {
        val list = o as List<*>
        StringDecoder.apply("", "")
        list.size
    }

    /**
     * Branches on kind: 0 reorders songs by the player queue, 20 returns Outcome.NONE, 22 sorts
     * directories, and every other kind maps a Cursor.
     */
    override fun apply(o: Any?): Any? {
        when (kind) {
            0 -> {
                val list = o as List<*>?
                var playbackResult: List<*>
                // Any exception in this block, including a null song list when the queue is not
                // empty, gives an empty list instead of propagating.
                try {
                    val arrayList = ArrayList<Long>()
                    var index = 0
                    // Song ids of the player's queue, in queue order
                    val jArr: LongArray = try {
                        // A missing service and a RemoteException both count as an empty queue.
                        val service: PlayerService? = PlayerServiceClient.service
                        if (service != null) service.getQueueIds() else LongArray(0)
                    } catch (e: RemoteException) {
                        LongArray(0)
                    }
                    for (j in jArr) {
                        arrayList.add(j)
                    }
                    // An empty queue returns without reading the song list, so a null list matters
                    // only in the else branch.
                    if (arrayList.isEmpty()) {
                        playbackResult = Collections.EMPTY_LIST
                    } else {
                        // Indexes the songs by id and stores newInstance copies. When two songs
                        // share an id, the later one wins.
                        val hashMap = HashMap<Any?, Any?>(list!!.size)
                        for (song in list as List<Song>) {
                            hashMap[song.id] = song.newInstance()
                        }
                        val ordered = ArrayList<Song>(arrayList.size)
                        playbackResult = ordered
                        val size = arrayList.size
                        // Walks the queue in order, so the output follows the queue and not the
                        // input. For example, queue [7, 3, 9] with songs 3 and 7 gives [copy of 7,
                        // copy of 3]. Id 9 has no song and is skipped, and an id repeated in the
                        // queue adds the same copy twice.
                        while (index < size) {
                            val id = arrayList[index]
                            index++
                            val copy = hashMap[id] as Song?
                            if (copy != null) {
                                ordered.add(copy)
                            }
                        }
                    }
                } catch (e: Exception) {
                    StringDecoder.apply("", "")
                    StringDecoder.apply("", "")
                    playbackResult = Collections.EMPTY_LIST
                }
                return playbackResult
            }

            20 -> {
                o as Signal?
                StringDecoder.apply("", "")
                StringDecoder.apply("", "")
                return Outcome.NONE
            }

            22 -> {
                val o1 = o as MutableList<Any>?
                CommonUtils.sort(o1, Directory::class.java, SortStatus("name", 1))
                return o1
            }

            else -> {
                // Every kind not listed above needs a Cursor here, which is passed to
                // MediaCursorMappers.mapCursor with its flag false.
                val cursor = o as Cursor
                return MediaCursorMappers.mapCursor(cursor, false)
            }
        }
    }

    /**
     * Always replies exactly once. The loading view of the current LanguageSelectionActivity is
     * hidden first, if one is set, and then the locale catalog is loaded. A Throwable from either
     * step is turned into a failure by FailureFactory and sent as the reply. The view stays hidden
     * even if the load fails.
     */
    override fun onMessage(message: Any?, callback: ResultCallback) {
        StringDecoder.apply("", "")
        var list: List<*>?
        try {
            val activity: LanguageSelectionActivity? = LanguageManager.Holder.currentActivity
            if (activity != null) {
                activity.binding.loadingView.visibility = View.GONE
            }
            list = LocaleCatalog.load(null)
        } catch (th: Throwable) {
            list = FailureFactory.create(th)
        }
        callback.reply(list)
    }

    override fun matches(response: Response?): Boolean {
        // Matches 500 server error, 503 service unavailable, 408 request timeout and 429 too many
        // requests. A null response throws.
        return response!!.statusCode in setOf(500, 503, 408, 429)
    }

    override fun createExtractors(): Array<Extractor> {
        return when (kind) {
            // Kind 2 gets a ContainerExtractor and every other kind gets a StreamExtractor. Each
            // call builds a new array.
            2 -> arrayOf<Extractor>(ContainerExtractor())

            else -> arrayOf<Extractor>(StreamExtractor())
        }
    }

    override fun test(obj: Any?): Boolean {
        // Accepts zero and positive values. A null or non-Long argument throws.
        return (obj as Long) >= 0L
    }

    override fun construct(): Any {
        // Returns a new TreeMap on every call, so each constructed map is separate and keeps its
        // keys in sorted order.
        return TreeMap<Any, Any>()
    }

    /**
     * Copies the bottom inset of type 2 into the view's bottom margin and returns the same insets
     * object, so they are not consumed.
     */
    override fun onApplyInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        val backupCompanion: BackupDialog.Companion = BackupDialog.Companion
        ViewChecks.verify("", "", view, "", "")
        val bottom: Int = insets.impl.getInsets(2).bottom
        // A view with no layout params throws, and params that are not MarginLayoutParams fail the
        // cast.
        val layoutParams: ViewGroup.LayoutParams =
            view.layoutParams ?: throw NullPointerException(StringDecoder.apply("", ""))
        val marginLayoutParams: ViewGroup.MarginLayoutParams =
            layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.bottomMargin = bottom
        // The params must be assigned back for the new margin to take effect, because
        // setLayoutParams requests a new layout.
        view.layoutParams = marginLayoutParams
        return insets
    }

    /**
     * The container must be non-null. Kind 1 builds a transport factory, kind 10 looks up a
     * component by class name, and every other kind returns the Blocking-qualified
     * ScheduledExecutorService.
     */
    override fun create(container: ComponentContainer?): Any? {
        return when (kind) {
            1 -> {
                // initialize must run before getInstance, because the runtime has to be set up
                // with a Context first.
                TransportRuntime.initialize(container!!.get(Context::class.java))
                TransportRuntime.getInstance().newFactory(CCTDestination.LEGACY_INSTANCE)
            }
            // Class.forName throws ClassNotFoundException if that class is not present at runtime.
            10 -> container!!.get(Class.forName("com.google.firebase.sessions.FirebaseSessions") as Class<Any>)
            else -> {
                val scheduledExecutorService: ScheduledExecutorService =
                    container!!.get(Qualified.qualified(Blocking::class.java, ScheduledExecutorService::class.java))
                scheduledExecutorService
            }
        }
    }

    override fun invoke(event: Any?) {
        when (kind) {
            6 -> {
                event as Event
            }

            else -> {
                event as Event
            }
        }
    }

    override fun onFailure(e: Exception) {}

    @Throws(IOException::class)
    override fun decode(reader: JsonReader): Any? {
        val builder = a0.a_2()
        reader.beginObject()
        while (reader.hasNext()) {
            val nextName: String = reader.nextName()
            when (nextName) {
                "parameterKey" -> {
                    val nextString = reader.nextString() ?: throw NullPointerException("Null parameterKey")
                    builder.b = nextString
                }

                "templateVersion" -> {
                    builder.d = reader.nextLong()
                    // Also ORs 1 into e whenever templateVersion is read.
                    builder.e = builder.e or 1
                }

                "rolloutVariant" -> {
                    reader.beginObject()
                    var rolloutId: String? = null
                    var variantId: String? = null
                    // Only rolloutId and variantId are read inside rolloutVariant. Other keys are
                    // skipped, and a repeated key keeps its last value.
                    while (reader.hasNext()) {
                        val key: String = reader.nextName()
                        if (key != "variantId") {
                            if (key != "rolloutId") {
                                reader.skipValue()
                                continue
                            }
                            rolloutId = reader.nextString() ?: throw NullPointerException("Null rolloutId")
                            continue
                        }
                        variantId = reader.nextString() ?: throw NullPointerException("Null variantId")
                    }
                    reader.endObject()
                    // Both ids are required. continue moves straight on to the next outer field.
                    if (rolloutId != null && variantId != null) {
                        builder.a = b0_2(rolloutId, variantId)
                        continue
                    }
                    // Lists each missing id after the prefix. For example, if only rolloutId is
                    // present, the message ends in " variantId".
                    val sb = StringBuilder()
                    if (rolloutId == null) {
                        sb.append(" rolloutId")
                    }
                    if (variantId == null) {
                        sb.append(" variantId")
                    }
                    throw IllegalStateException(StringConcat.concatWithBuilder("Missing required properties:", sb))
                }

                "parameterValue" -> {
                    val nextString = reader.nextString() ?: throw NullPointerException("Null parameterValue")
                    builder.c = nextString
                }

                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return builder.a()
    }

    /**
     * Service and logging calls happen only when checked is true. A true oldChecked resets
     * SwitchState to false whatever checked is.
     */
    override fun onCheckChanged(
        switchCompat: GuardedSwitchCompat,
        oldChecked: Boolean,
        checked: Boolean
    ) {
        StringDecoder.apply("", "")
        if (checked) {
            val service: PlayerService? = PlayerServiceClient.service
            if (service != null) {
                // A failing service call is printed and swallowed, so both logEvent calls still
                // run.
                try {
                    service.setEqualizer(oldChecked)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            SharedHelpers.logEvent(
                StringDecoder.apply("", ""),
                if (oldChecked) StringDecoder.apply("", "") else StringDecoder.apply("", "")
            )
            SharedHelpers.logEvent(
                StringDecoder.apply("", ""),
                if (oldChecked) StringDecoder.apply("", "") else StringDecoder.apply("", "")
            )
        }

        if (oldChecked) {
            SwitchState.getInstance().update(false)
        }

    }

    companion object {
        @JvmStatic
        fun getLayoutParamsFor(
            encoded: String,
            serialNumber: String,
            insets: Insets2?,
            decorView: View
        ): ViewGroup.LayoutParams? {
            // The message is decoded before the null check, so it is built even when insets are
            // present. With non-null insets, the result is decorView's layout params, which may be
            // null.
            val message = StringDecoder.apply(encoded, serialNumber)
            if (insets == null) {
                throw NullPointerException(message)
            }
            return decorView.layoutParams
        }

        /** [getLayoutParamsFor] for androidx insets. */
        @JvmStatic
        fun getLayoutParamsFor(
            encoded: String,
            serialNumber: String,
            insets: androidx.core.graphics.Insets?,
            decorView: View
        ): ViewGroup.LayoutParams? = getLayoutParamsFor(encoded, serialNumber, insets?.let { Insets2.of(it) }, decorView)

        @JvmStatic
        fun appendIntAndString(
            value: Int,
            confidence: String?,
            sb: StringBuilder
        ): String {
            // Appends to the caller's builder and returns all of its content, not just the new
            // part. A null confidence is appended as the text "null".
            sb.append(value)
            sb.append(confidence)
            return sb.toString()
        }

        @JvmStatic
        fun concatFragment(
            preposition: String,
            textView: Fragment?,
            str: String?
        ): String {
            // The Fragment is appended through its toString, and a null Fragment or str appears as
            // "null".
            return StringBuilder(preposition).append(textView).append(str).toString()
        }

        @JvmStatic
        fun concatStrings(topLeft: String?, bottomRight: String?): StringBuilder {
            // Returns the builder rather than a String, so callers can keep appending. Null
            // arguments become the text "null".
            return StringBuilder().append(topLeft).append(bottomRight)
        }

        @JvmStatic
        fun appendLocalizedAndInt(value: Int, localizedString: String, res: String, sb: StringBuilder) {
            // The decoded string is written before the number.
            sb.append(StringDecoder.apply(localizedString, res))
            sb.append(value)
        }

        @JvmStatic
        fun scaleWithOffset(value: Int, i2: Int, i3: Int, i4: Int): Int {
            // Uses integer arithmetic: multiply, divide with truncation toward zero, then add. For
            // example, value 7, i2 3, i3 2 and i4 1 gives 21 / 2 = 10, plus 1 = 11. An i3 of 0
            // throws ArithmeticException, and value * i2 can overflow before the division.
            return ((value * i2) / i3) + i4
        }
    }
}
