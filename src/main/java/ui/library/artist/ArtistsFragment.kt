/*
 * Shows the library's artists in a swipe-to-refresh list with a sort header and a shimmer loading
 * overlay. Artists arrive from the library stream on lazy load, unless FeatureGate is enabled, or
 * from LibraryLoadTask on refresh. Each result goes to DispatchResultCoroutine in the lifecycle
 * scope, with a flag that is true only for refresh loads. Sorting goes through applySortAndLoad,
 * which records sortStatus, sorts a copy and hands it to ApplySortAndUpdateUiCoroutine. Whenever
 * the backup result stream emits, sortStatus is compared with the stored status and the list is
 * re-sorted if they differ. binding and headerView exist only between createContentView and
 * onDestroyView.
 */
package ui.library.artist

import app.dispatch4.ClickActionListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.AppContextHolder
import app.backup.BackupEvents
import app.model2.SwipeRefreshFragment
import callbacks.ErrorCallbacks
import app.collections2.CollectionUtils3
import app.coroutines.CoroutineLauncher
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.datastore.DataStoreHelper
import dev.android.player.framework.storage.sort.data.SortStatus
import dispatch.IoDispatcher
import app.vallavex.VallaVexHandler as DisposableRegistry
import app.functional.ValueConsumer
import app.typeface.SharedHelpers
import music.library.MusicLibraryHolder
import app.cache.getLifecycleScope
import app.loading2.FeatureGate
import app.loading2.LoadingGridView
import app.scheduler.util.AbstractSetOperations
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentCommonRecyclerviewBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewShimmerLoadingBinding
import musicplayer.musicapp.playmusic.mp3player.ui.main.IndexFragment
import app.bootstrap.MusicComponentFactory
import app.schedulers.AppSchedulers
import app.callback.ScrollPositionCallback as ScrollPositionListener
import app.fileutil.ShimmerPlaceholder
import app.fileutil.ShimmerPlaceholder.LoadingViews
import app.sort.dialog.SortDialogFragment
import sorting.SortHelper
import app.storage.CoroutineHelper
import app.storage.SongHandler
import strings.StringDecoder
import app.dispatch6.LibraryLoadTask
import threading.BackgroundDispatchers
import utils.CommonUtils

class ArtistsFragment : SwipeRefreshFragment(), SortDialogFragment.OnSortSelectedListener {

    /**
     * Set in createContentView and cleared in onDestroyView, so each !! use assumes the view
     * currently exists.
     */
    var binding: FragmentCommonRecyclerviewBinding? = null

    /**
     * Built on first access and kept for the fragment's whole life, so onDestroyView must detach
     * the header from it.
     */
    val adapterLazy = lazy(MusicComponentFactory(7)) as Lazy<ArtistAdapter>
    val adapter: ArtistAdapter by adapterLazy
    var headerView: ArtistHeaderView? = null
    /**
     * Last applied sort. It stays null until the background read in onViewCreatedCompat or a sort
     * selection sets it.
     */
    var sortStatus: SortStatus? = null
    internal var loadingController: LoadingViews? = null

    /**
     * The shimmer is stopped before any load starts. When FeatureGate is enabled, no load is
     * started here.
     */
    override fun onLazyLoad() {
        loadingController?.stopShimmer()
        if (!FeatureGate.isEnabled()) {
            val disposable = MusicLibraryHolder.Holder.instance.artists()
                .map(AbstractSetOperations(19))
                .subscribe({ items ->
                    CoroutineLauncher.launch(getLifecycleScope(this), block = { DispatchResultCoroutine(this@ArtistsFragment, items as List<Artist>, false).run() })
                }, ErrorLogger)
            // Registering against the fragment ties the subscription's disposal to it rather than
            // leaving it open.
            DisposableRegistry.register(this, disposable)
        }
    }

    override fun onViewCreatedCompat(view: View, bundle: Bundle?) {
        binding!!.recyclerView.adapter = adapter

        // Loading overlay shown over the list until the artists are loaded.
        val context = view.context
        val loadingView = LoadingGridView(context, null)
        val shimmerBinding = ViewShimmerLoadingBinding.inflate(LayoutInflater.from(context), loadingView, true)
        shimmerBinding.recyclerView.adapter = LoadingGridView.LoadingGridAdapter()
        // The overlay covers the list while loading and also serves as the empty state. onResume
        // reads its isEmptyVisible.
        loadingController = ShimmerPlaceholder.createOverlay(
            binding!!.recyclerView,
            loadingView,
            R.string.txt_album_empty_list,
            StringDecoder.decode("", ""),
        )

        headerView = ArtistHeaderView(view.context)
        // The stored sort status is read off the main thread. The sort click listener is attached
        // only after that read, so the sort button has no action until sortStatus is known.
        CoroutineLauncher.launch(getLifecycleScope(this)) {
            CoroutineLauncher.withContext(BackgroundDispatchers.Default) {
                sortStatus = CoroutineHelper.currentSortStatus()
            }
            headerView?.setSortClickListener(ClickActionListener(this@ArtistsFragment, 6))
        }

        // The header is added right away, before the background sort read above has finished.
        adapter.addHeader(headerView)

        binding!!.recyclerView.setScrollPositionListener(
            ScrollPositionListener(this, 4)
        )

        // Re-sort the list when the stored sort order no longer matches the shown one.
        val disposable = BackupEvents.getResultFlowable()
            .subscribe(ValueConsumer<Boolean> {
                // This uses the view's lifecycle scope, so the check stops once the view is
                // destroyed even though the subscription is tied to the fragment.
                CoroutineLauncher.launch(getLifecycleScope(viewLifecycleOwner), BackgroundDispatchers.Default) {
                    val currentStatus = CoroutineHelper.currentSortStatus()
                    // sortStatus is still null before the first read. An emission at that point
                    // therefore counts as a mismatch and re-sorts with the current status.
                    if (sortStatus != currentStatus) {
                        // The adapter's items are copied so sorting never reorders the list the
                        // adapter is showing.
                        val songs = CollectionUtils3.copyOf(adapter.items)
                        applySortAndLoad(this@ArtistsFragment, songs as List<Artist>, currentStatus)
                    }
                }
            }, ErrorCallbacks.DEFAULT_ERROR_HANDLER)
        DisposableRegistry.register(this, disposable)
    }

    override fun createContentView(inflater: LayoutInflater, viewGroup: ViewGroup?): View {
        val fragmentCommonRecyclerviewBinding = FragmentCommonRecyclerviewBinding.inflate(inflater, viewGroup, false)
        this.binding = fragmentCommonRecyclerviewBinding
        return fragmentCommonRecyclerviewBinding.rootView
    }

    /**
     * Pushes a loaded list into the adapter and header, then ends the refresh spinner and enables
     * app-bar scrolling only when the list has items.
     */
    fun showArtists(items: List<Artist>, isContentLoad: Boolean) {
        // The adapter is given the key of the current sort. The key is null while sortStatus is
        // unset.
        adapter.indexKey = sortStatus?.key
        adapter.setItems(items)
        headerView?.setCount(items.size)

        // The layout animation runs only when isContentLoad is true.
        if (isContentLoad) {
            binding?.recyclerView?.scheduleLayoutAnimation()
        }

        endRefresh()

        (parentFragment?.parentFragment as? IndexFragment)?.setAppBarScrollEnabled(items.isNotEmpty())

        if (items.isEmpty()) {
            // The empty-list event is logged only while the fragment is attached.
            if (isAdded) {
                CommonUtils.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
        }
    }

    /**
     * Direction -1 asks about upward scrolling. Swipe-to-refresh therefore starts only when the
     * list is already at its top.
     */
    override fun canChildScrollUp(swipeRefreshLayout: SwipeRefreshLayout): Boolean =
        binding!!.recyclerView.canScrollVertically(-1)

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null

        // The adapter outlives the view, so the header must be removed here, or the old header
        // view would stay attached to it.
        adapter.removeExtraView(headerView)
        headerView = null
    }

    /**
     * Saves the chosen sort first, then re-sorts what is shown. If nothing is shown yet, it starts
     * a full refresh instead, since there are no items to sort.
     */
    override fun onSortSelection(status: SortStatus) {
        CoroutineLauncher.launch(getLifecycleScope(this), BackgroundDispatchers.Default) {
            // The choice is written synchronously under the key "All_Artist" while on the
            // background dispatcher.
            DataStoreHelper.putSync(
                AppContextHolder.application,
                "All_Artist",
                SongHandler.sortStatusText(
                    AppContextHolder.application,
                    "context",
                    status,
                    DataStoreHelper
                )
            )
            val songs = CollectionUtils3.copyOf(adapter.items)
            if (songs.isEmpty()) {
                CoroutineLauncher.withContext(IoDispatcher) {
                    beginRefresh()
                }
            } else {
                applySortAndLoad(this@ArtistsFragment, songs as List<Artist>, status)
            }

            CommonUtils.logEvent(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
    }

    override fun onResume() {
        super.onResume()

        CommonUtils.logMessage(StringDecoder.decode("", ""))
        // The empty-state event is logged only when the overlay's empty view is currently visible.
        if (loadingController?.isEmptyVisible == true) {
            CommonUtils.logEvent(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
    }

    override fun onRefresh() {
        // Refresh loads run on the io scheduler. Their errors go to ErrorSink, which does nothing
        // with them, unlike ErrorLogger in onLazyLoad.
        val artists = app.rx.RxHelper.wrap(
            io.reactivex.rxjava3.internal.operators.flowable.m_2(LibraryLoadTask(1)).subscribeOn(AppSchedulers.io()),
            "",
            ""
        )
        val disposable = artists.subscribe(
            { items ->
                CoroutineLauncher.launch(getLifecycleScope(this), block = { DispatchResultCoroutine(this@ArtistsFragment, items as List<Artist>, true).run() })
            }, ErrorSink
        )
        DisposableRegistry.register(this, disposable)
    }

    companion object {
        // Stores the sort status, then sorts a copy of the items and hands it on for display.
        suspend fun applySortAndLoad(fragment: ArtistsFragment, items: List<Artist>, sortStatus: SortStatus) {
            // The status is stored before the empty check, so a sort chosen while the list is
            // empty is still remembered.
            fragment.sortStatus = sortStatus

            if (items.isEmpty()) {
                return
            }

            val copy = ArrayList(items)
            // The default sort status is passed as an extra status alongside the chosen one.
            SortHelper.sortByStatuses(copy, Artist::class.java, sortStatus, arrayOf(CoroutineHelper.defaultSortStatus()))
            // The sorted copy is passed on for the adapter update, so the caller's list keeps its
            // original order.
            CoroutineLauncher.withContext(IoDispatcher) { ApplySortAndUpdateUiCoroutine(fragment, copy as ArrayList<Artist>).run() }
        }
    }
}
