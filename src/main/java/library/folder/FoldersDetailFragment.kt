/*
 * Shows the songs of one folder in a list with a header view and an empty-state view. On view
 * creation the fragment wires its lazily created adapter (reached through beginRefresh) with the
 * header and the directory, then registers a request for the folder's songs whose consumer hands
 * each list to onFolderSongsLoaded. That method reads the folder-song sort status on the IO
 * dispatcher the first time it runs, then gives the adapter the sort key and the items. A sort
 * choice from the dialog replaces that status, saves it, and starts a ScanTask whose result goes
 * to ActionHandler. onDestroyView detaches the header and activity from the adapter, which
 * outlives each view.
 */
package library.folder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.AppContextHolder
import app.bootstrap.ComponentFactory
import app.changes.ChangeListener
import app.dispatch10.SongsHeaderView
import app.dispatch6.ProviderFactory
import app.dispatch6.ScanTask
import app.empty.EmptyViewBinder
import app.functional.ValueConsumer
import app.vallavex.VallaVexHandler
import app.lyrics.ActionHandler
import app.prefs.ViewUtils
import app.rx.toSingleResult
import app.scheduler.util.AbstractSetOperations
import app.schedulers.AppSchedulers
import app.songs.SongAdAdapter
import app.sort.dialog.SortDialogFragment
import app.storage.CoroutineHelper
import app.storage.SongHandler
import app.typeface.SharedHelpers
import app.ui.special.BaseToolbarListFragment as BaseFragment
import bitmaps.ThemeUtils
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.datastore.DataStoreHelper
import dev.android.player.framework.storage.sort.data.SortStatus
import io.reactivex.rxjava3.internal.operators.flowable.m_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import music.library.MusicLibraryHolder
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.advertise.full.PrefAdPolicy
import musicplayer.playmusic.audioplayer.base.databinding.ViewCommonEmptyBuilderBinding
import strings.StringDecoder

/**
 * Implementing OnSortSelectedListener lets the sort dialog deliver the chosen status to
 * onSortSelection.
 */
class FoldersDetailFragment : BaseFragment(), SortDialogFragment.OnSortSelectedListener {

    /**
     * Resolved on first access and may be null; a null directory gives an empty toolbar title and
     * a null song path.
     */
    internal val directoryLazy: Lazy<Directory?> = lazy(ProviderFactory(this, 8)) as Lazy<Directory?>

    /**
     * Created once per fragment and kept across view recreation, so per-view state is removed from
     * it in onDestroyView.
     */
    private val adapter: Lazy<SongAdAdapter> = lazy(ComponentFactory(8)) as Lazy<SongAdAdapter>

    /**
     * Recreated in each onViewCreatedCompat and set to null in onDestroyView, so callers use safe
     * calls.
     */
    private var headerAdapter: SongsHeaderView? = null

    // Loaded on first use in onFolderSongsLoaded, replaced in onSortSelection
    lateinit var sortStatus2: SortStatus

    override fun onViewCreatedCompat(view: View, bundle: Bundle?) {
        viewBinding!!.toolbar.setTitle(directoryLazy.value?.name ?: "")
        val context = view.context
        headerAdapter = SongsHeaderView(context)
        // Runs in the fragment's lifecycleScope, so observation is cancelled when the fragment's
        // lifecycle ends.
        lifecycleScope.launch {
            CoroutineHelper.observeChanges(ChangeListener(this@FoldersDetailFragment, 5))
        }
        // The header and source are set before the adapter is attached to the RecyclerView, so the
        // first layout already includes them.
        beginRefresh().addHeader(headerAdapter)
        headerAdapter?.setFromSource(directoryLazy.value)
        beginRefresh().setSource(directoryLazy.value)
        viewBinding!!.recyclerView.adapter = beginRefresh()
        val emptyIcon = view.context.getDrawable(R.drawable.ic_empty_no_songs)
        var sortIcon = view.context.getDrawable(R.drawable.big_sort_ic)
        // mutate() gives this drawable its own state, so tinting it does not recolor other uses of
        // the same resource.
        sortIcon = sortIcon?.mutate()?.apply {
            setTint(ThemeUtils.getDefaultThemeColor(view.context))
        }
        val context2 = view.context
        val binding: ViewCommonEmptyBuilderBinding =
            ViewCommonEmptyBuilderBinding.inflate(LayoutInflater.from(context2))
        binding.icon.apply {
            visibility = View.VISIBLE
            // The empty-state icon is the no-songs icon merged with the tinted sort icon.
            setImageDrawable(ViewUtils.mergeDrawables(emptyIcon, sortIcon))
        }
        binding.message.text = context2.getString(R.string.music_no_added_music_tips)
        EmptyViewBinder.setEmptyView(getRecyclerView(), binding.root)
        // Songs are requested for the directory's path; results go to onFolderSongsLoaded without
        // animation and failures go to ErrorConsumer.
        VallaVexHandler.register(
            this,
            MusicLibraryHolder.instance.getFolderSongs(directoryLazy.value?.path)
            .g(AbstractSetOperations(19))
            .m(ValueConsumer<List<Song>> {
                onFolderSongsLoaded(it, false)
            }, ErrorConsumer))
        with(PrefAdPolicy) { this@FoldersDetailFragment.showAdOnList() }
    }

    /**
     * Each call launches in lifecycleScope; the sort status is read from storage only while
     * sortStatus2 is uninitialized, so later calls reuse the cached or newly selected value.
     */
    internal fun onFolderSongsLoaded(songs: List<Song>, animate: Boolean) {
        lifecycleScope.launch {
            if (!::sortStatus2.isInitialized) {
                sortStatus2 = withContext(Dispatchers.IO) {
                    CoroutineHelper.getFolderSongSortStatus()
                }
            }
            // The adapter receives the current sort key before the new items are set.
            beginRefresh().indexKey = sortStatus2.key
            beginRefresh().setItems(songs)
            beginRefresh().bindActivity(activity)
            // Only callers passing true get the layout animation; the initial load passes false.
            if (animate) {
                getRecyclerView().scheduleLayoutAnimation()
            }
            headerAdapter?.setData(songs)
        }
    }

    /**
     * Returns the lazily created adapter, building it on the first call; every later call gets the
     * same instance.
     */
    fun beginRefresh(): SongAdAdapter {
        return adapter.value
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the header and clearing the reference keeps the long-lived adapter from holding
        // a view from the destroyed layout.
        beginRefresh().removeExtraView(headerAdapter)
        headerAdapter = null
        // Undoes the bindActivity done on each song load.
        beginRefresh().unbindActivity(activity)
    }

    /**
     * Only the folder-sort item is logged; returning false leaves the item to normal menu
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuFolderSort) {
            SharedHelpers.logEvent(StringDecoder.i("", ""), StringDecoder.i("", ""))
        }
        return false
    }

    override fun onSortSelection(status: SortStatus) {
        lifecycleScope.launch {
            SharedHelpers.logEvent(StringDecoder.i("", ""), StringDecoder.i("", ""))
            // The in-memory status is replaced first, so a later onFolderSongsLoaded uses the new
            // key without reading storage.
            sortStatus2 = status
            // The formatted status is written under "Folder_Song" with putSync on the IO
            // dispatcher, keeping the write off the main thread.
            withContext(Dispatchers.IO) {
                val application = AppContextHolder.application
                DataStoreHelper.putSync(
                    application,
                    "Folder_Song",
                    SongHandler.sortStatusText(
                        application,
                        "context",
                        status,
                        DataStoreHelper
                    )
                )
            }
            // A ScanTask for this fragment is given the IO scheduler and passed through
            // toSingleResult; its result goes to ActionHandler, its errors to ErrorLogger, and the
            // handle is registered with the fragment.
            m_2(ScanTask(this@FoldersDetailFragment, 2)).k(
                AppSchedulers.io()
            ).toSingleResult("", "")
                .g(ActionHandler(this@FoldersDetailFragment, 8), app.ui.rx.ErrorLogger.INSTANCE).also {
                    VallaVexHandler.register(this@FoldersDetailFragment, it)
                }
        }
    }

    override fun onResume() {
        super.onResume()
        SharedHelpers.logMessage(StringDecoder.i("", ""))
    }

    /**
     * Used as the error handler for the folder-song request and logs the throwable through
     * SongHandler.
     */
    val ErrorConsumer: ValueConsumer<Throwable?> = object : ValueConsumer<Throwable?> {
        override fun accept(th: Throwable?) {
            SongHandler.logException("BzA=", "bDyuUYbZ", th!!)
        }
    }

    companion object {
        /**
         * Built through StringDecoder when the companion object is first accessed.
         */
        val TAG: String = StringDecoder.i("", "")

        /** The argument that holds the folder shown. */
        val ARGS_DIRECTORY_KEY: String = StringDecoder.decode("", "")
    }
}
