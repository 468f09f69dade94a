/*
 * Lets one class serve as many callback types, with the kind field and the shared activity target
 * deciding what each call does. Every method casts activity to the type it needs: a timer
 * controller, a genre, a playlist fragment, a load request, a counter flow, a connection state, an
 * app bar, a registry factory or a signal generator. The connection callbacks change shared state
 * only while holding its lock and release it in finally. The counter methods rely on a
 * compare-and-set retry loop so concurrent increments are not lost.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks2

import android.content.IntentFilter
import android.os.Bundle
import android.util.Pair
import android.view.View
import androidx.room.x_2
import player2.PlayerServiceClient
import com.google.android.gms.ads.AdFormat
import com.google.android.gms.ads.internal.client.zzba
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.ads.nonagon.signalgeneration.zzap
import com.google.android.gms.ads.nonagon.signalgeneration.zzv
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.P_2
import com.google.android.gms.common.api.internal.P_2.ConnectionCallbacks as zabu
import com.google.android.gms.internal.ads.zzbjg
import com.google.android.gms.internal.ads.zzhcv
import com.google.android.material.appbar.AppBarLayout
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.PlayList
import f0.Y_2
import f0.s_2
import kotlinx.coroutines.flow.MutableStateFlow
import app.callback.MessageSink
import loaders.DataLoader
import musicplayer.musicapp.playmusic.mp3player.ui.manager.playlist.PlayListManagerFragmentV2
import requests.LoadRequest
import strings.StringDecoder
import timeutil.DurationFormatter
import java.util.LinkedHashSet
import java.util.Objects

class MultiCallback(@JvmField val activity: Any?, @JvmField val kind: Int) : db.f_2<Any?>, db.h<Any?, Any?>, s_2, zabu,
	z5.c_2<Any>, zzhcv<Any?>, MessageSink {
    constructor() : this(LinkedHashSet<Any?>(), 8)

    /**
     * Starts i counters at zero and selects kind 5; incrementCounters and collectFlow need this
     * form of the target.
     */
    constructor(i: Int) : this(MutableStateFlow(IntArray(i)), 5)

    // Never returns: forwards every counter snapshot to the collector.
    suspend fun collectFlow(b: x_2.b): Nothing {
        (activity as MutableStateFlow<IntArray>).collect(b)
    }

    override fun accept(value: Any?) {
		when (kind) {
			0 -> {
				val it = value as Long
				val activity = activity as SleepTimerController
				// A count at or below zero reports stopped with 0 and empty text, and disposes the
				// subscription only when the controller is enabled.
				if (it <= 0L) {
					activity.resultCallback?.invoke(false, 0L, "")
					if (activity.enabled) {
						activity.subscription?.dispose()
					}
				} else {
					val listener = activity.resultCallback
					if (listener != null) {
						val text = DurationFormatter.format(it)
						StringDecoder.decode("", "")
						listener.invoke(true, it, text)
					}
				}
			}
			2 -> {
				val it = value as List<Long>
				// Plays the whole id list from position 0, tagged with this genre's id.
				PlayerServiceClient.playAll(it.toLongArray(), 0, (activity as Genre).id, IdType.Genre, false)
			}
			else -> {
				val it = value as List<*>
				val adapter = (activity as PlayListManagerFragmentV2).smartPlaylistsView
				// With no adapter yet nothing is bound; otherwise the shared LAST_ADDED object
				// gets its count changed before binding.
				if (adapter != null) {
					val last = PlayList.LAST_ADDED
					last.songCount = it.size
					StringDecoder.decode("", "")
					adapter.listAdapter.lastAddedHolder.bind(last, null)
				}
			}
		}
    }

    override fun apply(it: Any?): Any? {
        // Kind is ignored here; every call loads through the activity cast to LoadRequest.
        return DataLoader.load(activity as LoadRequest)
    }

    // Bumps the counter of every listed id, retrying until the update is not raced.
    fun incrementCounters(tableIds: Set<Int>) {
        // An empty set returns at once without reading or replacing the array.
        if (!tableIds.isEmpty()) {
            val counters = activity as MutableStateFlow<IntArray>
            var current: IntArray
            var updated: IntArray
            // A fresh array is built each try and the published one is never mutated; for current
            // [0, 2, 5] and ids {1, 7} the result is [0, 3, 5], and ids outside the range are
            // skipped.
            do {
                current = counters.value
                val size = current.size
                updated = IntArray(size)
                for (index in 0 until size) {
                    updated[index] = if (tableIds.contains(index)) current[index] + 1 else current[index]
                }
            } while (!counters.compareAndSet(current, updated))
        }
    }

    override fun d(bundle: Bundle?) {
        val state = activity as P_2
        state.m.lock()
        try {
            val saved = state.i
            // The first bundle is stored as is, later ones are merged into it, and a null bundle
            // leaves the stored one unchanged.
            if (saved == null) {
                state.i = bundle
            } else if (bundle != null) {
                saved.putAll(bundle)
            }
            state.j = ConnectionResult.RESULT_SUCCESS
            state.l()
        } finally {
            state.m.unlock()
        }
    }

    override fun onTitleChanged(message: String) {
        com.google.android.play.core.appupdate.d_2.u().z(message)
        (activity as MessageSink?)?.onTitleChanged(message)
    }

    override fun flush() {
        (activity as MessageSink?)?.flush()
    }

    override fun g(result: ConnectionResult) {
        val state = activity as P_2
        state.m.lock()
        try {
            state.j = result
            state.l()
        } finally {
            state.m.unlock()
        }
    }

    override fun h(cause: Int, closed: Boolean) {
        val state = activity as P_2
        state.m.lock()
        try {
            // If the flag is clear and the pending object reports X0, the flag is set, the
            // suspension goes only to e, and the early return skips the reset below while finally
            // still unlocks.
            if (!state.l) {
                val pending = state.k
                if (pending != null && pending.X0()) {
                    state.l = true
                    state.e.onConnectionSuspended(cause)
                    return
                }
            }
            state.l = false
            state.b.h(cause, closed)
            state.k = null
            state.j = null
        } finally {
            state.m.unlock()
        }
    }

    override fun i(view: View, insets: Y_2): Y_2 {
        val appBar = activity as AppBarLayout
        // Insets are kept only when the bar fits system windows; otherwise null is stored.
        val newInsets: Y_2? = if (appBar.fitsSystemWindows) insets else null
        // Objects.equals also covers null, so redraw and relayout happen only when the stored
        // insets change; the incoming insets are always returned unchanged.
        if (!Objects.equals(appBar.g, newInsets)) {
            appBar.g = newInsets
            appBar.setWillNotDraw(!(appBar.v != null && appBar.topInset > 0))
            appBar.requestLayout()
        }
        return insets
    }

    override fun zza(): Any {
        val context = ((activity as H9.e_2).b as B5.k).a
        // The registry is built from a tag, a filter for the install-status action, and a context
        // read through nested fields of the target.
        return com.google.android.play.core.appupdate.e_2(
            z5.n_2("AppUpdateListenerRegistry"),
            IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS"),
            context
        )
    }

    override fun zza(e: Throwable) {
        zzt.D.h.zzh(e, "SignalGeneratorImpl.initializeWebViewForSignalCollection")
        val generator = activity as zzap
        val pairs = arrayOf(
            Pair("sgf_reason", e.message), Pair("se", "query_g"),
            Pair("ad_format", AdFormat.BANNER.name), Pair("rtype", Integer.toString(6)),
            Pair("scar", "true"), Pair("sgi_rn", Integer.toString(generator.C.get()))
        )
        zzv.d(generator.k, "sgf", *pairs)
        zzo.c()
        val settings = zzba.e
        // A retry happens only when the zzlp setting is on and no success has been recorded; with
        // a zzlq limit of 3, failures at attempt counts 0, 1 and 2 retry and a fourth stops.
        if (settings.c.zzd(zzbjg.zzlp) as Boolean && !generator.B.get()) {
            val attempt = generator.C.getAndIncrement()
            if (attempt < settings.c.zzd(zzbjg.zzlq) as Int) {
                generator.v2()
            }
        }
    }

    override fun zzb(result: Any?) {
        zzo.a("Initialized webview successfully for SDKCore.")
        // Success is logged and recorded only when zzlp is on; setting B stops later failures from
        // retrying.
        if (zzba.e.c.zzd(zzbjg.zzlp) as Boolean) {
            val generator = activity as zzap
            val pairs = arrayOf(
                Pair("se", "query_g"),
                Pair("ad_format", AdFormat.BANNER.name),
                Pair("rtype", Integer.toString(6)),
                Pair("scar", "true"),
                Pair("sgi_rn", Integer.toString(generator.C.get()))
            )
            zzv.d(generator.k, "sgs", *pairs)
            generator.B.set(true)
        }
    }

}
