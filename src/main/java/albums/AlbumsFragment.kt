/*
 * Shows the album library as a list with a sort header, a loading placeholder and an empty
 * message. Album lists come from an observable stream on lazy load and from a flowable on
 * pull-to-refresh, and both paths end in fillAlbums, which fills the adapter, updates the header
 * count, stops refreshing and sets whether the parent app bar may scroll. sortStatus is shared
 * state: it is read from storage on the IO dispatcher before the first fill, and replaced when the
 * user picks a sort or a backup result arrives. In those two cases the current adapter items are
 * sorted off the main thread and then refilled on Main. onViewReady builds the header and the
 * overlay, and onDestroyView releases them along with the binding.
 */
package albums

import app.typeface.SharedHelpers
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.AppContextHolder
import app.backup.BackupEvents
import app.model2.SwipeRefreshFragment
import app.dispatch6.BoundFunction
import app.storage.CoroutineHelper
import app.storage.SongHandler
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.datastore.DataStoreHelper
import dev.android.player.framework.storage.sort.data.SortStatus
import disposables.register
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import music.library.AppGlobals
import app.fileutil.ShimmerPlaceholder as LoadingViewHelper
import app.loading2.LoadingCardView
import app.schedulers.AppSchedulers
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentCommonRecyclerviewBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewShimmerLoadingBinding
import musicplayer.musicapp.playmusic.mp3player.ui.main.IndexFragment
import app.loading2.FeatureGate
import app.fileutil.ShimmerPlaceholder
import app.sort.dialog.SortDialogFragment
import app.utils.CommonUtils
import strings.StringDecoder
import app.ui.CallbackAdapter

/**
 * Implements OnSortSelectedListener so the sort dialog reports a choice through onSortSelection.
 */
class AlbumsFragment : SwipeRefreshFragment(), SortDialogFragment.OnSortSelectedListener {
    /**
     * Set in createContentView and cleared in onDestroyView; fillAlbums reads it with ?. so a list
     * that arrives after the view is gone skips the layout animation.
     */
    private var binding: FragmentCommonRecyclerviewBinding? = null
    /**
     * Created once per fragment instance, so it outlives each view; onViewReady adds a new header
     * each time.
     */
    val albumAdapter by lazy { AlbumAdapter() }
    private var sortHeader: AlbumsHeaderView? = null
    private var shimmerController: LoadingViewHelper.LoadingViews? = null
    /**
     * Null until loaded; both data paths load it before their first fill so fillAlbums can take
     * the index key from it.
     */
    internal var sortStatus: SortStatus? = null
    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        binding = FragmentCommonRecyclerviewBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onLazyLoad() {
        // The placeholder is stopped before the early return, so it also stops when
        // FeatureGate.isEnabled() is true and nothing is subscribed.
        shimmerController?.stopShimmer()
        if (FeatureGate.isEnabled()) return
        val observable = AppGlobals.Holder.instance.observeAlbums()
            .subscribeOn(mb.a_2.a())
            .observeOn(Za.a_2.a())
        // Each emitted list starts a coroutine; the subscription is registered so it is disposed
        // with the fragment.
        val disposable = io.reactivex.rxjava3.internal.operators.observable.g_2(observable).m(db.f_2<List<Album>> { albums ->
            lifecycleScope.launch {
                if (sortStatus == null) {
                    sortStatus = withContext(Dispatchers.IO) {
                        CoroutineHelper.getAlbumSortStatus()
                    }
                }
                // false means stream updates replace the list without a layout animation.
                fillAlbums(albums, false)
            }
        }, ErrorLogger)
        register(disposable)
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        binding!!.recyclerView.setAdapter(albumAdapter)
        val recyclerView = binding!!.recyclerView
        val context = view.context
        val shimmer = LoadingCardView(context, null)
        val shimmerBinding = ViewShimmerLoadingBinding.inflate(LayoutInflater.from(context), shimmer, true)
        shimmerBinding.recyclerView.setAdapter(LoadingCardView.LoadingCardAdapter())
        // Ties the placeholder and the empty-state text to the recycler view.
        shimmerController = LoadingViewHelper.createOverlay(recyclerView, shimmer, R.string.txt_album_empty_list, StringDecoder.decode("", ""))
        sortHeader = AlbumsHeaderView(view.context)
        // The header's click listener is attached only after the sort status has been read on IO.
        launchSortHeaderSetup()
        albumAdapter.addHeader(sortHeader)
        binding!!.recyclerView.setScrollPositionListener(CallbackAdapter(this, 6))
        // Each backup result re-sorts the albums already shown, using the sort order read from
        // storage.
        val disposable = BackupEvents.getResultFlowable()
            .subscribe(
                db.f_2<Boolean> {
                    // Re-sort the shown albums with the stored sort order
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        // toList takes a snapshot of the items; the sort runs on IO and
                        // applySortedAlbums switches to Main to refill.
                        applySortedAlbums(albumAdapter.items.toList() as List<Album>, CoroutineHelper.getAlbumSortStatus())
                    }
                },
                fb.a_2.e
            )
        register(disposable)
    }

    private fun launchSortHeaderSetup() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                sortStatus = CoroutineHelper.getAlbumSortStatus()
            }
            sortHeader?.setSortClickListener { BoundFunction(this@AlbumsFragment, 5)(it) }
        }
    }

    public override fun canChildScrollUp(layout: SwipeRefreshLayout): Boolean {
        // Passing -1 tests upward scrolling, so the swipe gesture only refreshes when the list is
        // at its top.
        return binding!!.recyclerView.canScrollVertically(-1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The adapter outlives the view, so the old header is detached from it here.
        albumAdapter.removeExtraView(sortHeader)
        sortHeader = null
    }

    /**
     * Stores the choice under the "All_Album" key, then either re-sorts the current items or, when
     * there are none, starts a refresh on Main to load them.
     */
    override fun onSortSelection(status: SortStatus) {
        lifecycleScope.launch(Dispatchers.IO) {
            val application = AppContextHolder.application
            DataStoreHelper.putSync(application, "All_Album", SongHandler.sortStatusText(application, "context", status, DataStoreHelper))
            val albumObservables = albumAdapter.items
            val albums = albumObservables.toList()
            if (albums.isEmpty()) {
                withContext(Dispatchers.Main) {
                    beginRefresh()
                }
            } else {
                applySortedAlbums(albums as List<Album>, status)
            }
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }

    override fun onResume() {
        super.onResume()
        SharedHelpers.logMessage(StringDecoder.decode("", ""))
        shimmerController?.let { if (it.isEmptyVisible) SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "")) }
    }

    override fun onRefresh() {
        // Refresh path: true makes the refilled list animate.
        val albumsFlowable = io.reactivex.rxjava3.internal.operators.flowable.m_2<List<Album>>(AlbumListSource(0))
            .k(mb.a_2.a())
            .f(Za.a_2.a())
        val disposable = albumsFlowable.g(db.f_2<List<Album>> { albums ->
            lifecycleScope.launch {
                if (sortStatus == null) sortStatus =
                    withContext(Dispatchers.IO) { CoroutineHelper.getAlbumSortStatus() }
                fillAlbums(albums, true)
            }
        }, ThrowableConsumer)
        register(disposable)
    }

    /**
     * The status is stored even for an empty list, so later fills use its key.
     */
    suspend fun applySortedAlbums(
        songs: List<Album>,
        sortStatus: SortStatus,
    ) {
        this.sortStatus = sortStatus
        if (songs.isEmpty()) return
        // Sorts a copy, so the caller's list keeps its order.
        val list = ArrayList(songs)
        CommonUtils.sortByStatuses(list, Album::class.java, sortStatus, CoroutineHelper.fallbackSortStatus())
        withContext(Dispatchers.Main) {
            fillAlbums(list, true)
        }
    }

    fun fillAlbums(
        artists: List<Album>,
        flag: Boolean,
    ) {
        // Null when no sort status has been loaded.
        albumAdapter.indexKey = sortStatus?.key
        albumAdapter.setItems(artists)
        sortHeader?.setCount(artists.size)
        if (flag) binding?.recyclerView?.scheduleLayoutAnimation()
        endRefresh()
        // The index page hosts this fragment two levels up
        val mainFragment = (parentFragment?.parentFragment as? IndexFragment)
        // With an empty list the app bar cannot scroll; with one or more albums it can.
        mainFragment?.setAppBarScrollEnabled(artists.isNotEmpty())
        if (artists.isEmpty() && isAdded) SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    /**
     * Logs errors from the lazy-load stream.
     */
    private object ErrorLogger : db.f_2<Throwable> {
        override fun accept(throwable: Throwable) = SongHandler.logException("ZQ==", "3MYiKSJB", throwable)
    }

    /**
     * Errors from the refresh flowable are dropped.
     */
    private object ThrowableConsumer : db.f_2<Throwable> {
        public override fun accept(throwable: Throwable) = Unit
    }
}
