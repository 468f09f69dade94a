/*
 * One class implementing many callback interfaces, in which kind only changes the result of the
 * two-argument apply. It covers reflective loading of a FLAC extractor, album sorting, joining two
 * lists through a key map, reading a float from a preferences cursor, relaying binder messages to
 * analytics handlers and asking the player service to prepare. The companion holds small size,
 * bundle and string helpers.
 */
package app.util4

import android.database.Cursor
import android.os.Bundle
import android.os.RemoteException
import app.analytics2.AnalyticsBridge
import app.analytics2.AnalyticsListener as EventHandler
import app.datastore.support.EmptyListProvider
import app.dispatch9.Resolver
import app.functional.BinaryFunction
import app.functional.RemoteRunnable
import app.functional.Transformer
import app.helpers.Event
import app.ui.dispatch.Binder2
import app.ui.dispatch.BinderResult
import app.util2.MixedUtils
import app.utils.CommonUtils
import com.bytedance.sdk.openadsdk.core.`pq$1`
import com.google.android.gms.internal.ads.zzier
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.common.collect.I_2
import com.google.common.collect.R2_2
import com.google.common.collect.Y_2
import com.google.common.collect.i0_2
import com.google.gson.internal.e_2
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.storage.provider.MultiProcessPreferences
import dev.android.player.framework.storage.sort.data.SortStatus
import extractor.ExtractorCatalog
import extractor.Renderer
import java.lang.reflect.Constructor
import java.util.stream.Collectors
import music.library.AlbumCoverFileFilter
import music.library.ArtistCoverAssigner
import music.library.ArtistWithCoverFilter
import music.library.CollectionHelpers
import music.library.MetadataUpdater
import player2.PlayerServiceClient
import strings.StringDecoder

class ConfigurableFunction(
    @JvmField val kind: Int,
) : OnCompleteListener<Any?>,
    RemoteRunnable,
    Resolver.ResolverCallback,
    e_2<Any>,
    ExtractorCatalog.ExtensionLoader.ConstructorSupplier,
    BinaryFunction<Any?, Any?, Any?>,
    Transformer<Any?, Any>,
    Binder2.BinderCallback,
    MultiProcessPreferences.MultiProcessSharedPreferences.CursorReader<Any?> {

    /**
     * The secondary constructors ignore their arguments and fix kind at 5, 4 and 3.
     */
    constructor(
        callback: Event.EventCallback,
        enabled: Boolean
    ) : this(5)

    constructor(
        callback: Event.EventCallback,
        first: Int,
        second: Int
    ) : this(4)

    constructor(callback: Event.EventCallback, enabled: Boolean, value: Int) : this(3)

    override fun loadConstructor(): Constructor<out Renderer>? {
        // FlacExtractor's int constructor is returned only when FlacLibrary.isAvailable() returns
        // true, and null otherwise. If either class is absent, Class.forName throws and nothing
        // here catches it.
        if (java.lang.Boolean.TRUE == Class.forName("androidx.media3.decoder.flac.FlacLibrary")
            .getMethod("isAvailable")
            .invoke(null, *arrayOfNulls<Any>(0))
        ) {
            return Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                .asSubclass(
                    Renderer::class.java
                )
                .getConstructor(Int::class.javaPrimitiveType)
        }
        return null
    }

    override fun apply(obj: Any?): Any {
        // Sorts the given list in place by the two statuses and returns the same list object.
        val albums = obj as MutableList<Album>
        val selfStatus = SortStatus(StringDecoder.i("", ""), -1)
        val otherStatuses =
            arrayOf(SortStatus(StringDecoder.i("", ""), 1))
        CommonUtils.sortByStatuses(
            albums,
            Album::class.java,
            selfStatus,
            *otherStatuses
        )
        return albums
    }

    override fun apply(o1: Any?, o2: Any?): Any {
        val kind = kind
        // Both lists must be non-null for every kind, or a !! below throws NullPointerException.
        val first = o1 as List<Any?>?
        val second = o2 as List<Any?>?
        if (kind == 12) {
            // Kind 12 pairs the two lists unchanged.
            return Pair(
                first!!,
                second!!
            )
        }
        if (kind == 13) {
            // Kind 13 keys the filtered first list into a map, then maps each element of the
            // second list and passes it, with that map, to MetadataUpdater. Collectors.toMap
            // throws IllegalStateException if two kept elements share a key.
            val mapping = first!!.stream()
                .filter(AlbumCoverFileFilter(0))
                .collect(
                    Collectors.toMap(
                        R2_2(3),
                        I_2(6)
                    )
                )

            return second!!.stream()
                .map(i0_2(1))
                .peek(MetadataUpdater(mapping, 1))
                .collect(
                    Collectors.toList()
                )
        } else {
            // Every other kind, including 3, 4 and 5 from the secondary constructors, builds a map
            // from the filtered first list and hands each second-list element to
            // ArtistCoverAssigner with it. The second list's elements are returned in their order.
            val coverMap = first!!.stream()
                .filter(ArtistWithCoverFilter())
                .collect(
                    Collectors.toMap(
                        Y_2(
                            4
                        ),
                        CollectionHelpers(2)
                    )
                )
            return second!!.stream()
                .peek(ArtistCoverAssigner(coverMap))
                .collect(
                    Collectors.toList()
                )
        }
    }

    override fun getValue(
        cursor: Cursor,
        obj: Any?
    ): Any {
        val defaultValue = obj as Float
        val booleanType = MultiProcessPreferences.booleanType
        // Reads column 0 of the first row as a float. An empty cursor or any exception yields obj,
        // the default, and the cursor is closed either way.
        return try {
            var value = defaultValue
            if (cursor.moveToFirst()) {
                value = cursor.getFloat(0)
            }

            value
        } catch (e: Exception) {
            e.printStackTrace()
            defaultValue
        } finally {
            cursor.close()
        }
    }

    override fun f(): Any {
        // A new insertion-ordered set on each call.
        return LinkedHashSet<Any?>()
    }

    override fun onMessage(obj: Any?, binderResult: BinderResult) {
        StringDecoder.i("", "")

        // The message is a list of event name and media id. These casts happen before the try, so
        // a short or mistyped list throws without any reply being sent.
        val event = obj as MutableList<Any?>
        val eventName = event[0] as String
        val mediaId = event[1] as String
        val result: List<Any?>
        result = try {
            val events: MutableMap<String, EventHandler> = AnalyticsBridge.eventCache

            // A name with no handler does nothing but still gets the success reply. A non-empty
            // media id goes to onAdEvent, and an empty one calls hideContainer.
            if (events.containsKey(eventName)) {
                val channelHandler = events[eventName]
                if (channelHandler != null) {
                    if (mediaId.length > 0) {
                        channelHandler.onAdEvent(mediaId)
                    } else {
                        channelHandler.hideContainer()
                    }
                }
            }

            // Success is replied as a one-element list holding null; any throwable becomes the
            // reply through MixedUtils.errorToList.
            EmptyListProvider.singletonListOf(null)
        } catch (e: Throwable) {
            MixedUtils.errorToList(e)
        }

        binderResult.reply(result)
    }

    override fun invoke(obj: Any?) {
        val event = obj as Event
    }

    override fun onComplete(task: Task<Any?>) {
    }

    override fun run() {
        // Calls prepare only when PlayerServiceClient.service is non-null. A RemoteException ends
        // run without further effect.
        try {
            val playerService = PlayerServiceClient.service
            if (playerService != null) {
                playerService.prepare()
            }
        } catch (e: RemoteException) {
        }
    }

    companion object {
        @JvmStatic
        fun sizeOf(tag: Int, first: Int, second: Int, third: Int): Int {
            return zzier.zzF(tag) + first + second + third
        }

        @JvmStatic
        fun bundleOf(key: String?, value: String?): Bundle {
            val bundle = Bundle()
            bundle.putString(key, value)
            return bundle
        }

        @JvmStatic
        fun concatTwo(first: String?, second: String?): String {
            // Kotlin renders a null operand as text, so concatTwo(null, "x") returns "nullx".
            return first + second
        }

        @JvmStatic
        fun putPair(
            firstKey: Int,
            target: `pq$1`,
            firstValue: String?,
            secondKey: Int,
            secondValue: String?
        ) {
            target.put(firstKey, firstValue)
            target.put(secondKey, secondValue)
        }
    }

}
