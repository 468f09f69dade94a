/*
 * Base fragment whose toolbar becomes the host's support action bar and whose list reserves bottom
 * space while a song is loaded. onCreateView inflates the binding, installs the toolbar with an up
 * arrow, shifts it down by the status bar height and queues a one-shot layout listener that sizes
 * the collapsing toolbar. onViewCreated sets the title typeface and subscribes to song events, and
 * each event updates the recycler view's bottom margin. The binding is shared state that exists
 * only from onCreateView until onDestroyView, which also detaches the toolbar from the activity.
 */
package app.dorvelio

import android.content.Context
import android.graphics.Typeface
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
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import app.functional.ValueConsumer
import app.vallavex.VallaVexHandler
import app.storage.SongHandler as ExceptionLogger
import app.media.MediaUtils
import app.model2.BaseLazyFragment
import player2.PlaybackEvents
import app.prefs.ScreenUtils
import app.typeface.TypefaceCache
import dev.android.player.framework.data.model.Song
import dev.android.player.widget.index.IndexFastScrollRecyclerView
import io.reactivex.rxjava3.core.BackpressureStrategy
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentBaseDorveLioBinding
import scheduler.android.MainScheduler
import strings.StringDecoder

open class DorveLioFragment : BaseLazyFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding!! reads elsewhere in this
     * class throw outside that window.
     */
    var binding: FragmentBaseDorveLioBinding? = null

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // Converts 8 dp to pixels against the host activity, giving the list a small top gap.
        binding!!.recyclerView.setPadding(0, ScreenUtils.dpToPx(hostActivity, 8f), 0, 0)
    }

    /**
     * Picks the margin from the flag: true gives playing_view_height_H in pixels, false gives 0.
     * It writes that margin only when the parent uses LinearLayout, FrameLayout or
     * ConstraintLayout params; any other params type is left unchanged.
     */
    open fun updateBottomMargin(isVisible: Boolean) {
        val recyclerView: IndexFastScrollRecyclerView = getRecyclerView()

        val margin: Int = if (isVisible) MediaUtils.getFragmentDimenPx(R.dimen.playing_view_height_H, this)
        else 0

        val lp = recyclerView.getLayoutParams()

        if (lp is LinearLayout.LayoutParams) {
            val params = recyclerView.getLayoutParams() as LinearLayout.LayoutParams
            params.bottomMargin = margin
            recyclerView.setLayoutParams(params)
        } else if (lp is FrameLayout.LayoutParams) {
            val params = recyclerView.getLayoutParams() as FrameLayout.LayoutParams
            params.bottomMargin = margin
            recyclerView.setLayoutParams(params)
        } else if (lp is ConstraintLayout.LayoutParams) {
            // ConstraintLayout.LayoutParams extends MarginLayoutParams, so this cast succeeds
            // inside this branch.
            val params = recyclerView.getLayoutParams() as ViewGroup.MarginLayoutParams
            params.bottomMargin = margin
            recyclerView.setLayoutParams(params)
        }
    }

    fun getRecyclerView(): IndexFastScrollRecyclerView {
        val recyclerView: IndexFastScrollRecyclerView = binding!!.recyclerView
        StringDecoder.i("", "")
        return recyclerView
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag the fragment's onCreateOptionsMenu is not invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.base_daily_playlist_menu, menu)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBaseDorveLioBinding
            .inflate(
                inflater, container,
                false
            )
        val activity: FragmentActivity? = getActivity()
        var baseActivity: AppCompatActivity? = null
        // Only an AppCompatActivity host can adopt the toolbar; any other host keeps its own
        // action bar and the up arrow step below is skipped.
        if (activity is AppCompatActivity) {
            baseActivity = activity
        } else baseActivity = null
        if (baseActivity != null) {
            val toolbar: Toolbar = binding!!.toolbar
            baseActivity.setSupportActionBar(toolbar)
        }
        val activity1: FragmentActivity? = getActivity()
        var baseActivity2: AppCompatActivity? = null
        if (activity1 is AppCompatActivity) {
            baseActivity2 = activity1
        } else baseActivity2 = null
        if (baseActivity2 != null) {
            val actionBar: ActionBar? = baseActivity2.getSupportActionBar()
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true)
            }
        }

        val rootView: View = binding!!.root
        // The listener removes itself on its first callback, so the collapsing toolbar is sized
        // once per created view.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
            ToolbarLayoutListener(
                rootView,
                this
            )
        )

        val toolbar: Toolbar = binding!!.toolbar
        val toolbarParams = toolbar.getLayoutParams()
        val mlp = toolbarParams as ViewGroup.MarginLayoutParams
        // The params come from a freshly inflated layout each time, so the status bar height is
        // added once to the XML margin rather than piling up.
        mlp.topMargin += ScreenUtils.statusBarHeight(getContext())
        toolbar.setLayoutParams(mlp)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        val activity: FragmentActivity? = getActivity()
        var baseActivity: AppCompatActivity? = null
        if (activity is AppCompatActivity) {
            baseActivity = activity
        } else baseActivity = null
        if (baseActivity != null) {
            // Without this the activity would keep the toolbar of a destroyed view as its action
            // bar.
            baseActivity.setSupportActionBar(null)
        }
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning false leaves every menu item unconsumed here, so other handlers still get the
        // selection.
        return false
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context: Context? = getContext()
        if (context != null) {
            // The same typeface, possibly null, is applied to both the collapsed and expanded
            // title.
            val typeface: Typeface? =
                TypefaceCache.TypefaceLookup.getCachedTypeface(context, StringDecoder.i("", ""))
            binding!!.collapsingToolbar.setCollapsedTitleTypeface(typeface)
            binding!!.collapsingToolbar.setExpandedTitleTypeface(typeface)
        }

        // LATEST keeps only the newest song if the main thread falls behind, and observeOn moves
        // the margin change onto the main thread where layout params may be edited.
        val onVallaVexScopeView =
            io.reactivex.rxjava3.internal.operators.flowable.f_2(
                PlaybackEvents.songEvents.toFlowable(BackpressureStrategy.LATEST)
            )
                .observeOn(MainScheduler.getMainScheduler())
                .subscribe(
                    ValueConsumer { song: Song? ->
                        val currentSong = song!!

                        // Reserve space at the bottom only while a song is loaded
                        this@DorveLioFragment.updateBottomMargin(currentSong.id > 0L)
                    },
                    ErrorLogger
                )

        StringDecoder.i("", "")
        // The subscription is handed over together with this fragment.
        VallaVexHandler.register(
            this,
            onVallaVexScopeView
        )
    }

    class ToolbarLayoutListener(
        val view: View,
        val fragment: DorveLioFragment
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removed before any work so later layout passes don't resize the toolbar again.
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this)
            val toolbar: Toolbar = fragment.binding!!.toolbar
            val rootInsets: WindowInsetsCompat? = ViewCompat.getRootWindowInsets(toolbar)
            // Below API 30 the height comes from ScreenUtils; from API 30 it is the top inset of
            // the root window insets, or 0 when no insets are available yet.
            val statusBarHeight: Int = if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.R)) {
                ScreenUtils.statusBarHeight(fragment.getContext())
            } else {
                if (rootInsets != null) {
                    val insets = rootInsets.getInsets(1)
                    if (insets != null) insets.top else 0
                } else 0
            }
            // A one-line title picks the shorter height dimen. If that dimen resolves to 56 px and
            // the status bar is 24 px, the height becomes 80 px.
            val isOneLine = ((fragment.binding!!.collapsingToolbar.maxLines == 1))
            val collapsingToolbar = fragment.binding!!.collapsingToolbar

            val clt = collapsingToolbar.getLayoutParams()

            // Requires the collapsing toolbar's parent to be a LinearLayout; any other parent
            // makes this cast throw.
            val layoutParams = clt as LinearLayout.LayoutParams
            if (isOneLine) {
                val toolbarHeight: Int = MediaUtils.getFragmentDimenPx(R.dimen.toolbar_h_one_line, fragment)
                layoutParams.height = toolbarHeight + statusBarHeight
            } else {
                val tallerToolbarHeight: Int = MediaUtils.getFragmentDimenPx(
                    R.dimen.toolbar_h_taller_cover_mini, fragment
                )
                layoutParams.height = tallerToolbarHeight + statusBarHeight
            }
            collapsingToolbar.setLayoutParams(layoutParams)
        }
    }

    /**
     * Forwards each stream error to logException along with two fixed string arguments.
     */
    object ErrorLogger : ValueConsumer<Throwable> {
        override fun accept(err: Throwable) {
            ExceptionLogger.logException(
                "ZQ==",
                "Nu0wwGQy",
                err
            )
        }
    }
}
