/*
 * Runs one of three deferred actions, casting target and payload to the types each mode expects.
 * Mode 0 notifies every registration that is not cancelled and passes its value to a resolver
 * callback. Mode 1, which the secondary constructor always chooses, refreshes the theme picker
 * selection and restarts the cover animation. Any other mode relabels and sizes a now-playing tab
 * and sets the tab layout's side margins. A target or payload of the wrong type for the mode
 * throws ClassCastException when run is called.
 */
package app.dispatch9

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.coroutines.CoroutineLauncher
import app.nowplaying.support.CoverAnimatorJob
import dev.android.player.framework.data.model.PlayerThemePicInfo
import java.util.concurrent.CopyOnWriteArraySet
import app.cache.CommonUtils
import listeners.Registration
import app.dispatch9.Resolver.ResolverCallback
import app.media.MediaUtils
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.NowPlayingThemeActivity
import app.nowplaying.NowPlayingContainerFragment
import strings.StringDecoder
import app.click.NowPlayingTabView
import app.util.AppUtils

// Runnable whose action is selected by [mode].
class DeferredActionRunnable(
    val target: Any?,
    val index: Int,
    val mode: Int,
    val payload: Any?
) : Runnable {

    /**
     * Builds a mode 1 runnable, so run takes the theme picker branch with the list as payload and
     * index as the position in that list.
     */
    constructor(activity: NowPlayingThemeActivity, list: List<*>, index: Int) : this(
        activity,
        index,
        1,
        list
    )

    override fun run() {
        var view: View?
        if (mode == 0) {
            val registrations = target as CopyOnWriteArraySet<Registration>
            val resolverCallback = payload as ResolverCallback
            // The set's iterator walks a snapshot, so registrations added or removed by the
            // callbacks during the loop are not visited and cause no
            // ConcurrentModificationException.
            val iterator = registrations.iterator()
            while (iterator.hasNext()) {
                val registration = iterator.next() as Registration
                if (!registration.cancelled) {
                    // An index of -1 means there is no position to report, so the index callback
                    // is skipped but the value is still resolved.
                    if (index != -1) {
                        registration.indexCallback.accept(index)
                    }
                    // The registration is marked resolved before the callback runs, so the
                    // callback already sees it as settled.
                    registration.resolved = true
                    resolverCallback.invoke(registration.value)
                }
            }
        } else if (mode != 1) {
            val containerFragment = target as NowPlayingContainerFragment
            val view2 = payload as NowPlayingTabView
            // Nothing happens until the view is ready, and after that a null binding still fails
            // through !!.
            if (containerFragment.isViewReady) {
                com.google.android.play.core.appupdate.d_2.r(48)
                val binding = containerFragment.binding!!
                val toolbar = binding.toolbar
                StringDecoder.decode("", "")
                val navigationButton = containerFragment.findNavigationButton(toolbar)
                if (navigationButton != null) {
                    // Index 0 and 1 pick a title; any other index keeps the current title but
                    // still takes the button's width.
                    if (index == 0) {
                        view2.setTabTitle(R.string.up_next)
                    } else if (index == 1) {
                        view2.setTabTitle(R.string.lyrics)
                    }
                    view2.setTextViewWidth(navigationButton.width)
                }
                val tabLayout = containerFragment.binding!!.tabLayout
                StringDecoder.decode("", "")
                val rvm = tabLayout.layoutParams
                // Missing layout params throw here rather than at the cast, and params of another
                // type fail the cast with ClassCastException.
                if (rvm == null) {
                    throw NullPointerException(StringDecoder.decode("", ""))
                }
                val layoutParams = rvm as ConstraintLayout.LayoutParams
                // One pixel value is used for both the start and end margins, and the stored
                // preference decides which of the two dimensions it comes from.
                val fragmentDimenPx = MediaUtils.getFragmentDimenPx(
                    if (AppUtils.getPreferenceString() == StringDecoder.decode("", "")) {
                        R.dimen.dimen_n0_5dp
                    } else {
                        R.dimen.margin_paddingMedium
                    },
                    containerFragment
                )
                layoutParams.setMarginStart(fragmentDimenPx)
                layoutParams.setMarginEnd(fragmentDimenPx)
                // Assigning the params back is what makes the changed margins take effect in
                // layout.
                tabLayout.setLayoutParams(layoutParams)
            }
        } else {
            val nowPlayingThemeActivity = target as NowPlayingThemeActivity
            val list = payload as List<PlayerThemePicInfo>
            val themePickerAdapter = nowPlayingThemeActivity.adapter
            // A null selection falls back to position 0.
            val selectedIndex = nowPlayingThemeActivity.selectedIndex
                ?: 0
            themePickerAdapter.selectedPosition = selectedIndex
            // The selected row and its neighbours are redrawn, so selectedIndex 3 redraws rows 3,
            // 2 and 4. The guards stop 0 from reaching -1 and the top value from overflowing.
            themePickerAdapter.notifyItemChanged(selectedIndex)
            if (selectedIndex > 0) {
                themePickerAdapter.notifyItemChanged(selectedIndex - 1)
            }
            if (selectedIndex < Int.MAX_VALUE - 1) {
                themePickerAdapter.notifyItemChanged(selectedIndex + 1)
            }
            // Throws IndexOutOfBoundsException when index is outside the list.
            val playerThemePicInfo = list[index]
            val view3 = nowPlayingThemeActivity.binding.pager.getChildAt(0)
            // If the pager's first child is not a RecyclerView, or no holder is bound at the
            // current item, both cover views stay null.
            val rvm2 = view3 as? RecyclerView
            val rvm3 = rvm2?.findViewHolderForAdapterPosition(
                nowPlayingThemeActivity.binding.pager.currentItem
            )
            val view4 = rvm3?.itemView
            var view5 = view4?.findViewById<View?>(R.id.coverImgStyle1)
            view = view4?.findViewById<View?>(R.id.coverImgStyle2)
            val strId = playerThemePicInfo.id
            // view5 starts as coverImgStyle1. The first comparison switches it to coverImgStyle2
            // and the second clears it, so coverImgStyle1 remains only when neither comparison
            // matches.
            if (strId == StringDecoder.decode("", "")) {
                view5 = view
            } else if (strId != StringDecoder.decode("", "")) {
                view5 = null
            }
            // The previous job is cancelled before the new one replaces it in the same field, so a
            // fresh animation does not overlap one started by an earlier run.
            val job = nowPlayingThemeActivity.job
            if (job != null) {
                job.cancel()
            }
            // The animator may receive a null view when the lookups above found nothing.
            nowPlayingThemeActivity.job = CoroutineLauncher.launch(
                CommonUtils.getLifecycleScope(nowPlayingThemeActivity),
                null,
                null,
                { CoverAnimatorJob(view5, nowPlayingThemeActivity).doCoverAnimator() },
                3
            )
        }
    }
}
