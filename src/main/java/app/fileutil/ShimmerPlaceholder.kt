/*
 * Builds and toggles list-state views around a RecyclerView. Each attach method registers a global
 * layout listener and calls bindEmptyState, which hides the list and shows a loading view until
 * the adapter's onChanged. On that callback, isAdapterEmpty chooses between the list and the empty
 * view. wrapViewsWithLayout puts a view and optional extra views inside a new ConstraintLayout
 * that takes the view's place in its parent. createOverlay builds an empty-state view with
 * EmptyViewBuilder, wires it the same way, and returns LoadingViews so callers can query or stop
 * it later.
 */
package app.fileutil

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.M_2
import androidx.work.impl.model.y_2
import app.media.MediaUtils
import app.prefs.ViewUtils
import app.ui.empty.EmptyViewBuilder
import app.ui.empty.FastScrollHelper
import bitmaps.ThemeUtils
import dev.android.player.widget.index.IndexFastScrollRecyclerView
import dev.android.player.widget.misc.shimmer.ShimmerFrameLayout
import musicplayer.musicapp.playmusic.mp3player.R
import strings.StringDecoder
import ui.adapter.SectionedAdapter

internal object ShimmerPlaceholder {
    /**
     * wrapViewsWithLayout sets this as the tag of the bottom view, and primaryTag as the tag of
     * the top view.
     */
    val secondaryTag: String
    val primaryTag: String

    init {
        secondaryTag = StringDecoder.i("", "")
        primaryTag = StringDecoder.i("", "")
    }

    /**
     * The FastScrollHelper is passed to bindEmptyState as the loading view, and indexOverlay as
     * the empty view. So the helper shows first, and the overlay appears only for an empty
     * adapter.
     */
    fun attachFrameOverlay(target: RecyclerView, indexOverlay: FrameLayout? = null) {
        val fastScrollHelper = FastScrollHelper(target.context)
        val viewTreeObserver = target.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(
            PrimaryLayoutListener(
                target,
                target,
                indexOverlay,
                fastScrollHelper
            )
        )
        bindEmptyState(target, indexOverlay, fastScrollHelper)
    }

    /**
     * In createOverlay, layout receives the empty-state view and emptyView receives the view that
     * bindEmptyState treats as the loading view.
     */
    class LoadingViews(val contentView: View, val layout: FrameLayout?, val emptyView: View?) {
        init {
            StringDecoder.i("", "")
        }

        /**
         * True only when layout exists and is VISIBLE. GONE or INVISIBLE both give false.
         */
        val isEmptyVisible: Boolean
            get() {
                val isEmpty = layout
                return isEmpty != null && isEmpty.getVisibility() == View.VISIBLE
            }

        /**
         * Does nothing when emptyView is null or has no ShimmerFrameLayout with id Emptyview.
         */
        fun stopShimmer() {
            val view = emptyView
            if (view != null) {
                view.findViewById<ShimmerFrameLayout?>(R.id.Emptyview)?.stopShimmer()
            }
        }
    }

    // Shows the loading view until the adapter first reports a change, then shows either the list or the empty view
    fun bindEmptyState(recyclerView: RecyclerView, emptyView: View?, loadingView: View?) {
        // INVISIBLE keeps the list's layout space while it is hidden. With a null adapter no
        // observer is registered, so the list stays hidden and the loading view stays shown.
        val adapter = recyclerView.adapter
        recyclerView.setVisibility(View.INVISIBLE)
        emptyView?.visibility = View.GONE
        loadingView?.visibility = View.VISIBLE

        if (adapter != null) {
            // Only onChanged is overridden, so range notifications such as item inserts do not
            // change visibility here. The observer is never unregistered, and every onChanged call
            // redoes the choice.
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    loadingView?.let {
                        it.findViewById<ShimmerFrameLayout?>(R.id.Emptyview)?.hideShimmer()
                    }

                    loadingView?.visibility = View.GONE

                    val isAdapterEmpty = isAdapterEmpty(adapter)
                    // Without an empty view, the list is shown even when the adapter has no data.
                    if (emptyView == null) {
                        recyclerView.visibility = View.VISIBLE
                        return
                    }

                    if (isAdapterEmpty) {
                        emptyView.visibility = View.VISIBLE
                        recyclerView.visibility = View.GONE
                    } else {
                        emptyView.visibility = View.GONE
                        recyclerView.visibility = View.VISIBLE
                    }
                }
            })
        }
    }

    /**
     * If view has no ViewGroup parent, the new ConstraintLayout is never attached and view stays
     * where it was. Otherwise the container takes view's index and layout params, so the order of
     * its siblings is kept.
     */
    @JvmStatic
    fun wrapViewsWithLayout(view: View, topView: View?, bottomView: View?, topParams: ConstraintLayout.LayoutParams?) {
        val layoutParams = view.layoutParams
        val constraintLayout = ConstraintLayout(view.context)
        constraintLayout.setLayoutParams(layoutParams)

        val parent = view.getParent()
        if (parent is ViewGroup) {
            val indexOfChild = parent.indexOfChild(view)
            // -1 is MATCH_PARENT. The same params object is used for view and for bottomView, so
            // both fill the container.
            val params = ViewGroup.LayoutParams(-1, -1)

            // A view can have only one parent, so each child is detached before it is added to the
            // new container.
            parent.removeView(view)
            constraintLayout.addView(view, params)

            if (topView != null) {
                if (topView.getParent() != null) {
                    val parentOfTop = topView.getParent() as ViewGroup
                    parentOfTop.removeView(topView)
                }
                topView.setTag(primaryTag)
                var topLayoutParams = topParams
                if (topLayoutParams == null) {
                    // Default: full width and wrap-content height, with top and bottom bound to
                    // the parent. A bias of 0.4 splits the free space 40/60, so with 1000px spare
                    // the view sits 400px from the top.
                    topLayoutParams = ConstraintLayout.LayoutParams(-1, -2)
                    topLayoutParams.topToTop = 0
                    topLayoutParams.bottomToBottom = 0
                    topLayoutParams.verticalBias = 0.4f
                }
                constraintLayout.addView(topView, topLayoutParams)
            }
            if (bottomView != null) {
                if (bottomView.getParent() != null) {
                    val parentOfBottom = bottomView.getParent() as ViewGroup
                    parentOfBottom.removeView(bottomView)
                }
                bottomView.setTag(secondaryTag)
                // Added last, so it is drawn above view and topView.
                constraintLayout.addView(bottomView, params)
            }
            parent.addView(constraintLayout, indexOfChild, layoutParams)
        }
    }

    /**
     * Same flow as attachFrameOverlay, but it uses QuarterSplitLayoutListener and needs an
     * IndexFastScrollRecyclerView.
     */
    fun attachIndexOverlay(target: IndexFastScrollRecyclerView, indexOverlay: FrameLayout) {
        val fastScrollHelper = FastScrollHelper(target.context)
        val viewTreeObserver = target.viewTreeObserver

        viewTreeObserver.addOnGlobalLayoutListener(
            QuarterSplitLayoutListener(
                target,
                target,
                indexOverlay,
                fastScrollHelper
            )
        )
        bindEmptyState(target, indexOverlay, fastScrollHelper)
    }

    /**
     * SectionedAdapter counts with getDataCount instead of itemCount. ConcatAdapter sums its
     * direct children, using getDataCount for sectioned ones. Example: children with data count 0
     * and itemCount 3 add up to 3, so the result is false.
     */
    fun isAdapterEmpty(adapter: RecyclerView.Adapter<*>): Boolean {
        val dataCount: Int
        if (adapter is SectionedAdapter<*, *>) {
            dataCount = adapter.getDataCount()
            if (dataCount != 0) return false
        } else if (adapter is ConcatAdapter) {
            var count = 0
            val size = adapter.adapters.size
            for (i in 0 until size) {
                val subAdapter = adapter.adapters[i] as RecyclerView.Adapter<*>
                val itemCount = if (subAdapter is SectionedAdapter<*, *>) {
                    subAdapter.getDataCount()
                } else {
                    subAdapter.itemCount
                }
                count += itemCount
            }
            if (count != 0) return false
        } else if (adapter.itemCount != 0) {
            return false
        }
        return true
    }

    /**
     * Same flow as attachFrameOverlay, with SplitLayoutListener and any View as the overlay.
     */
    fun attachListOverlay(target: RecyclerView, indexOverlay: View) {
        val fastScrollHelper = FastScrollHelper(target.context)
        val viewTreeObserver = target.viewTreeObserver

        viewTreeObserver.addOnGlobalLayoutListener(
            SplitLayoutListener(
                target,
                target,
                indexOverlay,
                fastScrollHelper
            )
        )
        bindEmptyState(target, indexOverlay, fastScrollHelper)
    }

    fun wrapViews(target: View, indexOverlay: View?, dynamicTitle: View?) {
        // A null topParams makes wrapViewsWithLayout use its default bias-0.4 placement for the
        // top view.
        wrapViewsWithLayout(target, indexOverlay, dynamicTitle, null)
    }

    /**
     * The emptyView argument becomes the loading view in bindEmptyState, while the built rootView
     * becomes the empty view.
     */
    fun createOverlay(target: RecyclerView, emptyView: View?, title: Int = 2131952385, dynamicTitle: String, actionText: Int = 2131952536): LoadingViews {
        val builder = EmptyViewBuilder(target.context)
        val patton1 = target.context.getDrawable(R.drawable.pattern1_pm)
        val loadingTint = target.getContext().getDrawable(R.drawable.ic_custom_loading)
        // mutate gives this drawable its own state, so setTint does not tint other users of the
        // same resource.
        val loadingDrawable = loadingTint?.mutate()
        loadingDrawable?.setTint(ThemeUtils.getDefaultThemeColor(target.getContext()))

        builder.setImage(ViewUtils.mergeDrawables(patton1, loadingDrawable))
        builder.setMessageResId(title)
        builder.addButton(R.drawable.ic_addfolder, R.string.create_playlist, MediaUtils.getViewDimenPx(R.dimen.ripple_square, target), y_2(dynamicTitle, 2))
        builder.addButton(R.drawable.hour, actionText, null, M_2(dynamicTitle, 1))

        val rootView = builder.rootView

        target.viewTreeObserver.addOnGlobalLayoutListener(
            SplitLayoutListener(
                target,
                target,
                rootView,
                emptyView
            )
        )
        bindEmptyState(target, rootView, emptyView)
        return LoadingViews(target, rootView, emptyView)
    }
}
