/*
 * Implements many callback interfaces on one class. Field b holds the target, and field a selects
 * the behavior wherever one interface method serves several kinds. The no-argument and EnumMap
 * constructors make b an EnumMap from zzjk to g_2, which j and k fill and toString encodes. Other
 * methods cast b to a splash activity, a continuation, a P_2 client, a WebView provider factory or
 * a toolbar layout, so each instance can only answer the methods that match how it was built.
 */
package P4

import app.analytics2.AnalyticsBridge
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.credentials.exceptions.ClearCredentialException
import ui.library.artist.ArtistDetailFragment
import callbacks.FactorySupplier
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.zabu
import com.google.android.gms.measurement.internal.zzgm
import com.google.android.gms.measurement.internal.zzic
import com.google.android.gms.measurement.internal.zzjk
import com.google.android.gms.measurement.internal.zzjs
import com.google.android.material.appbar.CollapsingToolbarLayout
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.storage.sort.data.SortStatus
import handlers.ResultHandler
import app.util2.MixedUtils
import java.util.EnumMap
import java.util.Objects
import kotlinx.coroutines.CancellableContinuation
import listeners.ServiceCallback
import musicplayer.musicapp.playmusic.mp3player.ui.manager.playlist.PlayListManagerFragmentV2
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlaylistDetailFragment
import musicplayer.musicapp.playmusic.mp3player.ui.splash.SplashActivity
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import player2.PlayerServiceClient
import preferences.SortPreferences
import sort.SortUtils
import strings.StringDecoder

@Suppress("UNCHECKED_CAST")
class h : zzgm, qc.c_2, db.f_2<Any>, f0.s_2, e7.b_2<Any>, zabu, i0.l_2<Void?, ClearCredentialException>, k2.m_2,
    CustomEventBannerListener, db.h<Any, Any> {
    @JvmField val a: Int
    @JvmField val b: Any

    constructor() {
        a = 0
        b = EnumMap<zzjk, g_2>(zzjk::class.java)
    }

    constructor(owner: zzjs, instance: zzic) {
        a = 1
        b = instance
    }

    constructor(target: Any, kind: Int) {
        a = kind
        b = target
    }

    constructor(map: EnumMap<zzjk, g_2>) {
        a = 0
        // Copies into a fresh EnumMap, so later j or k calls leave the caller's map unchanged.
        val sources = EnumMap<zzjk, g_2>(zzjk::class.java)
        b = sources
        sources.putAll(map)
    }

    /**
     * The flag is stored on the splash activity first; if AnalyticsBridge.service is null, only
     * the flag changes.
     */
    override fun a(enabled: Boolean) {
        (b as SplashActivity).featureEnabled = enabled
        if (enabled) {
            AnalyticsBridge.service?.enable(StringDecoder.decode("", ""), true, FactorySupplier(4))
        } else {
            AnalyticsBridge.service?.disable(StringDecoder.decode("", ""), ServiceCallback(5))
        }
    }

    override fun accept(o: Any) {
        val target = b
        // Kinds 3, 4 and 9 are matched explicitly; every other kind treats o as a load error for a
        // playlist manager fragment.
        when (a) {
            3 -> {
                val list = o as List<*>
                PlayerServiceClient.playAll(rb.q_2.g0(list), 0, (target as Artist).id, IdType.Artist, false)
            }
            4 -> {
                val list = o as List<*>
                // Queues the list with id 0L and IdType.NA instead of a source id.
                PlayerServiceClient.addToQueue(target as AppCompatActivity, rb.q_2.g0(list), 0L, IdType.NA)
            }
            9 -> {
                val artist = o as Artist
                val fragment = target as ArtistDetailFragment
                val name = artist.name
                // The title, song adapter and view model all take the same artist; the adapter
                // update is skipped when songAdapter is null.
                fragment.updateTitle(name)
                com.bumptech.glide.c_2.d(fragment.F()).e(fragment).h().Z(artist).Q_3(MixedUtils.optionsFor(artist))
                    .T(fragment.placeholderDrawable(2131231153))
                fragment.songAdapter?.setFromSource(artist)
                fragment.requireViewModel().updateArtist(artist)
            }
            else -> {
                val e = o as Throwable
                val fragment = target as PlayListManagerFragmentV2
                StringDecoder.decode("", "")
                PlayListManagerFragmentV2.onLoadError(fragment, e)
            }
        }
    }

    override fun apply(o: Any): Any {
        val list = o as List<*>
        val fragment = b as PlaylistDetailFragment
        // The sort status is loaded from preferences once and cached on the fragment; later calls
        // reuse it.
        if (fragment.sortStatus == null) {
            fragment.sortStatus = SortPreferences.load(fragment.sortKey())
        }
        val sortStatus: SortStatus = fragment.sortStatus!!
        SortUtils.sortList(list, Song::class.java, sortStatus)
        // Returns the input list object itself, not a copy.
        return list
    }

    override fun b(e: ClearCredentialException) {
        val continuation = b as CancellableContinuation<Unit>
        // Resumes only while the continuation is active, so a result that arrives after
        // cancellation is ignored; onResult follows the same rule for success.
        if (continuation.isActive) {
            continuation.resumeWith(Result.failure(e))
        }
    }

    /**
     * Always clears the flag and disables the service, like a(false) but with a different callback
     * object.
     */
    override fun c() {
        (b as SplashActivity).featureEnabled = false
        AnalyticsBridge.service?.disable(StringDecoder.decode("", ""), ResultHandler(2))
    }

    override fun createWebView(view: WebView): WebViewProviderBoundaryInterface {
        // Each boundary getter casts b to the provider factory and passes the raw object to
        // Ce.a_2.a together with the interface class it is expected to provide.
        return Ce.a_2.a(
            WebViewProviderBoundaryInterface::class.java,
            (b as WebViewProviderFactoryBoundaryInterface).createWebView(view)
        )
    }

    override fun d(bundle: Bundle?) {
        val client = b as com.google.android.gms.common.api.internal.P_2
        client.m.lock()
        try {
            // d stores the fixed ConnectionResult.f and g stores the given result; both then call
            // client.l() under lock m, and the unlock in finally keeps an exception from leaving
            // the lock held.
            client.k = ConnectionResult.f
            client.l()
        } finally {
            client.m.unlock()
        }
    }

    override fun e(): Array<String> {
        return (b as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    fun f(): Boolean {
        val f = (b as zzic).f
        zzic.l(f)
        // zzic.l(f) runs before f is used; the result is true when the tag from f.p() is loggable
        // at level 3 (Log.DEBUG).
        return Log.isLoggable(f.p(), 3)
    }

    override fun g(result: ConnectionResult) {
        val client = b as com.google.android.gms.common.api.internal.P_2
        client.m.lock()
        try {
            client.k = result
            client.l()
        } finally {
            client.m.unlock()
        }
    }

    override fun get(): Any {
        val firebaseApp = (b as B5.A_2).b as g6.e_2
        return datastore.H_2.a(firebaseApp)
    }

    override fun getProfileStore(): ProfileStoreBoundaryInterface {
        return Ce.a_2.a(
            ProfileStoreBoundaryInterface::class.java,
            (b as WebViewProviderFactoryBoundaryInterface).profileStore
        )
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return Ce.a_2.a(StaticsBoundaryInterface::class.java, (b as WebViewProviderFactoryBoundaryInterface).statics)
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return Ce.a_2.a(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (b as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        )
    }

    override fun h(cause: Int, flag: Boolean) {
        val client = b as com.google.android.gms.common.api.internal.P_2
        val lock = client.m
        lock.lock()
        try {
            // Toggles client.l under the lock. When set, it is cleared, the suspension is
            // forwarded to client.b.h, and k and j are reset to null. When clear, it is set and
            // client.d receives onConnectionSuspended with the cause.
            if (client.l) {
                client.l = false
                client.b.h(cause, flag)
                client.k = null
                client.j = null
            } else {
                client.l = true
                client.d.onConnectionSuspended(cause)
            }
        } finally {
            client.m.unlock()
        }
    }

    override fun i(view: View, insets: f0.Y_2): f0.Y_2 {
        val layout = b as CollapsingToolbarLayout
        // Insets are kept only when the layout fits system windows. requestLayout runs only when
        // the stored value changes as judged by Objects.equals, so going from null to null counts
        // as no change.
        val newInsets = if (layout.fitsSystemWindows) insets else null
        if (!Objects.equals(layout.A, newInsets)) {
            layout.A = newInsets
            layout.requestLayout()
        }
        return insets.a.c()
    }

    /** Stores the source that matches the given numeric code. */
    fun j(type: zzjk, code: Int) {
        // For example, codes 0 and -20 both store API, -10 stores MANIFEST, and an unlisted code
        // such as 10 stores UNSET.
        val source = when (code) {
            -30 -> g_2.TCF
            -20 -> g_2.API
            -10 -> g_2.MANIFEST
            0 -> g_2.API
            30 -> g_2.INITIALIZATION
            else -> g_2.UNSET
        }
        (b as EnumMap<zzjk, g_2>).put(type, source)
    }

    /**
     * Unlike j, this stores the source exactly as given, with no mapping.
     */
    fun k(type: zzjk, source: g_2) {
        (b as EnumMap<zzjk, g_2>).put(type, source)
    }

    override fun onResult(result: Void?) {
        val continuation = b as CancellableContinuation<Unit>
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(Unit))
        }
    }

    override fun toString(): String {
        return when (a) {
            0 -> {
                // For kind 0 the text is "1" followed by source.a for every zzjk constant in
                // values() order. A type missing from the map contributes UNSET's value, so every
                // type appears even when the map is partial; other kinds use the default toString.
                val builder = StringBuilder("1")
                for (type in zzjk.values()) {
                    val source = (b as EnumMap<zzjk, g_2>)[type] ?: g_2.UNSET
                    builder.append(source.a)
                }
                builder.toString()
            }
            else -> super.toString()
        }
    }
}
