/*
 * Base fragment for list screens with a collapsing toolbar. It inflates the layout, installs the
 * toolbar as the activity's action bar and pushes the toolbar below the status bar. A one-shot
 * global layout listener then sets the header height once insets are known. A subscription to song
 * events keeps space free below the list whenever the current song id is positive. The binding
 * exists only from onCreateView to onDestroyView, so every member that reads it works only in that
 * window.
 */
package app.ui.special

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.model2.BaseLazyFragment
import app.prefs.ScreenUtils
import disposables.DisposableBinder
import app.typeface.TypefaceCache
import app.ui.special.dp
import dev.android.player.widget.index.IndexFastScrollRecyclerView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import io.reactivex.rxjava3.core.BackpressureStrategy
import musicplayer.playmusic.audioplayer.base.R
import musicplayer.playmusic.audioplayer.base.databinding.FragmentBaseToolbarSpecialListBinding
import player2.PlaybackEvents
import scheduler.android.MainScheduler

open class BaseToolbarSpecialListFragment : BaseLazyFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. Members that dereference it throw
     * outside that window.
     */
    var binding: FragmentBaseToolbarSpecialListBinding? = null
    /**
     * Shortcut to the list inside the binding, with the same lifetime rule.
     */
    val recyclerView: IndexFastScrollRecyclerView get() = binding!!.recyclerView

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // Gives the list an 8 dp top padding, converted to pixels with the host activity.
        binding!!.recyclerView.setPadding(0,
                ScreenUtils.dp2px(hostActivity, 8f), 0, 0)
    }

    /**
     * Turns on the collapsing title and shows the given string resource. The view must already
     * exist.
     */
    fun setToolbarTitle(@StringRes titleRes: Int) {
        binding!!.collapsingToolbar.apply {
            isTitleEnabled = true
            title = getString(titleRes)
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment's onCreateOptionsMenu is not called.
        setHasOptionsMenu(true)
    }

    final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fragment_songs, menu)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBaseToolbarSpecialListBinding.inflate(inflater, container, false)

        val actionBarActivity = activity
        if (actionBarActivity is AppCompatActivity) {
            // Only AppCompat hosts get the toolbar as their action bar. The up arrow below is
            // skipped for other hosts.
            actionBarActivity.setSupportActionBar(binding!!.toolbar)
        }
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The listener removes itself after its first run, so the header is sized only once per
        // view.
        binding!!.root.viewTreeObserver.addOnGlobalLayoutListener(ToolbarInsetsListener(binding!!.root, this))

        // Update toolbar top margin for status bar
        val toolbar = binding!!.toolbar
        val layoutParams = toolbar.layoutParams as ViewGroup.MarginLayoutParams
        // Adds the status bar height to the margin from the layout, e.g. 0 + 63 px = 63 px.
        // ToolbarInsetsListener later overwrites this value.
        layoutParams.topMargin = layoutParams.topMargin + ScreenUtils.getStatusBarHeight(context)
        toolbar.layoutParams = layoutParams

        return binding!!.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        (activity as? AppCompatActivity)?.setSupportActionBar(null)
        // After this, any binding!! access throws until the view is created again.
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning false leaves every item for the activity or other handlers.
        return false
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let {
            // One cached typeface serves both the collapsed and the expanded title.
            val typeface = TypefaceCache.TypefaceLookup.getCachedTypeface(it, "Manrope-Bold")
            binding!!.collapsingToolbar.apply {
                setCollapsedTitleTypeface(typeface)
                setExpandedTitleTypeface(typeface)
            }
        }
        // The subscription is tied to this fragment by DisposableBinder. LATEST keeps only the
        // newest song event when the main thread falls behind.
        DisposableBinder.bind(this, PlaybackEvents.songEvents.toFlowable(BackpressureStrategy.LATEST)
                .onBackpressureLatest()
                .observeOn(MainScheduler.getMainScheduler())
                .subscribe({
                    // An id above zero counts as a current song and gives a 56 dp bottom margin.
                    // An id of zero or below resets the margin to 0.
                    val hasQueueNotEmpty = it.id > 0
                    recyclerView.let {
                        (if (it.parent is ConstraintLayout) it.parent as View else it)
                    }.let {
                        val bottomMargin = if (hasQueueNotEmpty) 56.dp else 0
                        // Each branch sets bottomMargin and then reassigns layoutParams, which
                        // makes the view request a new layout.
                        when (it.layoutParams) {
                            is LinearLayout.LayoutParams -> {
                                (it.layoutParams as LinearLayout.LayoutParams).apply {
                                    this.bottomMargin = bottomMargin
                                    it.layoutParams = this
                                }
                            }
                            is FrameLayout.LayoutParams -> {
                                (it.layoutParams as FrameLayout.LayoutParams).apply {
                                    this.bottomMargin = bottomMargin
                                    it.layoutParams = this
                                }
                            }
                            else -> {
                                (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                                    this.bottomMargin = bottomMargin
                                    it.layoutParams = this
                                }
                            }
                        }
                    }
                }, { it.printStackTrace() }))
    }

    /**
     * Runs once after the first layout and sizes the toolbar and its collapsing container from the
     * status bar inset.
     */
    class ToolbarInsetsListener(val view: View, val fragment: BaseToolbarSpecialListFragment) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val insets = ViewCompat.getRootWindowInsets(fragment.binding!!.toolbar)
            // On API 30 and up, the top inset comes from the root window insets, or 0 when none
            // are attached. Older versions use ScreenUtils' value.
            val statusBarHeight =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                insets?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
            } else {
                ScreenUtils.getStatusBarHeight(fragment.context)
            }
            fragment.binding!!.toolbar.layoutParams = (fragment.binding!!.toolbar.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Replaces the margin set in onCreateView rather than adding to it.
                topMargin = statusBarHeight
            }
            // A single-line collapsing title is taken as landscape. The header is then 132 dp
            // instead of 160 dp, and either height grows by the status bar, e.g. 160 dp + 63 px.
            val isLandscapeMode = fragment.binding!!.collapsingToolbar.maxLines == 1
            fragment.binding!!.collapsingToolbar.apply {
                if (isLandscapeMode) {
                    // Both branches cast to LinearLayout.LayoutParams, so the collapsing toolbar
                    // must sit directly in a LinearLayout.
                    layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                        height = 132.dp + statusBarHeight
                    }
                } else {
                    layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                        height = 160.dp + statusBarHeight
                    }
                }
            }
        }
    }
}
