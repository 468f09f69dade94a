/*
 * Serves as one callback object for many callers, choosing its behaviour by kind in accept and
 * apply and by which interface method is called elsewhere, with target cast to whatever that
 * method needs. It resumes a suspended Continuation from Retrofit callbacks, updates the shuffle
 * and album-edit views, writes and uploads lyrics, builds the For You section pair, starts
 * crash-report upload once settings arrive, and forwards native ad calls. A state value held in
 * target is replaced through a retry loop that compares old and new. The UpdateModule constructor
 * wires a chain of providers ending in a TaggedFactory, and the companion functions build the
 * headers and query parameters that TaskCallable kind 0 sends with its settings request.
 */
package app.handlers

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.RemoteException
import android.text.TextUtils
import android.widget.ImageView
import androidx.datastore.core.T_2
import androidx.datastore.core.f0_2
import androidx.datastore.core.r0_2
import androidx.datastore.core.u0_2
import api.LyricsService
import api.ServiceFactory
import app.AppContextHolder as ApplicationHolder
import app.functional.Transformer
import app.functional.ValueConsumer
import app.schedulers.AppSchedulers
import app.util2.MixedUtils
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.ads.zzatw
import com.google.android.gms.internal.ads.zzaub
import com.google.android.gms.internal.ads.zzbmj
import com.google.android.gms.internal.ads.zzbmz
import com.google.android.gms.internal.ads.zzcgo
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.imageview.ShapeableImageView
import common.CrashReporter
import config.AppConfig
import dev.android.player.framework.data.model.Album
import dev.android.player.lyrics.provider.data.LyricsUpload
import factories.TaggedFactory
import holders.ValueHolder
import retrofit2.Call as HttpCall
import retrofit2.Response as HttpResponse
import retrofit2.Callback as ResponseCallback
import inject.SingletonCheck
import kotlinx.coroutines.flow.E0_2
import kotlinx.coroutines.flow.F0_2
import linking.LinkedProvider
import app.lyrics.listeners.SongInfo as TrackInfo
import musicplayer.musicapp.playmusic.mp3player.ui.edit.EditAlbumFragment
import musicplayer.musicapp.playmusic.mp3player.ui.library.ForYouFragment
import musicplayer.musicapp.playmusic.mp3player.view.ShuffleImageView
import net.GetRequest
import pending.PendingCall
import player2.PlayerServiceClient
import playcore.UpdateModule
import providers.TaggedProvider
import providing.ProvidesFactory
import requests.RequestBuilderFactory
import strings.StringDecoder
import supply.InstanceSupplier
import java.io.File
import java.io.FileOutputStream
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import kotlin.coroutines.Continuation

/**
 * Shared callback object whose behaviour is selected by [kind]; [target] is the object the
 * selected behaviour works on.
 */
class TaggedHandler : ResponseCallback<Any?>,
    Transformer<Any?, Any?>, ValueConsumer<Any?>, ProvidesFactory<Any>,
    zzbmj, zzatw,
    SuccessContinuation<Any?, Void?>,
    OnCompleteListener<Any?> {
    /**
     * Kind 5, with target seeded from u0_2.b; currentState and tryUpdate cast target back, and
     * tryUpdate treats u0_2.b as replaceable by any new state.
     */
    constructor() {
        this.kind = 5
        this.target = F0_2.a(u0_2.b)
    }

    /**
     * Kind 8. Builds holder first, then a TaggedDispatcher of kind 3 whose provide() reads the
     * UpdateModule back out of holder, then LinkedProvider, TaggedProvider and g_2 over them; each
     * is passed through SingletonCheck.wrap before use, and target ends as the wrapped
     * TaggedFactory.
     */
    constructor(k: UpdateModule) {
        this.kind = 8
        val holder = ValueHolder(k, 7)
        val dispatcher = SingletonCheck.wrap(TaggedDispatcher(holder, 3))
        val linked = SingletonCheck.wrap(LinkedProvider(holder, dispatcher))
        val tagged = SingletonCheck.wrap(TaggedProvider(holder, 7))
        val manager = SingletonCheck.wrap(com.google.android.play.core.appupdate.g_2(linked, tagged, holder))
        this.target = SingletonCheck.wrap(TaggedFactory(manager, 5))
    }

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 0; the url becomes target, which TaskCallable kind 0 reads back as the request address.
     */
    constructor(url: String?, factory: RequestBuilderFactory?) {
        this.kind = 0
        if (url == null) {
            throw IllegalArgumentException("url must not be null.")
        }
        this.target = url
    }

    @JvmField
    val kind: Int

    @JvmField
    val target: Any

    /**
     * Retrofit calls exactly one of onResponse or onFailure per request, so the target
     * Continuation is resumed once; any HTTP status, including error codes, arrives here as a
     * success carrying the Response.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: HttpCall<Any?>, response: HttpResponse<Any?>) {
        (target as Continuation<HttpResponse<Any?>>).resumeWith(Result.success(response))
    }

    /**
     * Network or conversion failures resume the Continuation with the error, so the suspended
     * caller sees it thrown.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onFailure(call: HttpCall<Any?>, error: Throwable) {
        (target as Continuation<HttpResponse<Any?>>).resumeWith(Result.failure(error))
    }

    override fun accept(t: Any?) {
        when (kind) {
            3 -> {
                val shuffleImageView = target as ShuffleImageView
                // getDuration() is read here as the current shuffle mode; the icon is swapped only
                // when that mode differs from the view's and a drawable exists for it.
                val mode = PlayerServiceClient.getDuration()
                if (shuffleImageView.mode != mode) {
                    shuffleImageView.mode = mode
                    val drawable: Drawable? = shuffleImageView.getIconDrawable(mode)
                    if (drawable != null) {
                        shuffleImageView.setImageDrawable(drawable)
                    }
                }
                // Re-enabled in every case, matching the error path in TaggedDispatcher.accept
                // kind 2.
                shuffleImageView.isEnabled = true
            }

            else -> {
                val album = t as Album
                val fragment = target as EditAlbumFragment
                // originalAlbum and album each get the result of a separate newInstance() call.
                fragment.originalAlbum = album.newInstance()
                fragment.album = album.newInstance()
                // binding is dereferenced with !!, so this branch throws NullPointerException if
                // the fragment's binding is null when it runs.
                fragment.binding!!.firstEdit.setText(album.name)
                fragment.binding!!.secondEdit.setText(album.artistName)
                // A non-null coverPath takes precedence over the album's own art.
                if (fragment.coverPath != null) {
                    fragment.loadCover(fragment.coverPath!!)
                } else {
                    val cover: ShapeableImageView = fragment.binding!!.coverImage
                    MixedUtils.loadAlbumArt(album, cover)
                }
            }
        }
    }

    override fun apply(t: Any?): Any? {
        when (kind) {
            2 -> {
                val lyrics = t as String
                val track = target as TrackInfo
                // The cache copy is written only when the configured channel differs from the
                // decoded string; the upload below happens either way.
                if (!AppConfig.instance.channel.equals(StringDecoder.decode("", ""))) {
                    // The file name is the title, a hyphen, the artist and a decoded suffix; use
                    // closes the stream even if the write throws, and a write failure propagates
                    // out of apply.
                    val file = File(
                        ApplicationHolder.application.externalCacheDir,
                        track.title + "-" + track.artist + StringDecoder.decode("", "")
                    )
                    FileOutputStream(file).use { stream ->
                        stream.write(lyrics.toByteArray(Charsets.UTF_8))
                    }
                }
                val upload = LyricsUpload(track.title, track.artist, lyrics)
                // The returned value is the service's upload result after
                // k(AppSchedulers.background()), not the lyrics text.
                return (ServiceFactory.create(StringDecoder.decode("", "")) as LyricsService)
                    .upload(upload).k(AppSchedulers.background())
            }

            else -> {
                val list = t as List<*>
                // Pairs the fragment's sectionType with the list, the shape that
                // TaggedDispatcher.accept kind 7 expects.
                return Pair((target as ForYouFragment).sectionType, list)
            }
        }
    }

    /**
     * A null settings result skips reporting; otherwise the reporter is prepared,
     * reportUploader.upload is called with the workers' executor, and reportAction is completed.
     * Both paths return a task already holding null.
     */
    override fun then(result: Any?): Task<Void?> {
        val settings = result as CrashSettings?
        val pendingCall = target as PendingCall
        if (settings == null) {
            return Tasks.forResult(null)
        }
        val reporter = pendingCall.owner as CrashReporter
        CrashReporter.prepare(reporter)
        reporter.reportUploader.upload(null, reporter.workers.executor)
        reporter.reportAction.complete(null)
        return Tasks.forResult(null)
    }

    @Suppress("UNCHECKED_CAST")
    fun currentState(): r0_2<Any?> {
        // Reads the state held in target without changing it.
        return (target as E0_2<r0_2<Any?>>).h()
    }

    /** Stores [newState] unless the cached state is final or holds a newer version. */
    @Suppress("UNCHECKED_CAST")
    fun tryUpdate(newState: r0_2<Any?>) {
        // Repeats until g(current, updated) returns true, recomputing updated from a fresh read of
        // current on each pass.
        val flow = target as E0_2<r0_2<Any?>>
        var current: r0_2<Any?>
        var updated: r0_2<Any?>
        do {
            current = flow.h()
            // Example: when current is a d_2 with a = 4, a new state with a = 5 replaces it, while
            // one with a = 4 or 3 leaves current in place, since the test is strictly greater. A
            // T_2 current is always kept, and any other type throws NoWhenBranchMatchedException.
            updated = if (current is f0_2<*> || current == u0_2.b) {
                newState
            } else if (current is androidx.datastore.core.d_2<*>) {
                if (newState.a > current.a) newState else current
            } else if (current is T_2<*>) {
                current
            } else {
                throw NoWhenBranchMatchedException()
            }
        } while (!flow.g(current, updated))
    }

    /**
     * Returns the package name of the Context supplied by target; a null name throws with the
     * message used for non-nullable provider methods.
     */
    override fun get(): Any {
        val packageName: String? = ((target as InstanceSupplier<*>).get() as Context).packageName
        if (packageName == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }

    /**
     * Called when the task succeeds, fails or is cancelled, so the latch drops by one in each
     * case.
     */
    override fun onComplete(task: Task<Any?>) {
        (target as CountDownLatch).countDown()
    }

    /**
     * Nothing is sent when the ad view's b is null or scaleType is null; a RemoteException is
     * caught, zzo.c() is called, and the method returns normally.
     */
    override fun zza(scaleType: ImageView.ScaleType?) {
        val delegate: zzbmz? = (target as NativeAdView).b
        if (delegate != null && scaleType != null) {
            try {
                delegate.zzdC(ObjectWrapper.wrap(scaleType))
            } catch (e: RemoteException) {
                zzo.c()
            }
        }
    }

    /**
     * Forwards the value unchanged to the zzcgo target.
     */
    override fun zza(zzaubVar: zzaub) {
        (target as zzcgo).zzd(zzaubVar)
    }

    companion object {
        @JvmStatic
        fun addHeaders(request: GetRequest, session: SettingsRequest) {
            session.appId?.let { request.header("X-CRASHLYTICS-GOOGLE-APP-ID", it) }
            request.header("X-CRASHLYTICS-API-CLIENT-TYPE", "android")
            request.header("X-CRASHLYTICS-API-CLIENT-VERSION", "20.1.0")
            request.header("Accept", "application/json")
            session.deviceModel.let {
                request.header("X-CRASHLYTICS-DEVICE-MODEL", it)
            }
            session.osBuild.let {
                request.header("X-CRASHLYTICS-OS-BUILD-VERSION", it)
            }
            session.osVersion.let {
                request.header("X-CRASHLYTICS-OS-DISPLAY-VERSION", it)
            }
            // The installation id is sent only if its Task has already completed successfully at
            // this moment; the code never waits, so a pending lookup just omits the header.
            session.identity.installationIds.getId().let { if (it.isComplete && it.isSuccessful) it.result else null }?.let {
                request.header("X-CRASHLYTICS-INSTALLATION-ID", it)
            }
        }

        @JvmStatic
        fun buildParams(session: SettingsRequest): HashMap<String, String?> {
            val hashMap = HashMap<String, String?>()
            hashMap["build_version"] = session.versionCode
            hashMap["display_version"] = session.versionName
            hashMap["source"] = Integer.toString(session.deliveryId)
            val instanceId = session.instanceId
            if (!TextUtils.isEmpty(instanceId)) {
                hashMap["instance"] = instanceId
            }
            return hashMap
        }
    }
}
