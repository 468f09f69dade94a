/*
 * Base fragment for a search screen: onCreateView inflates the binding, onViewReady attaches the
 * subclass's adapter, builds the empty-result view and listens for debounced queries, and
 * onDestroyView drops the binding. Each query is stored in currentQuery, resets the views through
 * refreshViewState and goes to the subclass's onQueryChanged. updateResultState then shows either
 * the list or the empty-result view, depending on whether the adapter holds items. Because of
 * every binding!!, these methods must run between onCreateView and onDestroyView.
 */
package app.search

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import errors.DefaultErrorHandler
import app.fileutil.ShimmerPlaceholder
import app.vallavex.VallaVexHandler
import app.media.MediaUtils
import app.model2.BaseLazyFragment
import app.prefs.ViewUtils
import app.scheduler.util.AbstractSetOperations
import app.typeface.SharedHelpers
import app.ui.empty.EmptyViewBuilder
import app.ui.empty.FastScrollHelper
import bitmaps.ThemeUtils
import com.google.android.play.core.appupdate.d_2
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentSearchBaseBinding
import musicplayer.musicapp.playmusic.mp3player.ui.scan.SongScanActivity
import strings.StringDecoder

abstract class SearchFragmentBase() : BaseLazyFragment() {
    @JvmField
    var binding: FragmentSearchBaseBinding? = null

    /**
     * Holds the empty-result view built in onViewReady, with its image, no-videos message and scan
     * button. It stays null if the fragment had no context at that point, and the visibility
     * toggles below then skip it.
     */
    @JvmField
    var progressView: FrameLayout? = null

    /**
     * Shown by refreshViewState while a query is pending and hidden again by updateResultState.
     */
    @JvmField
    var emptyView: FastScrollHelper? = null

    /**
     * Lazy, so createAdapter runs once per fragment instance and the same adapter is reattached
     * when the view is recreated.
     */
    val adapter by lazy { createAdapter() }

    var currentQuery = ""

    final override fun onViewReady(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val recyclerView = binding!!.recyclerView
        recyclerView.adapter = adapter

        val context = getContext()
        if (context != null) {
            val progressDrawable = context.getDrawable(R.drawable.ic_placeholder_empty_progress)
            val undrawnDrawable = context.getDrawable(R.drawable.ic_placeholder_corporate_violence)
            val icon: Drawable?
            if (undrawnDrawable != null) {
                // mutate() gives this drawable its own state, so the theme tint does not carry
                // over to other users of the same resource.
                icon = undrawnDrawable.mutate()
                icon.setTint(
                    ThemeUtils.getDefaultThemeColor(
                        context
                    )
                )
            } else {
                icon = null
            }
            val viewContext = view.context
            val builder = EmptyViewBuilder(viewContext)
            // icon is null here when the second resource failed to load.
            builder.setImage(ViewUtils.mergeDrawables(progressDrawable, icon))
            builder.setMessageText(
                getString(R.string.no_videos_text),
                MediaUtils.getFragmentDimenPx(R.dimen.default_padding, this)
            )
            val width = d_2.r(34)
            // Clicking the button opens the song scan screen from the clicked view's context and
            // then logs an event.
            builder.addButton(
                R.drawable.ic_fab_video_scan,
                R.string.scan,
                width
            ) { it ->
                startActivity(
                    Intent(
                        it.context,
                        SongScanActivity::class.java
                    )
                )
                SharedHelpers.logEvent(
                    StringDecoder.i("", ""),
                    StringDecoder.i("", "")
                )
            }
            this.progressView = builder.rootView
        }
        val viewContext2 = view.context
        emptyView = FastScrollHelper(viewContext2)
        val vto = recyclerView.viewTreeObserver

        // Layout 完成的时候监听
        vto.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing itself first makes the wrapping below run once, after the first
                    // layout pass, not on every later one.
                    recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    StringDecoder.i("", "")
                    ShimmerPlaceholder.wrapViewsWithLayout(
                        binding!!.recyclerView,
                        progressView,
                        emptyView,
                        null
                    )
                }
            })

        // Starts in the pending state before any query has arrived.
        refreshViewState()
        val disposable = SearchQueryHolder.createDebouncedFlowable()
            .g(AbstractSetOperations(19))
            .m({ query ->
                val query2 = query as String
                currentQuery = query2
                refreshViewState()
                onQueryChanged(query2)
            }, DefaultErrorHandler.ERROR_CONSUMER)
        StringDecoder.i("", "")
        VallaVexHandler.register(this, disposable)
    }

    abstract fun createAdapter(): RecyclerView.Adapter<*>

    fun refreshViewState() {
        // INVISIBLE keeps the list's layout space while it is hidden.
        binding!!.recyclerView.visibility = View.INVISIBLE
        val progressView = progressView
        if (progressView != null) {
            progressView.visibility = View.GONE
        }
        val emptyView = emptyView
        if (emptyView != null) {
            emptyView.visibility = View.VISIBLE
        }
    }

    abstract fun onQueryChanged(
        query: String
    )

    fun updateResultState() {
        // An empty adapter shows only the empty-result view; otherwise only the list shows.
        if (ShimmerPlaceholder.isAdapterEmpty(adapter)) {
            val progressView = progressView
            if (progressView != null) {
                progressView.visibility = View.VISIBLE
            }
            val emptyView = emptyView
            if (emptyView != null) {
                emptyView.visibility = View.GONE
            }
            binding!!.recyclerView.visibility = View.INVISIBLE
        } else {
            val progressView = progressView
            if (progressView != null) {
                progressView.visibility = View.GONE
            }
            val emptyView = emptyView
            if (emptyView != null) {
                emptyView.visibility = View.GONE
            }
            binding!!.recyclerView.visibility = View.VISIBLE
        }
        // An event is logged only while the fragment is resumed and a non-empty query is set.
        if (this.isResumed && !TextUtils.isEmpty(
                currentQuery
            )
        ) {
            SharedHelpers.logEvent(
                StringDecoder.i("", ""),
                StringDecoder.i("", "")
            )
        }
    }

    public final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSearchBaseBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.rootFrame
    }

    public final override fun onDestroyView() {
        super.onDestroyView()
        // Once the binding is nulled, any later binding!! access in this class throws.
        binding = null
    }

}
