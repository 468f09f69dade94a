/*
 * Adapts many callback interfaces to one class: each callback casts `target` to the type that
 * callback needs and acts on it, so a given instance is only valid for the callback matching its
 * target. `kind` is set once at construction and picks the branch inside `invoke`, `run` and
 * `then`; the other callbacks ignore it. A target of the wrong type fails with a
 * ClassCastException at the cast, not at construction. The fields are read-only, so an adapter
 * never changes role after it is built.
 */
package app.auth

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.toast.ToastCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import androidx.media3.exoplayer.A_2
import app.click.UiCallback
import app.dispatch9.Resolver
import app.functional.RemoteRunnable
import app.functional.Transformer
import app.genre.GenresFragment
import app.helpers.Event
import app.media.Option
import app.media.Option2
import app.observer.ValueObserver
import app.recycler.ItemDragDecoration
import app.typeface.SharedHelpers
import app.ui.dispatch.Binder2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.common.collect.D_2
import com.google.common.collect.K1_2
import com.google.common.collect.n0_2
import java.util.function.Function
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.stream.Collectors
import kotlinx.coroutines.launch
import musicplayer.musicapp.playmusic.mp3player.ui.library.ForYouFragment
import musicplayer.musicapp.playmusic.mp3player.ui.main.IndexFragment
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlayListNormaDetailFragment
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsFragment
import musicplayer.musicapp.playmusic.mp3player.view.FeaturedComponentView
import musicplayer.musicapp.playmusic.mp3player.view.GuardedSwitchCompat
import dev.android.player.framework.storage.sort.data.SortStatus
import music.library.NonEmptyEntryFilter
import player2.PlayerServiceClient
import strings.StringDecoder

class ResultCallbackAdapter : OnSuccessListener<Any>, GuardedSwitchCompat.OriginCheckListener, Resolver.ResolverCallback, Continuation<Any, Any?>, RemoteRunnable, K1_2.d_2, ValueObserver, NestedScrollView.OnScrollChangeListener, ItemDragDecoration.OnItemMovedListener, Transformer<Any?, Any?>, Binder2.BinderListener {

    /**
     * Branch selector: `invoke` splits on 2 against any other value, `run` on 4, 5 or any other
     * value, and `then` on 3 against any other value.
     */
    val kind: Int
    /**
     * Receiver of every callback; its runtime type must match the callback the instance is
     * registered for.
     */
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Fixes kind to 2 and keeps only loadData, so `invoke` takes its Option2 branch; the other
     * arguments are not stored.
     */
    constructor(eventTime: Event.EventCallback, loadInfo: Option, loadData: Option2, error: IOException
    , wasCanceled: Boolean) {
        kind = 2
        target = loadData
    }

    /**
     * Delegates to the target, which must be a java.util.function.Function.
     */
    public override fun a(value: Any?): Any? {
        return (target as Function<Any?, Any?>).apply(value)
    }

    /**
     * Groups the input list by the key function built by n0_2(3), keeps only entries that
     * NonEmptyEntryFilter accepts, and maps each kept entry through D_2(4). groupingBy yields a
     * HashMap, so the output order need not follow the input order.
     */
    public override fun apply(value: Any?): Any? {
        val collection = value as List<Any?>
        return (collection.stream().collect(Collectors.groupingBy(n0_2(3))) as Map<*, *>)
            .entries.stream()
            .filter(NonEmptyEntryFilter())
            .map(D_2(4))
            .collect(Collectors.toList())
    }

    /**
     * When from differs from to, the move is treated as a manual reorder: an event is logged and
     * the sort status is replaced, with the adapter's indexKey kept in step with it. The adapter
     * move and the save run on every call, including when from equals to.
     */
    public override fun onItemMoved(from: Int, to: Int) {
        val fragment = target as PlayListNormaDetailFragment
        if (from != to) {
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            fragment.sortStatus = SortStatus(StringDecoder.decode("", ""), -1)
            fragment.getSongAdapter().indexKey = fragment.sortStatus!!.key
        }
        // Adapter positions include the header rows
        val headerCount: Int = fragment.getSongAdapter().headerViews.size()
        // Example: with one header, a drag from 3 to 5 moves list item 2 to 4, while saveMovedSong
        // still receives the raw 3 and 5.
        fragment.getSongAdapter().moveItem(from - headerCount, to - headerCount)
        // The save runs in the fragment's lifecycleScope, so it is cancelled if the fragment is
        // destroyed first.
        fragment.lifecycleScope.launch {
            fragment.saveMovedSong(from, to)
        }
    }

    /**
     * Rechecks item visibility on every scroll, then collapses the parent app bar once the bottom
     * is reached.
     */
    public override fun onScrollChange(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val forYouFragment = target as ForYouFragment
        val visibilityTracker = forYouFragment.viewTracker
        if (visibilityTracker != null) {
            visibilityTracker.checkVisibility()
        }
        val measuredHeight = view.getChildAt(0).measuredHeight
        // The bottom is reached when the viewport's end passes the content height. Example: height
        // 800 and scrollY 1200 against a child of 2000 collapse the bar. Nothing happens unless
        // the parent is an IndexFragment, and a null binding there throws.
        if (view.height + scrollY >= measuredHeight) {
            val parent: Fragment? = forYouFragment.parentFragment
            val fragment: IndexFragment? = parent as? IndexFragment
            if (fragment != null) {
                fragment.binding!!.appBar.setExpanded(false)
            }
        }
    }

    /**
     * The observed value is ignored; the target must be a no-argument function.
     */
    public override fun onChanged(value: Any?) {
        (target as Function0<*>).invoke()
    }

    /**
     * Reselecting the already current genre collapses the app bar, but only when the fragment two
     * levels up is an IndexFragment; any null link in that chain skips the call.
     */
    public fun onPositionSelected(position: Int) {
        val genresFragment = target as GenresFragment
        if (position == genresFragment.getGenreAdapter().getCurrentPosition()) {
            val parent: Fragment? = genresFragment.parentFragment
            val grandParent: Fragment? = parent?.parentFragment
            val fragment: IndexFragment? = grandParent as? IndexFragment
            if (fragment != null) {
                fragment.collapseAppBar()
            }
        }
    }

    /**
     * Kind 2 passes the stored Option2 to an Event listener. Any other kind treats the target as
     * A_2.b_2 and passes the value read through its `this$0`.J to a Player.Listener.
     */
    public override fun invoke(listener: Any?) {
        when (kind) {
            2 -> {
                val loadData = target as Option2
                (listener as Event).onMediaLoadData(loadData)
                return
            }
            else -> {
                val componentListener = target as A_2.b_2
                (listener as Player.Listener).onMediaMetadataChanged(componentListener.`this$0`.J)
                return
            }
        }
    }

    /**
     * Turning this switch on forces the crossfade switch off, but turning it off leaves crossfade
     * alone. Two events are logged before the service call. Without a connected service, nothing
     * is applied. A service exception is printed and swallowed, leaving the switch in its new
     * state.
     */
    public override fun onCheckChanged(compat: GuardedSwitchCompat, isChecked: Boolean, fromUser: Boolean) {
        val fragment = target as SettingsFragment
        if (isChecked) {
            fragment.binding!!.crossfadeSwitch.setSwitchChecked(false)
        }
        SharedHelpers.logEvent(
            StringDecoder.decode("", ""),
            if (isChecked) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        )
        SharedHelpers.logEvent(
            StringDecoder.decode("", ""),
            if (isChecked) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        )
        val service = PlayerServiceClient.service ?: return
        try {
            service.setRepeating(isChecked)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
    }

    /**
     * Forwards the success result unchanged to the UiCallback target.
     */
    public override fun onSuccess(value: Any) {
        val uiCallback: UiCallback = target as UiCallback
        uiCallback.invoke(value)
    }

    /**
     * Kind 4 plays the featured track and kind 5 re-enables the view; any other kind needs a
     * Context target and shows a toast.
     */
    public override fun run() {
        when (kind) {
            4 -> {
                FeaturedComponentView.playTrack(target as FeaturedComponentView)
                return
            }
            5 -> {
                val view = target as View
                view.isEnabled = true
                return
            }
            else -> {
                ToastCompat.b(target as Context, 2131952458).g()
                return
            }
        }
    }

    /**
     * Kind 3 turns the task's Bundle into a string result. Reading `task.result` throws if the
     * task failed, and a null Bundle becomes SERVICE_NOT_AVAILABLE. Any other kind releases one
     * count on the target latch and returns null.
     */
    override fun then(task: Task<Any>): Any? {
        when (kind) {
            3 -> {
                val bundle: Bundle = task.result as Bundle? ?: throw IOException("SERVICE_NOT_AVAILABLE")
                // Keys are checked in order: registration_id wins over unregistered, and only when
                // both are absent is error consulted.
                var string: String? = bundle.getString("registration_id")
                if (string != null) {
                    return string
                }
                string = bundle.getString("unregistered")
                if (string != null) {
                    return string
                }
                val error = bundle.getString("error")
                return if ("" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                } else if (error != null) {
                    throw IOException(error)
                } else {
                    bundle.toString()
                    Throwable()
                    throw IOException("SERVICE_NOT_AVAILABLE")
                }
            }
            else -> {
                (target as CountDownLatch).countDown()
                return null
            }
        }
    }
}
