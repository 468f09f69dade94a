/*
 * Adapts one held object, obj, to many callback interfaces: each method casts obj to the type its
 * role needs, and accept also switches on kind. As a work-token registry, obj is a map from
 * WorkGenerationalId to StartStopToken. As a task listener, it is a CountDownLatch counted down on
 * success, failure or cancellation. As a native ad handle, it is a SimpleNativeAdManager that
 * loading, showing and release delegate to, and exportBackupFile writes a BackupSettings object as
 * JSON. Calling a method whose role does not match the constructed obj throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.callback

import com.google.android.gms.measurement.internal.zzht_2 as ComponentHolder
import strings.StringDecoder
import app.prefs.DeviceStorageUtils
import app.AppContextHolder
import app.ads.NativeAdHandle
import app.ads.SimpleNativeAdManager
import app.base.BaseScreen
import app.cache.StringCache
import app.callbacks.Callback
import app.callbacks.ResultCallback
import app.collections.CollectionHelpers
import app.coroutines.CoroutineLauncher
import app.functional.ValueConsumer
import app.cache.getLifecycleScope
import app.lyrics.LyricsRepository
import app.dispatch6.ActionDispatcher
import app.genre.GenreDetailFragment
import app.genre.SongsLoadedCoroutine
import text.TextEncoding
import androidx.work.impl.StartStopToken as WorkToken
import androidx.appcompat.app.AppCompatActivity
import androidx.work.impl.model.WorkGenerationalId
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.common.internal.service.zab_2 as zab
import com.google.android.gms.common.internal.service.zaj_2 as zaj
import com.google.android.gms.common.internal.service.zaq_2 as zaq
import com.google.android.gms.internal.ads.zzbzd
import com.google.android.gms.internal.base.zaa_2 as zaa
import com.google.android.gms.internal.base.zac_2 as zac
import com.google.android.gms.internal.measurement.zzr_2 as zzr
import com.google.android.gms.measurement.internal.zzgs_2 as zzgs
import com.google.android.gms.measurement.internal.zzgu_2 as zzgu
import com.google.android.gms.measurement.internal.zzht_2 as zzht
import com.google.android.gms.measurement.internal.zzic_2 as zzic
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.android.gms.tasks.TaskCompletionSource
import musicplayer.musicapp.playmusic.mp3player.business.delete.DeleteSongCompat
import musicplayer.musicapp.playmusic.mp3player.ui.library.ForYouFragment
import musicplayer.musicapp.playmusic.mp3player.ui.manager.playlist.PlayListManagerFragmentV2
import musicplayer.musicapp.playmusic.mp3player.ui.search.SearchActivity
import dev.android.player.framework.data.model.BackupSettings
import dev.android.player.framework.data.model.PlayList
import dev.android.player.lyrics.provider.data.LyricsFile
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import kotlin.Pair

class TaskCallbackHolder (val obj: Any, val kind: Int)  :
    RemoteCall<zab, TaskCompletionSource<Void>>, ValueConsumer<Any?>, zzr,
    OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener,
    OnTokenCanceledListener, Callback,
    NativeAdHandle, ui.flow.FlowHandler {
    /**
     * kind 13 gets an empty insertion-ordered map for the work-token methods. Any other kind gets
     * a latch of count 1, so the first success, failure or cancellation releases waiters and later
     * count-downs change nothing.
     */
    constructor(kind: Int) : this(if (kind == 13) LinkedHashMap<Any?, Any?>() else CountDownLatch(1), kind)

    constructor(fragment: GenreDetailFragment) : this(fragment, 9)

    /**
     * kind 10 wraps an ad manager for the NativeAdHandle methods, and kind 8 wraps BackupSettings
     * for exportBackupFile; accept has no branch of its own for either kind.
     */
    constructor(b: SimpleNativeAdManager) : this(b, 10) {val path = StringDecoder.decode("","")}
    constructor(b: BackupSettings) : this(b, 8) {val path = StringDecoder.decode("","")}

    override fun onCanceled() {
        (this.obj as CountDownLatch).countDown()
    }


    fun removeWorkSpec(id: WorkGenerationalId): WorkToken? {
        return (this.obj as MutableMap<WorkGenerationalId, WorkToken>).remove(id)
    }

    // Returns the token stored for id, creating and storing a new one when absent.
    fun getOrCreateToken(id: WorkGenerationalId): WorkToken {
        val tokens = this.obj as MutableMap<WorkGenerationalId, WorkToken>
        var token = tokens[id]
        // The new token is stored before returning, so later calls with an equal id get the same
        // token.
        if (token == null) {
            token = WorkToken(id)
            tokens[id] = token
        }
        return token
    }

    /**
     * Matches are copied first and removed afterwards, since removing from the LinkedHashMap of
     * kind 13 while iterating its entries would throw ConcurrentModificationException. Example:
     * tokens for ("a", 0), ("a", 1) and ("b", 0) with workSpecId "a" return the two "a" tokens in
     * insertion order and leave only ("b", 0).
     */
    fun removeWorkSpecsById(workSpecId: String): List<*> {
        val workSpecs: MutableMap<WorkGenerationalId, WorkToken> = (this.obj as MutableMap<WorkGenerationalId, WorkToken>)
        val acquired: MutableMap<WorkGenerationalId, WorkToken> = LinkedHashMap()
        for (e in workSpecs.entries) {
            if ((e.key as WorkGenerationalId).workSpecId == workSpecId) acquired.put(e.key, e.value)
        }
        val iterator = acquired.keys.iterator()

        while (iterator.hasNext()) {
            val id = iterator.next()
            workSpecs.remove(id)
        }

        return CollectionHelpers.toList(acquired.values)
    }

    override fun onSuccess(result: Any?) {
        (this.obj as CountDownLatch).countDown()
    }

    override fun onFailure(e: Exception) {
        (this.obj as CountDownLatch).countDown()
    }

    /**
     * obj must be Parcelable. It is written into a parcel obtained from the client's service, and
     * the parcel is passed to zad with 1. Only then is the task completed with a null result; if
     * that call throws, the task stays incomplete.
     */
    override fun accept(client: zab, source: TaskCompletionSource<Void>) {
        val completionSource = source
        val gmsClient: BaseGmsClient<*> = client
        val api: Api<*> = zaq.a
        val service: zaa = gmsClient.service as zaj
        val telemetryData = obj as android.os.Parcelable
        val parcel = service.zaa()
        zac.zab(parcel, telemetryData)
        service.zad(1, parcel)
        completionSource.setResult(null)
    }

    /**
     * Chooses a logger field of the component's zzgu from type and the two flags, then logs
     * format. Because the switch uses type - 1, type 1 hits branch 0 and type 5 hits branch 4,
     * while type 3 and any unlisted type use the else logger.
     */
    override fun zza(type: Int, format: String, args: List<*>, firstFlag: Boolean, secondFlag: Boolean) {
        val holder: ComponentHolder = this.obj as zzht
        val logger: zzgs
        when (type - 1) {
            0 -> {
                val f: zzgu = holder.component.f
                zzic.l(f)
                logger = f.m
            }
            1 -> {
                if (firstFlag) {
                    val f: zzgu = holder.component.f
                    zzic.l(f)
                    logger = f.g
                } else if (!secondFlag) {
                    val f: zzgu = holder.component.f
                    zzic.l(f)
                    logger = f.h
                } else {
                    val f: zzgu = holder.component.f
                    zzic.l(f)
                    logger = f.f
                }
            }
            3 -> {
                val f: zzgu = holder.component.f
                zzic.l(f)
                logger = f.n
            }
            4 -> {
                if (firstFlag) {
                    val f: zzgu = holder.component.f
                    zzic.l(f)
                    logger = f.j
                } else if (!secondFlag) {
                    val f: zzgu = holder.component.f
                    zzic.l(f)
                    logger = f.k
                } else {
                    val f: zzgu = holder.component.f
                    zzic.l(f)
                    logger = f.i
                }
            }
            else -> {
                val f: zzgu = holder.component.f
                zzic.l(f)
                logger = f.l
            }
        }

        // Routed by argument count: one, two or three args go to b, c or d, with c taking its
        // first arg before format. Zero args, or more than three, log format alone and drop the
        // args.
        when (args.size) {
            1 -> logger.b(format, args[0])
            2 -> logger.c(args[0], format, args[1])
            3 -> logger.d(format, args[0], args[1], args[2])
            else -> logger.a(format)
        }
    }

    override fun accept(value: Any?) {
        when(kind) {
            1 -> {
                val s = value as String
                val activity = this.obj as SearchActivity
                // An empty or null query makes the pager INVISIBLE (4), which keeps its layout
                // space, and shows one image; any text makes it VISIBLE (0) and switches the
                // image.
                if (TextUtils.isEmpty(s)) {
                    activity.binding.viewPager.visibility = 4
                    activity.binding.imageView.setImageResource(2131231405)
                } else {
                    activity.binding.viewPager.visibility = 0
                    activity.binding.imageView.setImageResource(2131231404)
                }
            }
            2 -> {
                val file = value as LyricsFile

                // The file is saved before the dispatcher receives TRUE, so the dispatcher runs
                // only after the save has returned.
                LyricsRepository.saveLyricsFile(file)
                (this.obj as ActionDispatcher).invoke(java.lang.Boolean.TRUE)
            }
            3 -> {
                // Any failure reports FALSE to the callback, whatever the throwable holds.
                val throwable = value as Throwable
                (this.obj as ResultCallback).invoke(java.lang.Boolean.FALSE)
            }
             7 -> {
                 val songs = value as List<*>
                // The list is cast to Song elements without a check, so a wrong element type shows
                // up only inside the delete.
                @Suppress("UNCHECKED_CAST") DeleteSongCompat.delete(this.obj as AppCompatActivity, songs as List<dev.android.player.framework.data.model.Song>)
            }
             9 -> {
            val s = value as List<*>

            val a = this.obj as GenreDetailFragment
            val p = GenreDetailFragment.Companion
            // Launches SongsLoadedCoroutine with the loaded list on the scope that
            // getLifecycleScope returns for the fragment.
            CoroutineLauncher.launch(
                getLifecycleScope(a),
                null, null,
                SongsLoadedCoroutine(a, s, null), 3
            )}
            11 -> {
                val pair = value as Pair<*, *>
                val a = obj as ForYouFragment
                @Suppress("UNCHECKED_CAST") a.dispatchComponentData(pair as Pair<String, List<Any>?>)
            }
            else -> {
                // Any kind not listed above lands here and expects obj to be a
                // PlayListManagerFragmentV2 and value to be a list.
                val s = value as List<*>
                val a = this.obj as PlayListManagerFragmentV2
                val adapter = a.manageAdapter
                if ( adapter != null) {
                    val playList = PlayList.FAVORITE
                    // The count is the list size, e.g. 12 songs give 12, and the favourite row is
                    // rebound with it; nothing happens while manageAdapter is null.
                    playList.songCount = s.size
                    val path = StringDecoder.decode("","")
                    adapter.binding.favoriteItem.bind(playList, null)
                }
            }
        }
    }
    override fun isLoaded(): Boolean{
       return (this.obj as SimpleNativeAdManager).isLoaded
    }

    /**
     * Does nothing when the manager has no native ad. Otherwise it detaches and clears any
     * previous ad view, then builds a new view for layoutId, replaces the parent's children with
     * it, makes it visible and reports true. An exception while building or attaching reports
     * false instead.
     */
    override fun show(activity: Context, parent: ViewGroup) {
        val manager = this.obj as SimpleNativeAdManager
        val layoutId = manager.layoutId

        if (manager.nativeAd != null) {
            try {
                val adView: View? = manager.adView
                if (adView != null && adView.parent != null) {
                    val adParent: ViewParent = adView.parent
                    (adParent as ViewGroup).removeView(adView)
                }
                // Cleared even when the view had no parent, so a failure in createAdView below
                // leaves adView null.
                manager.adView = null
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            try {
                val nativeAd: zzbzd = manager.nativeAd!!
                manager.adView = manager.createAdView(activity, layoutId, nativeAd)

                parent.removeAllViews()

                parent.addView(manager.adView)

                manager.adView?.visibility = 0

                manager.listener?.onShowResult(true)

            } catch (e2: Exception) {
                manager.listener?.onShowResult(false)
            }
        }
    }

    override fun setAdChoicesPlacement(placement: Int) {
        (this.obj as SimpleNativeAdManager).adChoicesPlacement = placement
    }

    /** As a banner source of the ad flow: letting it go releases the native ad. */
    override fun destroy(activity: Activity) = release(activity)

    override fun release(activity: Activity) {
        (this.obj as SimpleNativeAdManager).destroy(activity)
    }

    override fun setListener(listener: BaseScreen?) {
        (this.obj as SimpleNativeAdManager).listener = listener
    }

    /**
     * The Context is cast to Activity, so an application context throws ClassCastException.
     */
    override fun load(activity: Context) {
        (this.obj as SimpleNativeAdManager).load(activity as Activity)
    }

    /**
     * Adds the device id and two more decoded keys to the settings JSON, pretty-prints it with an
     * indent of 2 and encodes it with TextEncoding.CHARSET. put overwrites any key already
     * present, and FileOutputStream replaces the existing content of file.
     */
    fun exportBackupFile(file: File) {
        val json = (obj as BackupSettings).toJsonObject()
        json.put(StringDecoder.decode("",""), DeviceStorageUtils.getDeviceId(AppContextHolder.context))
        json.put(StringDecoder.decode("",""), StringDecoder.decode("",""))
        json.put(StringDecoder.decode("",""), 33)
        val cache: ConcurrentHashMap<String, String> = StringCache.map
        val jsonBytes = json
            .toString(2)
            .toByteArray(TextEncoding.CHARSET)

        val input: InputStream = ByteArrayInputStream(jsonBytes)
        val buffer = ByteArray(4 * 1024)
        var bytesRead: Int
        val output =  FileOutputStream(file)
        // read returns -1 at the end of the bytes. Only bytesRead bytes are written per pass, so a
        // last partial chunk, say 1000 of 4096 bytes, carries no stale data.
        while ((input.read(buffer).also { bytesRead = it }) != -1) {
            output.write(buffer, 0, bytesRead)
        }

        output.flush()
        output.close()
        input.close()
    }

}
