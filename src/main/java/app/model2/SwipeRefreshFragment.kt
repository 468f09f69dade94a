/*
 * Wraps the subclass's content in a SwipeRefreshLayout inside a full-size FrameLayout. The
 * fragment itself serves as both the refresh listener and the scroll-up check. Subclasses supply
 * the content through createContentView, do view setup in onViewCreatedCompat (reached through the
 * base onViewReady), and handle pulls in onRefresh, driving the spinner with beginRefresh and
 * endRefresh. When ViewEffects reports its feature as enabled, the root view is hidden on stop or
 * when the menu becomes invisible, and shown again on start or resume.
 */
package app.model2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.prefs.ViewEffects

abstract class SwipeRefreshFragment : BaseLazyFragment(), SwipeRefreshLayout.OnRefreshListener,
    SwipeRefreshLayout.OnChildScrollUpCallback {

    var swipeRefreshLayout: SwipeRefreshLayout? = null

    /**
     * The concrete fragment must implement this to provide the actual content view
     * (e.g., RecyclerView or ViewBinding root) that will be wrapped.
     */
    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootLayout = FrameLayout(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // Initialize SwipeRefreshLayout
        swipeRefreshLayout = SwipeRefreshLayout(requireContext()).apply {
            setOnRefreshListener(this@SwipeRefreshFragment)
        }
        // The container is passed only so the subclass can read layout parameters. The returned
        // root is not attached here; the fragment manager attaches it.
        swipeRefreshLayout?.addView(createContentView(inflater, container))
        swipeRefreshLayout?.setOnChildScrollUpCallback(this@SwipeRefreshFragment)

        rootLayout.addView(
            swipeRefreshLayout,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        return rootLayout
    }

    /**
     * Returns false by default; override in the concrete class to change it.
     */
    override fun canChildScrollUp(parent: SwipeRefreshLayout, child: View?): Boolean {
        // The check passes through canChildScrollUp(layout) to canScrollUp, which returns false by
        // default. That makes the layout treat content as scrolled to the top, so any pull down
        // can start a refresh; return true from canScrollUp while a list is not at its top.
        return canChildScrollUp(parent)
    }

    open fun canChildScrollUp(layout: SwipeRefreshLayout): Boolean = canScrollUp(layout)

    open fun canScrollUp(layout: SwipeRefreshLayout?): Boolean = false

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        onViewCreatedCompat(view, savedInstanceState)
    }

    /** The screens' own setup once the view exists. */
    open fun onViewCreatedCompat(view: View, savedInstanceState: Bundle?) {
    }

    fun beginRefresh() {
        swipeRefreshLayout?.isRefreshing = true
        // Setting isRefreshing from code does not notify the listener, so onRefresh is called
        // directly; the subclass must call endRefresh to hide the spinner.
        onRefresh()
    }

    fun endRefresh() {
        swipeRefreshLayout?.isRefreshing = false
    }

    override fun onResume() {
        super.onResume()
        if (ViewEffects.isFeatureEnabled()) {
            // Re-shows a root that onStop or setMenuVisibility hid.
            view?.takeIf { it.visibility != View.VISIBLE }
                ?.apply {
                    visibility = View.VISIBLE
                }
        }
    }

    final override fun onStart() {
        super.onStart()
        if (ViewEffects.isFeatureEnabled()) {
            view?.takeIf { it.visibility != View.VISIBLE }
                ?.apply {
                    visibility = View.VISIBLE
                }
        }
    }

    final override fun onStop() {
        super.onStop()
        if (ViewEffects.isFeatureEnabled()) {
            view?.takeIf { it.visibility == View.VISIBLE }
                ?.apply {
                    visibility = View.GONE
                }
        }
    }

    /**
     * Hiding happens only when the menu becomes invisible. Becoming visible again does not re-show
     * the view; onStart and onResume do that. Calls made before the view exists find view null and
     * change nothing.
     */
    final override fun setMenuVisibility(isVisibleToUser: Boolean) {
        super.setMenuVisibility(isVisibleToUser)
        if (ViewEffects.isFeatureEnabled()) {
            view?.takeIf { it.visibility == View.VISIBLE && !isVisibleToUser }
                ?.apply {
                    visibility = View.GONE
                }
        }
    }

    /**
     * Empty by default, so the spinner stays visible after a pull unless a subclass calls
     * endRefresh.
     */
    override fun onRefresh() {
    }
}
