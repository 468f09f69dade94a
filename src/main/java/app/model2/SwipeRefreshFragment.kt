package app.model2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.prefs.ViewEffects

abstract class SwipeRefreshFragment : BaseLazyFragment(), SwipeRefreshLayout.f_2,
    SwipeRefreshLayout.e_2 {

    var swipeRefreshLayout: SwipeRefreshLayout? = null

    /**
     * The concrete fragment must implement this to provide the actual content view
     * (e.g., RecyclerView or ViewBinding root) that will be wrapped.
     */
    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View

    final override fun a0(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootLayout = FrameLayout(s0()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // Initialize SwipeRefreshLayout
        swipeRefreshLayout = SwipeRefreshLayout(s0()).apply {
            setOnRefreshListener(this@SwipeRefreshFragment)
        }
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
    override fun d(parent: SwipeRefreshLayout): Boolean {
        return false
    }

    fun beginRefresh() {
        swipeRefreshLayout?.isRefreshing = true
        k()
    }

    fun endRefresh() {
        swipeRefreshLayout?.isRefreshing = false
    }

    override fun j0() {
        super.j0()
        if (ViewEffects.isFeatureEnabled()) {
            J?.takeIf { it.visibility != View.VISIBLE }
                ?.apply {
                    visibility = View.VISIBLE
                }
        }
    }

    final override fun l0() {
        super.l0()
        if (ViewEffects.isFeatureEnabled()) {
            J?.takeIf { it.visibility != View.VISIBLE }
                ?.apply {
                    visibility = View.VISIBLE
                }
        }
    }

    final override fun m0() {
        super.m0()
        if (ViewEffects.isFeatureEnabled()) {
            J?.takeIf { it.visibility == View.VISIBLE }
                ?.apply {
                    visibility = View.GONE
                }
        }
    }

    final override fun x0(isVisibleToUser: Boolean) {
        super.x0(isVisibleToUser)
        if (ViewEffects.isFeatureEnabled()) {
            J?.takeIf { it.visibility == View.VISIBLE && !isVisibleToUser }
                ?.apply {
                    visibility = View.GONE
                }
        }
    }

    override fun k() {
    }
}
