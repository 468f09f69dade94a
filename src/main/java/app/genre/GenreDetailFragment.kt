/*
 * Shows the songs of one genre in a detail screen. onViewReady puts two header views on top of a
 * SongAdAdapter, builds an empty-list view and calls observeData, which registers three Rx
 * subscriptions with VallaVexHandler against this fragment. One reads the stored sort status, one
 * maps the genre's songs through the repository into AbstractSetOperations, and one hands the raw
 * songs to TaskCallbackHolder. Choosing a sort stores it in sortStatus, writes it to DataStore on
 * the IO dispatcher and reloads the songs once. onDestroyView removes the headers and the data
 * observer, because the adapter lives as long as the fragment rather than the view.
 */
package app.genre

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.AppContextHolder
import app.album.more.ResultQueryTask
import app.dispatch.DispatchTask
import app.dispatch.HashTask
import app.dispatch10.BioAlbumsView
import app.dispatch10.SongsHeaderView
import app.dispatch6.ActionDispatcher
import app.fileutil.ShimmerPlaceholder
import app.handlers.TaggedDispatcher
import app.vallavex.VallaVexHandler
import app.prefs.ViewUtils
import app.rx.RxHelper
import app.ui.rx.ErrorLogger
import app.genre.GenreAlbumsConsumer as AbstractSetOperations
import rx.CommonTransformer as MultiDelegate
import app.schedulers.AppSchedulers
import app.sort.dialog.SortDialogFragment
import app.songs.SongAdAdapter
import app.storage.CoroutineHelper
import app.storage.SongHandler
import app.typeface.SharedHelpers
import app.ui.callback.TaskCallbackHolder
import app.ui.special.BaseDetailFragment
import bitmaps.ThemeUtils
import dev.android.player.framework.datastore.DataStoreHelper
import dev.android.player.framework.storage.sort.data.SortStatus
import io.reactivex.rxjava3.internal.operators.flowable.m_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import music.library.AppGlobals
import music.library.RepositoryMapper
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.advertise.full.PrefAdPolicy
import musicplayer.playmusic.audioplayer.base.databinding.ViewCommonEmptyBuilderBinding
import strings.StringDecoder

class GenreDetailFragment :
    BaseDetailFragment(R.layout.fragment_common_details),
    SortDialogFragment.OnSortSelectedListener {

    /**
     * Both header views are created in onViewReady and set back to null in onDestroyView, so they
     * are null whenever no view exists.
     */
    var songAdapter: SongsHeaderView? = null
    var loadingView: BioAlbumsView? = null
    /**
     * Set by onSortSelection, or read from DataStore by onSongsLoaded the first time songs arrive
     * while it is still null.
     */
    var sortStatus: SortStatus? = null

    /**
     * Falls back to -1 when the fragment has no arguments bundle.
     */
    private val genreId: Long by lazy { arguments?.getLong(StringDecoder.decode("", "")) ?: -1L }

    /** [genreId] as a lazy value, as the Java query task reads it. */
    @JvmField
    val genreIdValue: Lazy<Long> = lazy { genreId }

    /**
     * Lazy and held by the fragment, so each view the fragment creates reuses this same adapter
     * instance.
     */
    val concatAdapter: SongAdAdapter by lazy { SongAdAdapter() }

    /** Follows the song list: with no songs left, the header stops collapsing. */
    val dataState = object : androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            // The binding check keeps disableCollapsingScroll from running when no view exists.
            if (binding != null && concatAdapter.getContentCount() == 0) {
                disableCollapsingScroll()
            }
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // Headers are added in a fixed order: first the loading view, then the songs header.
        loadingView = BioAlbumsView(view.context).apply { concatAdapter.addHeader(this) }
        songAdapter = SongsHeaderView(view.context).apply {
            // Launched in the fragment's lifecycleScope, so the action is cancelled if the
            // fragment is destroyed first.
            lifecycleScope.launch {
                CoroutineHelper.runAction(ActionDispatcher(this@GenreDetailFragment))
            }
            concatAdapter.addHeader(this)
        }
        setRecyclerAdapter(concatAdapter)

        val header1 = view.context.getDrawable(R.drawable.ic_artist_music_item_empty_1)
        // mutate gives this drawable its own state, so the tint does not change other uses of the
        // same resource.
        val header2 =
            view.context.getDrawable(R.drawable.ic_artist_music_item_empty_2)?.mutate()
                ?.apply { setTint(ThemeUtils.getDefaultThemeColor(view.context)) }
        // The empty view is inflated without a parent and then handed to ShimmerPlaceholder as an
        // overlay on recyclerView.
        ViewCommonEmptyBuilderBinding.inflate(LayoutInflater.from(view.context)).apply {
            val drawable = ViewUtils.mergeDrawables(header1, header2)
            icon.apply {
                isVisible = true
                setImageDrawable(drawable)
            }
            message.text = view.context.getString(R.string.txt_found_no_any_songs)
        }.also {
            ShimmerPlaceholder.attachListOverlay(recyclerView, it.root)
        }

        recyclerView

        observeData()
        // Calls PrefAdPolicy's showAdOnSettings extension with this fragment as the receiver.
        with(PrefAdPolicy) { this@GenreDetailFragment.showAdOnSettings() }
    }

    /**
     * getSongsByGenre is queried twice with the same genreId: one stream goes through the
     * repository mapping before it is consumed, and the other is consumed as it arrives.
     */
    fun observeData() {
        // Stored sort status, read off the main thread
        val sortFlowable = RxHelper.wrap(
            m_2(ResultQueryTask(this, 3)).subscribeOn(AppSchedulers.io()), "", ""
        )
        VallaVexHandler.register(
            this,
            sortFlowable.subscribe(TaggedDispatcher(this), ErrorLogger.INSTANCE)
        )
        val repository = AppGlobals.instance
        // Songs of the genre with sorting applied
        VallaVexHandler.register(
            this, repository.getSongsByGenre(genreId)
                .map(RepositoryMapper(repository.repository, 0))
                .map(DispatchTask(13))
                .compose(MultiDelegate(19))
                .subscribe(AbstractSetOperations(this), ErrorLogger.INSTANCE)
        )
        // Unsorted songs of the genre
        VallaVexHandler.register(
            this, repository.getSongsByGenre(genreId)
                .compose(MultiDelegate(19))
                .subscribe(TaskCallbackHolder(this), ErrorLogger.INSTANCE)
        )
    }

    /** The songs header, under the name the genre's loader reads. */
    val selectionView: SongsHeaderView?
        get() = songAdapter

    /**
     * ViewModelProvider(this) scopes the model to this fragment, so repeated calls return the same
     * GenreDetailViewModel until the fragment is destroyed.
     */
    fun detailModel(): GenreDetailViewModel =
        androidx.lifecycle.ViewModelProvider(this)[GenreDetailViewModel::class.java]

    /** The header cover's target, showing [errorRes] when the genre has no cover. */
    fun themedPlaceholder(errorRes: Int): CoverTarget = createCoverTarget(errorRes)

    override fun onDestroyView() {
        super.onDestroyView()
        // The header fields are cleared only after their views are removed from the adapter, so
        // neither the adapter nor the fragment keeps views from the destroyed layout.
        concatAdapter.detachEmptyView(dataState)
        concatAdapter.removeExtraView(loadingView)
        concatAdapter.removeExtraView(songAdapter)
        loadingView = null
        songAdapter = null
    }

    /**
     * Returning false leaves the item to other handlers, so R.id.action_sort_mixed only logs an
     * event here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_sort_mixed -> SharedHelpers.logEvent(
                StringDecoder.decode("", ""), StringDecoder.decode(
                    "", ""
                )
            )
        }
        return false
    }

    override fun onSortSelection(sortStatus: SortStatus) {
        lifecycleScope.launch {
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode(
                "", ""
            ))
            // Setting sortStatus before the reload lets onSongsLoaded use it instead of reading it
            // back from DataStore.
            this@GenreDetailFragment.sortStatus = sortStatus
            // The write runs on Dispatchers.IO, and withContext suspends until it finishes, so the
            // reload below starts only after the new sort is stored.
            withContext(Dispatchers.IO) {
                val application = AppContextHolder.application
                DataStoreHelper.putSync(
                    application,
                    "Genre_Song",
                    SongHandler.encodeSortStatus(application, "context", sortStatus, DataStoreHelper)
                )
            }
            VallaVexHandler.register(
                this@GenreDetailFragment, AppGlobals.instance.getSongsByGenre(genreId).take(1)
                    .compose(MultiDelegate(19))
                    .subscribe(TaskCallbackHolder(this@GenreDetailFragment), ErrorLogger.INSTANCE)
            )
        }
    }

    override fun onPause() {
        super.onPause()

        SharedHelpers.logMessage(StringDecoder.decode("", ""))
    }

    companion object {
        val TAG: String = StringDecoder.decode("", "")
    }
}
