/*
 * Builds a custom upgrade snackbar on the nearest suitable ancestor of a view and ties its display
 * to a fragment's lifecycle. attach registers one InnerImpl per fragment, both as a lifecycle
 * observer and as the ShowCallback stored in observers. Callers then invoke show(), which displays
 * the snackbar at once if the fragment is resumed. Otherwise it records the request in
 * pendingShows, and onResume replays it. Pausing or destroying dismisses and drops the snackbar,
 * so the next show builds a fresh one whose action button calls
 * UpgradeCheckerProxy.completeUpdate.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.model2.BaseLazyFragment as BaseFragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.UpgradeLayoutSnackbarBinding
import app.media.MediaUtils

object UpgradeSnackBar {

    /**
     * Per-owner flag for a show requested while not resumed; show sets it true and onResume clears
     * it to false after showing.
     */
    val pendingShows = HashMap<LifecycleOwner, Boolean>()
    /**
     * Keyed by fragment; attaching the same fragment again replaces the stored callback.
     */
    val observers = HashMap<LifecycleOwner, ShowCallback>()

    /**
     * Throws IllegalArgumentException when no CoordinatorLayout or FrameLayout exists on the path
     * from the view to the root.
     */
    fun createSnackbar(view: View): Snackbar {
        val context = view.context
        // Walk up the hierarchy to find a parent the snackbar can attach to
        var current: View? = view
        var parent: ViewGroup? = null
        // Stops at the first CoordinatorLayout or the content frame. Any other FrameLayout is
        // remembered but the search continues, so the outermost one wins. Example: view in
        // FrameLayout A in FrameLayout B, with neither being content, gives parent B.
        do {
            if (current is CoordinatorLayout) {
                parent = current
                break
            }
            if (current is FrameLayout) {
                if (current.id == android.R.id.content) {
                    parent = current
                    break
                }
                parent = current
            }
            val viewParent: ViewParent? = current?.parent
            // Ends the walk when the parent is not a View, such as the window root.
            current = if (viewParent is View) viewParent else null
        } while (current != null)
        if (parent == null) {
            throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
        }
        val parentContext = parent.context
        val inflater = LayoutInflater.from(parentContext)
        // Pick the content layout depending on the theme's snackbar style attributes
        val attributes = parentContext.obtainStyledAttributes(intArrayOf(com.google.android.material.R.attr.snackbarButtonStyle, com.google.android.material.R.attr.snackbarTextViewStyle))
        val firstResId = attributes.getResourceId(0, -1)
        val secondResId = attributes.getResourceId(1, -1)
        attributes.recycle()
        val contentLayout = inflater.inflate(
            if (firstResId != -1 && secondResId != -1) 2131558740 else 2131558471,
            parent,
            false
        ) as SnackbarContentLayout
        val snackbar = Snackbar.make(parent, "", Snackbar.LENGTH_INDEFINITE)
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        (snackbarLayout.getChildAt(0) as SnackbarContentLayout).messageView.text = ""
        snackbar.duration = -2
        // Inflated with the original view's context, which is also the context passed to
        // completeUpdate.
        val inflate = UpgradeLayoutSnackbarBinding.inflate(LayoutInflater.from(view.context))
        inflate.iconImage.setOnClickListener { snackbar.dismiss() }
        inflate.actionButton.setOnClickListener {
            snackbar.dismiss()
            UpgradeCheckerProxy.completeUpdate(context)
        }
        (snackbarLayout.findViewById<View>(R.id.snackbar_text) as TextView?)?.visibility = View.INVISIBLE
        val params = snackbarLayout.layoutParams
        // Left and right get the same margin and the bottom gets its own; this applies only when
        // the params support margins.
        if (params is ViewGroup.MarginLayoutParams) {
            val marginParams = params as ViewGroup.MarginLayoutParams
            marginParams.setMargins(
                MediaUtils.getDimenPx(context, 2131165449),
                0,
                MediaUtils.getDimenPx(context, 2131165449),
                MediaUtils.getDimenPx(context, 2131165583)
            )
        }
        // Bottom-centred placement is set for either parent type; other param types keep their
        // gravity.
        if (params is CoordinatorLayout.LayoutParams) {
            val coordinatorLayoutParams = params as CoordinatorLayout.LayoutParams
            coordinatorLayoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        } else if (params is FrameLayout.LayoutParams) {
            val coordinatorLayoutParams = params as FrameLayout.LayoutParams
            coordinatorLayoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        }
        // Zero padding and a transparent background leave the added layout as the only visible
        // content.
        snackbarLayout.setPadding(0, 0, 0, 0)
        // Reassigns the params so the margin and gravity changes take effect.
        snackbarLayout.layoutParams = params
        snackbar.animationMode = 1
        snackbarLayout.setBackgroundColor(Color.TRANSPARENT)
        snackbarLayout.addView(inflate.root)
        return snackbar
    }

    fun attach(fragment: BaseFragment, view: View) {
        val observer = InnerImpl(view)
        fragment.lifecycle.addObserver(observer)
        observers[fragment] = observer
    }

    class InnerImpl(val view: View) : DefaultLifecycleObserver, ShowCallback {
        /**
         * Set by onCreate, which the lifecycle also delivers when the observer is added late; show
         * before that throws because the property is uninitialised.
         */
        lateinit var owner: LifecycleOwner
        var snackbar: Snackbar? = null

        override fun onStart(owner: LifecycleOwner) {}

        override fun onCreate(owner: LifecycleOwner) {
            this.owner = owner
        }

        /**
         * The request is not re-queued, so a snackbar visible at pause does not return on resume
         * unless show is called again.
         */
        override fun onPause(owner: LifecycleOwner) {
            snackbar?.dismiss()
            snackbar = null
        }

        override fun onResume(owner: LifecycleOwner) {
            // A missing key yields null, which fails the == true check, so nothing shows.
            if (pendingShows[owner] == true) {
                if (snackbar == null) {
                    snackbar = createSnackbar(view)
                }
                snackbar?.show()
                pendingShows[owner] = false
            }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            snackbar?.dismiss()
            snackbar = null
            // Stops further callbacks for this destroyed owner.
            owner.lifecycle.removeObserver(this)
        }

        override fun show() {
            // Outside RESUMED, the request is deferred to onResume instead of being shown on a
            // fragment that is not visible.
            if (this.owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                if (snackbar == null) {
                    snackbar = createSnackbar(view)
                }
                snackbar?.show()
            } else {
                pendingShows[owner] = true
            }
        }

        override fun onStop(owner: LifecycleOwner) {}
    }

    interface ShowCallback {
        fun show()
    }
}
