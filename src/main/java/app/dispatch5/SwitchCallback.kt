/*
 * Adapts one stored target to many callback interfaces. Each override casts target to its own
 * expected type, so only the callback that matches the target works. kind is read only in
 * onConfigureTab, where 6 builds the picture-picker tabs and every other value builds the
 * now-playing tabs.
 */
package app.dispatch5

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.r_2
import androidx.media3.exoplayer.T_2
import app.AppContextHolder
import app.bootstrap.SwitchFunction
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.common.collect.Y_2
import app.library.db.PlaylistRepository
import dev.android.player.framework.data.model.PlayList
import app.feedback.FeedbackSuccessDialog
import app.flags.ActionDispatcher
import app.install.UpdateOrBackAction
import io.flutter.plugins.pathprovider.Messages
import java.util.stream.Collectors
import music.library.AppGlobals
import library.ItemConsumer
import app.nav.AppNavigator
import app.nowplaying.NowPlayingContainerFragment
import app.valralix.PickPicContainerFragment
import app.playlist.FilterPredicate
import sorting.ItemComparator
import strings.StringDecoder
import dimens.DimenUtils
import app.click.NowPlayingTabView
import app.dispatch9.DeferredActionRunnable

/** Shared callback; [kind] selects how tabs are set up in [c]. */
class SwitchCallback(
    val target: Any,
    val kind: Int,
) : OnCompleteListener<Any>, OnSuccessListener<Any>, f0.s_2, db.a_2, M0.m_2.a_2<Any?>,
    com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy, Na.b_2.c_2<Any?>, db.h<Any?, Any?> {

    /**
     * Filters the list with FilterPredicate over map, maps each item with Y_2(1) and collects the
     * result. It then streams that list again, where peek passes every item to ItemConsumer with
     * map before ItemComparator(3) sorts them. The sorted items come back as a new list.
     */
    override fun apply(o1: Any?): Any? {
        val map = target as Map<*, *>
        return (o1 as List<*>).stream().filter(FilterPredicate(map, 1)).map(Y_2(1))
            .collect(Collectors.toList()).stream().peek(ItemConsumer(0, map))
            .sorted(ItemComparator(3)).collect(Collectors.toList())
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            6 -> {
                val fragment = target as PickPicContainerFragment
                val indicatorTabView = NowPlayingTabView(fragment.requireContext())
                // Every tab starts unselected, and only position 0 is switched to selected below.
                indicatorTabView.setTabSelected(false)
                indicatorTabView.setTextViewWidth(0)
                // Positions beyond 1 reuse the title of position 0.
                when (position) {
                    0 -> {
                        indicatorTabView.setTabSelected(true)
                        indicatorTabView.setTabTitle(2131952583)
                    }

                    1 -> indicatorTabView.setTabTitle(2131952094)
                    else -> indicatorTabView.setTabTitle(2131952583)
                }
                tab.customView = indicatorTabView
                // requestLayout makes the tab measure itself again with its new custom view.
                tab.view.requestLayout()
            }

            else -> {
                val fragment = target as NowPlayingContainerFragment
                val indicatorTabView = NowPlayingTabView(fragment.requireContext())
                indicatorTabView.setTabSelected(false)
                // Positions beyond 1 keep the default text gravity and stay unselected.
                when (position) {
                    0 -> {
                        indicatorTabView.setTabSelected(true)
                        indicatorTabView.setTabTextGravity(true)
                    }

                    1 -> {
                        indicatorTabView.setTabTextGravity(false)
                    }
                }
                tab.customView = indicatorTabView
                tab.view.requestLayout()
                // View.post queues DeferredActionRunnable on the view's message queue, so it runs
                // after this configuration returns, with the fragment, the position and 2.
                indicatorTabView.post(DeferredActionRunnable(fragment, position, 2, indicatorTabView))
            }
        }
    }

    /**
     * Same reply shape as the external-files handler in SingleTargetCallback, but with the cache
     * dir path; a failure becomes Messages.a(exception).
     */
    override fun h(message: Any?, reply: Na.a_2<Any?>) {
        val api = target as Messages.a_2
        var list = ArrayList<Any?>()
        try {
            val output: String = (api as io.flutter.plugins.pathprovider.a_2).a_5.cacheDir.path
            list.add(0, output)
        } catch (exception: Throwable) {
            list = Messages.a(exception)
        }
        reply.d(list)
    }

    /**
     * Sets the bottom margin to a dimension resource plus the bottom value from insets f(2). For
     * example, a 16px dimension and a 48px inset give a 64px margin. A view without layout params
     * throws NullPointerException, and params that are not margin params fail the cast.
     */
    override fun i(view: View, insets: f0.Y_2): f0.Y_2 {
        val dialog = target as FeedbackSuccessDialog
        val bottomInset = insets.a.f(2).d
        val layoutParams = view.layoutParams
            ?: throw NullPointerException(StringDecoder.decode("", ""))
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = DimenUtils.dimensionPixelSize(2131165493, dialog) + bottomInset
        view.setLayoutParams(params)
        return insets
    }

    override fun invoke(o1: Any?) {
        val player = target as T_2
        val listener = o1 as r_2.c_2
        // Reports player.j() to the listener's onIsPlayingChanged.
        listener.onIsPlayingChanged(player.j())
    }

    /**
     * Only a successful task calls callback, with a null result turned into "". Exceptions from
     * reading the result or from the callback are printed and swallowed.
     */
    override fun onComplete(task: Task<Any>) {
        val callback = target as SwitchFunction
        try {
            if (task.isSuccessful) {
                val result = task.result as String?

                callback.invoke(result?.toString() ?: "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSuccess(o1: Any?) {
        (target as UpdateOrBackAction).invoke(o1)
    }

    /**
     * Finds the favorites playlist id and combines its observed playlist with its songs through
     * ab.j_2.r and ActionDispatcher(25). It then takes the value from b() after o(mb.a_2.a()) and
     * casts it to PlayList before opening that playlist's detail screen.
     */
    override fun run() {
        val activity = target as Activity
        val globals = AppGlobals.Holder.instance
        val playlistId = PlaylistRepository.getPlaylistIdByName(PlayList.FAVORITE_NAME)
        AppNavigator.openPlaylistDetail(
            activity, ab.j_2.r(
                PlaylistRepository.observePlaylist(
                    AppContextHolder.context, playlistId
                ), globals.songsForPlaylist(playlistId), ActionDispatcher(25)
            ).o(mb.a_2.a())
                .b() as PlayList
        )
    }
}
