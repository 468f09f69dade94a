/*
 * Shows a selection screen over the user's playlists, with a header of smart playlists above them
 * (daily, favorite, recently added, most played, recently played), and runs batch actions on
 * whatever is selected. Selection lives in two places: selectedIds holds checked smart-playlist
 * ids, and selectedPlaylists mirrors the adapter's checked rows through onItemsChanged. Both feed
 * the toolbar title, the select-all header and collectSelectedSongs. Repository streams run on the
 * io scheduler, deliver on the main thread and are bound to the fragment. The full playlist stream
 * passes through searchSubject, which throttles updates before they replace the adapter data.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.manager.playlist

import crash.CrashReporter

import Aa.getDimensionPixelSize

import I9.PhoneUtil
import I9.PluralUtils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator

import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song

import app.recycler.StickyHeaderDecoration

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import player2.MusicPlayer

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch

import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentPlaylistManagerBinding
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainViewModel
import musicplayer.musicapp.playmusic.mp3player.ui.manager.ManagerAdapter
import musicplayer.musicapp.playmusic.mp3player.ui.manager.playlist.PlayListAdapter
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.SmartPlayListView
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.SongPathDialog

import app.ui.listeners.BaseManagerFragment

import app.vallavex.bindTo

import music.library.PlayListRepository

import app.fileutil.IndexScrollHelper

class PlayListManagerFragmentV2 : BaseManagerFragment(), ManagerAdapter.OnItemsChangedListener<PlayList> {

    /**
     * Non-null only between onCreateView and onDestroyView, and every binding!! access below
     * assumes that window.
     */
    private var binding: FragmentPlaylistManagerBinding? = null

    val viewModel by viewModels<MainViewModel>()

    /**
     * Built on the first getAdapter call and given this fragment, which implements the
     * items-changed callback.
     */
    val adapter: Lazy<PlayListAdapter> = lazy { PlayListAdapter(this) }
    /**
     * Ids of checked smart-playlist entries; this class only ever adds or removes the daily id.
     * The count is added to selectedPlaylists for the title and the select-all check.
     */
    val selectedIds = mutableSetOf<Long>()
    /**
     * Replaced wholesale in onItemsChanged with the adapter's current selection, never edited
     * piecemeal.
     */
    val selectedPlaylists = mutableListOf<PlayList>()
    val disposables = CompositeDisposable()
    /**
     * Carries each new list of user playlists from the repository to the adapter, so bursts of
     * updates can be throttled in one place.
     */
    private val searchSubject = PublishSubject.create<List<PlayList>>()

    /**
     * The smart-playlist header in manage mode; it stays null until onViewCreated builds it.
     */
    var manageAdapter: SmartPlayListView? = null

    override fun onResume() {
        super.onResume()
        // Re-enables the menu, but updateTitleAndActions switches it off again when nothing is
        // selected.
        setHasOptionsMenu(true)
        updateTitleAndActions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = binding!!.toolbar
        hasOwnToolbar = true
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
        (activity as? AppCompatActivity)?.apply {
            supportActionBar?.apply {
                setDisplayShowTitleEnabled(false)
                setDisplayHomeAsUpEnabled(true)
            }
        }
        // Keep the toolbar below the status bar
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.toolbar) { v, insets ->
            val statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            // Pushes the toolbar down by the status-bar height on each inset pass.
            v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                this.topMargin = statusBar.top
            }
            // Returning CONSUMED stops the insets from reaching views below the toolbar.
            WindowInsetsCompat.CONSUMED
        }
        if (PhoneUtil.isTabletInLandscape(view.context)) {
            binding!!.toolbar
                .setPadding(0, 0, getDimensionPixelSize(2131165806, this), 0)
        }

        // 悬浮标题栏选择
        binding!!.header.setOnCheckedListener {
            // Checking the header calls selectAll with the full row count, and unchecking calls it
            // with 0; with 7 rows, checking calls selectAll(7).
            if (it) {
                getAdapter().selectAll(getAdapter().dataList.size)
            } else {
                getAdapter().selectAll(0)
            }
        }
        (binding!!.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        manageAdapter = SmartPlayListView(requireContext(), 0).apply {
            isManageMode = true
        }

        // Runs before any selection exists, so the title shows the zero count and the menu is
        // hidden.
        updateTitleAndActions()
        // The position argument is ignored, so every check change in the header adds or removes
        // the daily id.
        manageAdapter?.setSmartPlaylistCheckListener { position, checked ->
           if (checked) {
               selectedIds.add(PlayList.SPECIAL_ID_DAILY_PLAYLIST)
           } else {
              selectedIds.remove(PlayList.SPECIAL_ID_DAILY_PLAYLIST)
           }
            updateTitleAndActions()
            updateSelectAllState()
        }
        // The header must be added before the adapter is attached to the list below.
        getAdapter().addHeaderView(manageAdapter)

        binding!!.recyclerView.adapter = getAdapter()

        // One decoration serves three roles: item decoration, touch listener and scroll listener.
        // Its click listener does nothing.
        val headerDecoration = StickyHeaderDecoration()
        headerDecoration.headerId = 2131362229
        headerDecoration.setOnHeaderClickListener { _ ->
        }
        binding!!.recyclerView.addItemDecoration(headerDecoration)
        binding!!.recyclerView.addOnItemTouchListener(headerDecoration)
        binding!!.recyclerView.addOnScrollListener(headerDecoration.scrollListener)
        IndexScrollHelper.attach(binding!!.recyclerView)

        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed and
        // never writes into a stale header.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.dorveLio.songs.collect { songs ->
                manageAdapter?.setDailySongs(songs)
            }
        }

        // The four smart-playlist streams follow one pattern: load on io, then push the songs into
        // the matching header slot on the main thread.
        val repository = PlayListRepository.instance
        repository.observePlayListSongs(PlayList.SPECIAL_ID_FAVORITE, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ songs ->
                manageAdapter?.setFavoriteSongs(songs)
            }, { throwable ->
                handleError(throwable)
            })
            .bindTo(this)
        repository.observeRecentlyAdded()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ songs ->
                manageAdapter?.setRecentlyAddedSongs(songs)
            }, { throwable ->
                handleError(throwable)
            })
            .bindTo(this)

        // The argument 100 is passed to both the most-played and recently-played queries.
        repository.observeMostPlayed(100)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ songs ->
                manageAdapter?.setMostPlayedSongs(songs)
            }, { throwable ->
                handleError(throwable)
            })
            .bindTo(this)

        repository.observeRecentlyPlayed(100)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ songs ->
                manageAdapter?.setRecentlyPlayedSongs(songs)
            }, { throwable ->
                handleError(throwable)
            })
            .bindTo(this)
        // throttleLast emits only the newest list in each 300 ms window. If lists arrive at 10,
        // 120 and 250 ms, only the third reaches the adapter.
        searchSubject
                .throttleLast(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ playlists ->
                    getAdapter().dataList = playlists
                    // The row count may have changed, so the select-all state is recomputed after
                    // each data swap.
                    updateSelectAllState()
            },{ throwable -> handleError(throwable) })
            .bindTo(this)

        // distinctUntilChanged drops a list equal to the previous one before PlayListsMapper runs.
        repository.observeAllPlayLists(false, false)
            .distinctUntilChanged()
            .map(PlayListsMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ playlists ->
                searchSubject.onNext(playlists)
        }, { error ->
                handleError(error)
            })
            .bindTo(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribed in onCreate, before any view exists. Each distinct playlist list goes to the
        // view model's checkAllPlaylist, and errors go to ErrorLogger.
        PlayListRepository.instance.observePlayLists(false)
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ playlists ->
                viewModel.checkAllPlaylist(playlists)
            }, ErrorLogger)
            .bindTo(this)
    }

    override fun onFirstMenuItemSelected() {
        // Gathers the selected songs on io, maps them to file paths and shows them in
        // SongPathDialog.
        Flowable.fromCallable { collectSelectedSongs() }
            .map(PlayListPathMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { paths: List<String> ->
                SongPathDialog.show(
                    requireActivity().supportFragmentManager,
                    paths,
                    null
                )
            }
            .bindTo(this)
    }

    override fun onSecondMenuItemSelected() {
        // Plays the deduplicated selection as one queue from the ids produced by SongIdMapper.
        Flowable.fromCallable { collectSelectedSongs() }
            .map(SongIdMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { ids ->
                MusicPlayer.playAll(
                   context,
                    ids.toLongArray(), 0L, IdType.NA)
            }
            .bindTo(this)
    }

    override fun onMenuExtrasCreated(menu: Menu, menuInflater: MenuInflater) {
        super.onMenuExtrasCreated(menu, menuInflater)
        // Passes true only when no smart-playlist id is selected; updateTitleAndActions makes the
        // same call.
        setPlaybackActionEnabled(selectedIds.isEmpty())
    }

    override fun onThirdMenuItemSelected() {
        // Delete needs a host activity and at least one user playlist; smart ids alone return
        // here.
        val hostActivity = (activity as? AppCompatActivity) ?: return
        if (selectedPlaylists.isEmpty()) {
            return
        }

        // No schedulers are set, so the callable runs on the calling thread. Only emissions that
        // pass DeleteConfirmedFilter reach the consumer, and the chain is bound to the activity,
        // not the fragment.
        Flowable.fromCallable(DeletePlayListCallable(hostActivity, this))
            .filter(DeleteConfirmedFilter)
            .subscribe(DeletePlayListConsumer(this))
            .bindTo(hostActivity)
    }

    override fun onFourthMenuItemSelected() {
        // Hands both the gathered songs and the selected playlists to PlayListActionHelper.
        Flowable.fromCallable { collectSelectedSongs() }
            .map(FourthActionMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { songs ->
                PlayListActionHelper.handle(
                    requireActivity(),
                    songs,
                    selectedPlaylists
                )
            }
            .bindTo(this)
    }

    override fun onFifthMenuItemSelected() {
        Flowable.fromCallable { collectSelectedSongs() }
            .map(FifthActionMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FifthActionConsumer(this))
            .bindTo(this)
    }

    /**
     * Called by the adapter whenever its checked rows change. The title and the select-all header
     * are refreshed from the new list.
     */
    override fun onItemsChanged(list: List<PlayList>) {
        selectedPlaylists.clear()
        selectedPlaylists.addAll(list)
        updateTitleAndActions()
        updateSelectAllState()
    }

    fun updateSelectAllState() {
        // Total counts the adapter rows plus every smart entry. With 4 rows, all are selected only
        // when the two selection counts sum to 4 + SMART_PLAYLIST_COUNT.
        val totalCount = getAdapter().dataList.size + PlayList.SMART_PLAYLIST_COUNT
        val selectedListCount = selectedPlaylists.size + selectedIds.size
        // Check if all items are selected
        val isAllSelected = selectedListCount == totalCount
        binding!!.header.setSelectedAll(isAllSelected)
    }

    /**
     * Called inside fromCallable on the io thread by the menu actions, so it reads both selection
     * collections off the main thread.
     */
    fun collectSelectedSongs(): ArrayList<Song> {
        val selectedSongs: ArrayList<Song> = ArrayList()
        for (id in selectedIds) {
            if (id == PlayList.SPECIAL_ID_DAILY_PLAYLIST){
                // Daily songs come from the view model's current value, and a null value adds
                // nothing.
                val dailySongs = viewModel.dorveLio.songs.value
                selectedSongs.addAll(dailySongs ?: emptyList())
            }else{
                selectedSongs.addAll(PlayListRepository.instance.getPlayListSongs(id))
            }
        }
        for (playlist in selectedPlaylists) {
            selectedSongs.addAll(PlayListRepository.instance.getPlayListSongs(playlist.id))
        }
        // distinctBy keeps the first song seen for each id, so a song in two selected playlists
        // appears once.
        return selectedSongs.distinctBy { it.id } as ArrayList<Song> // 去重
    }

    /**
     * Forces the lazy adapter into existence on first use.
     */
    fun getAdapter(): PlayListAdapter = adapter.value

    /** The playlists this page manages, read when the caller waits for them. */
    fun loadPlaylists(): List<PlayList> = PlayListRepository.instance.observeAllPlayLists(false, false).blockingFirst()

    /**
     * Returns the same instance as getAdapter.
     */
    fun requireAdapter(): PlayListAdapter = getAdapter()

    /** The smart playlists header above the list. */
    val headerView: SmartPlayListView?
        get() = manageAdapter

    /** The user's playlists as they come in; the list shows the latest at most every 300 ms. */
    @Suppress("UNCHECKED_CAST")
    val playlistsSubject: PublishSubject<MutableList<PlayList?>>
        get() = searchSubject as PublishSubject<MutableList<PlayList?>>

    /**
     * Inflated without attaching to the container; the fragment machinery adds the returned root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPlaylistManagerBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    fun updateTitleAndActions() {
        // The title uses the combined count; 2 smart entries and 3 playlists give quantity 5.
        val playListSize: Int = selectedIds.size + selectedPlaylists.size
        val title = PluralUtils.getQuantityString(context, 2131820547, playListSize)
        binding!!.toolbar.title = title
        // With nothing selected the options menu is removed entirely.
        if (playListSize == 0) {
            setHasOptionsMenu(false)
        } else {
            setHasOptionsMenu(true)
            setPlaybackActionEnabled(selectedIds.isEmpty())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the streams collected in disposables before the binding is dropped.
        disposables.dispose()
        this.binding = null
    }

    fun handleError(throwable: Throwable) {
        throwable.message
    }

    companion object {
        /**
         * Static entry point that forwards to the instance handleError.
         */
        @JvmStatic
        fun handleError(fragment: PlayListManagerFragmentV2, throwable: Throwable) = fragment.handleError(throwable)
    }

    /**
     * Sends errors from the onCreate playlist stream to CrashReporter with fixed tag strings.
     */
    object ErrorLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            CrashReporter.report("ZQ==", "XIVf6Q40", throwable)
        }
    }

    /**
     * Maps songs to their paths in the same order, for the path dialog.
     */
    object PlayListPathMapper : Function<List<Song>, List<String>> {
        override fun apply(songs: List<Song>): List<String> {
           return songs.map { s ->
                s.path
            }
        }

    }
    /**
     * Maps songs to their ids in order; the player receives these as a long array.
     */
    object SongIdMapper : Function<List<Song>, List<Long>> {
        override fun apply(songs: List<Song>): List<Long> {
            return songs.map { s ->
                s.id
            }
        }

    }
}
