/*
 * Lets one class serve as five callback types, with [target] as the object each callback works on.
 * Only accept looks at [mode], casting target and value to a different type for each mode value.
 * onEvent, then and provide each cast target to one fixed type and ignore mode. A mode and target
 * that do not match fail with ClassCastException at the first cast.
 */
package app.lyrics

import strings.StringDecoder
import app.click.UiCallback
import app.coroutines.CoroutineLauncher
import app.lifecycle.LifecycleScopes
import app.dispatch6.SwitchingFunction1
import P4.EventListener
import P4.EventLogRunnable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.hidden.ui.HiddenItemsFragment
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener
import com.google.android.gms.measurement.internal.zzic_2 as zzic
import com.google.android.gms.measurement.internal.zzpg
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import app.functional.ValueConsumer
import ui.library.artist.ArtistDetailFragment
import ui.library.artist.SongListLoadedCoroutine
import musicplayer.musicapp.playmusic.mp3player.ui.manager.playlist.PlayListManagerFragmentV2
import z5.ValueProvider
import java.util.ArrayList

/**
 * Shared callback implementation; [mode] selects what [accept] does with [target].
 */

class CallbackAdapter(val target: Any, val mode: Int)
    : ValueConsumer<Any>,
        EventListener,
        Continuation<Any, Any>,
        ValueProvider,
        CustomEventNativeListener {

    // ── ValueConsumer-style: accept(Any) ─────────────────────────────────────

    override fun accept(value: Any) {
        // Modes 0, 1, 4 and 6 have their own branches. Any other value, such as 2 or 3, lands in
        // else, which needs a Throwable value and a PlayListManagerFragmentV2 target.
        when (mode) {
            // Modes 0 and 1 ignore value and only call target with a fixed argument.
            0 -> (target as UiCallback).invoke(3)
            1 -> (target as SwitchingFunction1).invoke(false)
            4 -> {
                val binding = (target as HiddenItemsFragment).binding
                // If binding is null, the loading view is left as it is.
                binding?.loadingView?.visibility = View.GONE
            }
            6 -> {
                val fragment = target as ArtistDetailFragment
                // value is cast to List<*> without checking element types; the songs go to
                // SongListLoadedCoroutine, launched in the fragment's lifecycle scope.
                val songs = value as List<*>
                CoroutineLauncher.launch(
                    LifecycleScopes.scopeOf(fragment),
                    null,
                    null,
                    SongListLoadedCoroutine(fragment, songs, false, null),
                    3
                )
            }
            else -> {
                val error = value as Throwable
                val fragment = target as PlayListManagerFragmentV2
                StringDecoder.decode("", "")
                PlayListManagerFragmentV2.handleError(fragment, error)
            }
        }
    }

    // ── EventListener ─────────────────────────────────────────────────────────

    override fun onEvent(appId: String?, eventName: String?, bundle: Bundle?) {
        val service = target as zzpg
        // TextUtils.isEmpty covers both a null and an empty appId. In that case the event is only
        // logged, when instance is not null, and is never passed on.
        if (TextUtils.isEmpty(appId)) {
            val instance = service.l
            if (instance != null) {
                val log = instance.f
                zzic.l(log)
                log.f.b("AppId not known when logging event", eventName)
            }
            return
        }
        service.c().o(EventLogRunnable(this, appId, eventName, bundle))
    }

    // ── Continuation: then(Task) ───────────────────────────────────────────────

    override fun then(task: Task<Any>): Any {
        // Completes with a copy of the target list.
        val list = ArrayList<Any?>()
        // The task argument is unused; the result is a new list holding target's elements, so
        // later changes to target do not reach it.
        list.addAll(target as List<Any?>)
        return Tasks.forResult(list)
    }

    // ── Provider<T>: provide() ─────────────────────────────────────────────────

    override fun provide(): Any {
        // A null result from the wrapped provider becomes a NullPointerException instead of a null
        // return.
        return (target as ValueProvider).provide() as com.google.android.play.core.appupdate.f_2?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}
