/*
 * Shows genres in a swipe-refresh recycler view, with a header that holds the count and a sort
 * control. Lists arrive by three paths: the lazy first load, a refresh (also started by each
 * backup result), and a sort selection that re-sorts the adapter's current items. The first two
 * paths go through dispatchResult, which fills sortStatus before calling updateGenres. The sort
 * path sets sortStatus itself and sorts a copy off the main thread. Each Rx subscription is
 * registered with VallaVexHandler against this fragment.
 */
package app.genre

import app.backup.BackupEvents
import app.model2.SwipeRefreshFragment
import app.dispatch3.ActionClickListener as SortClickCallback
import app.hidden.ui.ClickHandler
import app.collections2.CollectionUtils3
import app.storage.CoroutineHelper
import app.storage.SongHandler.Companion.logException
import errors.DefaultErrorHandler
import app.functional.ValueConsumer
import app.vallavex.VallaVexHandler
import music.library.AppGlobals
import scheduler.android.MainScheduler
import rx.toSingleResult
import app.schedulers.AppSchedulers
import app.callback.ScrollPositionCallback
import app.fileutil.ShimmerPlaceholder
import app.sort.dialog.SortDialogFragment
import strings.StringDecoder
import app.dispatch4.CallableTask
import app.typeface.SharedHelpers.Companion.logEvent as DoubleAnimationHandler
import app.typeface.SharedHelpers.Companion.logMessage as saveLong
import utils.CommonUtils
import app.loading2.FeatureGate
import app.loading2.PlaceholderView
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.storage.sort.data.SortStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentCommonRecyclerviewBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewShimmerLoadingBinding
import musicplayer.musicapp.playmusic.mp3player.ui.main.IndexFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.rxjava3.internal.operators.flowable.m_2

class GenresFragment : SwipeRefreshFragment(), SortDialogFragment.OnSortSelectedListener {
    /**
     * Built in onViewCreatedCompat. Its shimmer is stopped when the lazy load starts, and its
     * empty state is checked on resume.
     */
    private var shimmerLoader: ShimmerPlaceholder.LoadingViews? = null

    private var headerView: GenreHeaderView? = null

    /**
     * Written from IO coroutines and read by updateGenres. It stays null until the saved status
     * has been read, and dispatchResult checks for that null.
     */
    @JvmField internal var sortStatus: SortStatus? = null

    @get:JvmName("genreAdapterValue")
    private val genreAdapter by lazy { GenreAdapter() }

    fun getGenreAdapter(): GenreAdapter = genreAdapter

    /**
     * Set in createContentView and cleared in onDestroyView, so the non-null assertions below hold
     * only while the view exists.
     */
    private var binding: FragmentCommonRecyclerviewBinding? = null

    override fun onLazyLoad() {
        shimmerLoader?.stopShimmer()
        // When the gate is enabled, no genres are requested on this path.
        if (FeatureGate.isEnabled()) {
            return
        }
        // Results are observed on the main scheduler and dispatched without layout animation.
        AppGlobals.MusicLibraryHolder.instance.loadGenres().subscribeOn(AppSchedulers.getMainThreadScheduler())
            .observeOn(MainScheduler.getMainScheduler())
            .subscribe(accept@{
                dispatchResult(it, false)
            }, ErrorLogConsumer).also { disposable ->
            VallaVexHandler.register(this@GenresFragment, disposable)
        }
    }

    /**
     * Logs load failures through logException and leaves the list unchanged.
     */
    object ErrorLogConsumer : ValueConsumer<Throwable> {
        override fun accept(value: Throwable) {
            logException("ZQ==", "HAURMaTE", value)
        }
    }

    override fun onViewCreatedCompat(view: View, savedInstanceState: Bundle?) {
        binding!!.recyclerView.adapter = genreAdapter
        val recyclerView = binding!!.recyclerView
        val context = view.context
        val placeholder = PlaceholderView(context, null)
        val binding2 = ViewShimmerLoadingBinding.inflate(LayoutInflater.from(context), placeholder, true)
        binding2.recyclerView.adapter = PlaceholderView.PlaceholderAdapter()
        // The placeholder list, with its own adapter, is laid over the real recycler view.
        shimmerLoader = ShimmerPlaceholder.createOverlay(
            recyclerView, placeholder, 2131952380, StringDecoder.decode("", "")
        )
        // The header is added to the adapter as an extra view, and onDestroyView must remove it
        // again.
        headerView = GenreHeaderView(view.context).also {
            it.setOnManagerClickListener(ClickHandler(1, it, this))
            genreAdapter.addHeader(it)
        }
        binding!!.recyclerView.setScrollPositionListener(ScrollPositionCallback(this, 9))
        // The sort click listener is attached only after the saved sort status is read, so the
        // sort control does nothing until then.
        lifecycleScope.launch(Dispatchers.IO) {
            sortStatus = CoroutineHelper.savedSortStatus()
            withContext(Dispatchers.Main) {
                headerView?.setOnSortClickListener(SortClickCallback(this@GenresFragment, 8))
            }
        }
        // Each backup result triggers a full refresh.
        BackupEvents.getResultFlowable().subscribe({ backupObj ->
            requireActivity().lifecycleScope.launch(Dispatchers.IO) {
                onRefresh()
            }
        }, DefaultErrorHandler.CONSUMER)
            .also { disposable ->
                 VallaVexHandler.register(this@GenresFragment, disposable)
            }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = FragmentCommonRecyclerviewBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Refresh failures are dropped, so a failed refresh leaves the current list in place.
     */
    object ErrorIgnoreConsumer : ValueConsumer<Throwable> {
        override fun accept(value: Throwable) {
        }
    }

    /**
     * Runs on the main thread for every path. The app bar scrolls only when at least one genre
     * exists. An empty list disables scrolling and, if the fragment is attached, also logs an
     * event.
     */
    fun updateGenres(genres: List<Genre>, autoscroll: Boolean) {
        // The index key follows the current sort key, or is null when no sort status is known.
        genreAdapter.indexKey = sortStatus?.key
        genreAdapter.setItems(genres)
        headerView?.setCount(genres.size)
        if (autoscroll) {
            binding?.recyclerView?.scheduleLayoutAnimation()
        }
        endRefresh()
        ((parentFragment?.parentFragment as? IndexFragment))?.setAppBarScrollEnabled(genres.isNotEmpty())
        if (genres.isEmpty() && isAdded) {
            DoubleAnimationHandler(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }

    override fun canChildScrollUp(layout: SwipeRefreshLayout): Boolean {
        // Direction -1 checks upward scrolling, so pull-to-refresh starts only at the top of the
        // list.
        return binding!!.recyclerView.canScrollVertically(-1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
         // Detaches the header so the lazily created adapter, which outlives the view, no longer
         // holds it.
         genreAdapter.removeExtraView(headerView)
        headerView = null
    }

    /**
     * Saves the choice, then re-sorts a snapshot of what the adapter already holds. With nothing
     * loaded, it calls beginRefresh on the main thread instead and leaves the sortStatus field as
     * it was.
     */
    override fun onSortSelection(sortStatus: SortStatus) {
        lifecycleScope.launch(Dispatchers.IO) {
            CoroutineHelper.saveSortStatus(sortStatus)
            val items = CollectionUtils3.toList(genreAdapter.items)
            if (items.isEmpty()) {
                withContext(Dispatchers.Main) {
                    beginRefresh()
                }
            } else {
                dispatchSortedGenres(this@GenresFragment, items as List<Genre>, sortStatus)
            }
            DoubleAnimationHandler(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }

    override fun onResume() {
        super.onResume()
        saveLong(StringDecoder.decode("", ""))
        if (shimmerLoader?.isEmptyVisible == true) {
            DoubleAnimationHandler(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }

    override fun onRefresh() {
        // Reloads through m_2 with CallableTask(1) and animates the new layout on success.
        m_2<List<Genre>>(CallableTask(1) as java.util.concurrent.Callable<List<Genre>>).subscribeOn(AppSchedulers.getMainThreadScheduler())
            .toSingleResult("", "")
            .subscribe(
            {
                dispatchResult(it, true)
            },
            ErrorIgnoreConsumer
        ).also { disposable ->
            VallaVexHandler.register(this@GenresFragment, disposable)
        }
    }

    companion object {

        /**
         * Sets the fragment's sort status even for an empty list. It then sorts a copy by the
         * chosen status, with the default status as the extra ordering, and posts the copy to the
         * main thread.
         */
        suspend fun dispatchSortedGenres(
            fragment: GenresFragment,
            items: List<Genre>,
            sortStatus: SortStatus
        ) {
            fragment.sortStatus = sortStatus
            if (items.isEmpty()) {
                return
            }
            val copy = ArrayList(items)
            val arrayOfSortStatus = arrayOf(CoroutineHelper.defaultSortStatus())
            CommonUtils.sortByStatuses(
                copy, Genre::class.java, sortStatus, *arrayOfSortStatus
            )
            withContext(Dispatchers.Main) {
                fragment.updateGenres(copy, false)
            }
        }
    }
}
