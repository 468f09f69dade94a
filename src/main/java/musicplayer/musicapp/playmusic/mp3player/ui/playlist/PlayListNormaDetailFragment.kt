/*
 * Shows one user playlist's songs in a list under a header, with an empty view, drag-to-reorder, a
 * sort dialog and menu actions. onViewReady builds the header, the drag decoration and the empty
 * view, subscribes to playing-song events and to the playlist's own record, then calls loadSongs.
 * Every subscription is registered with VallaVexHandler against this fragment. sortStatus is
 * shared by the sort dialog, the menu and saveMovedSong, and playList must be loaded before the
 * menu, the add-songs button or the count posts do anything.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import analytics.EventTracker
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ui.special.BaseDetailFragment
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.storage.sort.data.SortStatus
import app.ui.empty.EmptyViewBuilder
import app.ads.PlayListCountTask
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.ui.manager.AddSongToPlaylistActivity
import musicplayer.musicapp.playmusic.mp3player.ui.manager.ListManagerActivity
import app.fileutil.ShimmerPlaceholder
import player2.PlaybackEvents
import app.recycler.ItemDragDecoration
import app.vallavex.VallaVexHandler
import app.vallavex.EventBus
import app.dispatch6.EventDispatcher
import app.dispatch6.MultiCallable
import app.handlers.CallbackAdapter
import app.media.ActionDispatcher
import app.media3.KindedHolder
import app.auth.ResultCallbackAdapter
import app.library.db.PlaylistRepository
import app.prefs.ViewUtils
import app.ui.special.LoadErrorLogger
import dev.android.player.framework.data.model.Song
import app.songs.SongAdAdapter
import app.sort.dialog.SortDialogFragment
import sort.SortOptionProvider
import app.storage.CoroutineHelper
import strings.StringDecoder
import bitmaps.ThemeUtils
import java.io.Serializable

class PlayListNormaDetailFragment : BaseDetailFragment(), SortDialogFragment.OnSortSelectedListener {

    /**
     * Read lazily, so requireArguments throws if the fragment is used without arguments. The JVM
     * getter name is changed so it does not clash with the explicit getPlayListId() below; the
     * same holds for songAdapter and getSongAdapter().
     */
    @get:JvmName("playListIdValue")
    private val playListId by lazy { requireArguments().getLong(StringDecoder.decode("", "")) }
    @get:JvmName("songAdapterValue")
    private val songAdapter by lazy { SongAdAdapter() }
    /**
     * Null until a sort is chosen, or until the sort menu item loads the saved one; saveMovedSong
     * persists it only when it is set.
     */
    var sortStatus: SortStatus? = null
    /**
     * Holds a drawable resource id, the same drawable the empty view shows.
     */
    val coverSize = lazy { R.drawable.ic_video_create_400px }

    var emptyView: EmptyViewBuilder? = null
    var headerView: PlaylistHeaderView2? = null
    /**
     * Set inside the observePlaylist stream before its id filter, so it can hold a record with id
     * <= 0 that the header never shows.
     */
    var playList: PlayList? = null

    companion object {
        val TAG = StringDecoder.decode("", "")

        /** The playlist is known now: the options menu shows its items. */
        fun onPlayListLoaded(fragment: PlayListNormaDetailFragment) {
            fragment.activity?.invalidateOptionsMenu()
        }
    }

    fun getPlayListId(): Long = playListId

    fun getSongAdapter(): SongAdAdapter = songAdapter

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        headerView = PlaylistHeaderView2(view.context).apply {
            // Header menu taps go through the same handler as the options menu; the lambda answers
            // false whatever the item.
            setMenuItemClick { item ->
                onOptionsItemSelected(item)
                return@setMenuItemClick false
            }
        }
        songAdapter.addHeader(headerView!!)
        songAdapter.canDrag = true
        songAdapter.notifyDataSetChanged()
        if (songAdapter.canDrag) {
            // drag a song row to move it in the playlist
            ItemDragDecoration().also {
                it.headerId = R.id.header_layout
                it.listener = ResultCallbackAdapter(this, 0)
                recyclerView.addItemDecoration(it)
                recyclerView.addOnItemTouchListener(it)
                recyclerView.addOnScrollListener(it.scrollListener)
            }
        }

        // A long secondary header text is cut in the middle, so both its start and its end stay
        // visible.
        binding!!.headerSecondary.ellipsize = TextUtils.TruncateAt.MIDDLE
        setRecyclerAdapter(songAdapter)

        val emptyDrawable = view.context.getDrawable(R.drawable.ic_video_create_400px)

        // mutate() gives this drawable its own state, so the theme tint does not change other
        // drawables loaded from ic_girl.
        val girl = view.context.getDrawable(R.drawable.ic_girl)?.mutate()?.apply {
            setTint(ThemeUtils.getDefaultThemeColor(view.context))
        }
        emptyView = EmptyViewBuilder(view.context).apply {
            setImage(ViewUtils.mergeDrawables(emptyDrawable, girl))
            setMessageResId(R.string.empty_playlist_message)

            this.addButton(
                R.drawable.ic_add_32dp,
                R.string.add_song2playlist,
                com.google.android.play.core.appupdate.d_2.r(46)
            ) { v: View ->
                with(activity as? AppCompatActivity ?: return@addButton null) {
                    val space = playList ?: return@with
                    AddSongToPlaylistActivity.start(this, space.id, false)
                }
            }
        }

        // the empty view keeps room for the playing bar while a song is loaded
        val spacer = ActionDispatcher(this, 10)
        // LATEST keeps only the newest pending song when the main thread falls behind, so the
        // spacer always gets the current song.
        VallaVexHandler.register(
            this, PlaybackEvents.songEvents.toFlowable(BackpressureStrategy.LATEST)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ song -> spacer.accept(song) }, LoadErrorLogger)
        )

        // distinctUntilChanged drops repeated equal records; errors are only printed, and after an
        // error the header stops updating.
        PlaylistRepository.observePlaylist(view.context, playListId)
            .distinctUntilChanged()
            .map { space -> space.also { this.playList = it } }
            .filter { it.id > 0 }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ space ->
                headerView?.setData(space)
            }, { it.printStackTrace() })
            .also { VallaVexHandler.register(this, it) }

        // The first load runs without animation; only a new sort order reloads with animate set to
        // true.
        loadSongs(false)
    }

    /** Loads the playlist's songs off the main thread; [PlayListSongsLoaded] shows them. */
    fun loadSongs(animate: Boolean) {
        val loader = MultiCallable(this, 5)
        // Emits once per subscription; a null result fails the !! and reaches LoadErrorLogger as
        // an error.
        val songs = Flowable.fromCallable { loader.call()!! }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Both branches load the same way and differ only in the subscriber that receives the
        // songs.
        val disposable = if (animate) {
            songs.subscribe(KindedHolder(this, 5), LoadErrorLogger)
        } else {
            songs.subscribe(CallbackAdapter(this, 10), LoadErrorLogger)
        }
        VallaVexHandler.register(this, disposable)
    }

    fun showEmptyView() {
        val builder = emptyView ?: return
        // The empty view is attached only while it has no parent, so repeated calls do not add it
        // twice; collapsing scroll is turned off on every call.
        if (builder.rootView.parent == null) {
            ShimmerPlaceholder.attachIndexOverlay(
                recyclerView, builder.rootView
            )
        }
        disableCollapsingScroll()
    }

    /** Keeps the order after a drag: the playlist's songs in the adapter's order, sorted by hand from now on. */
    suspend fun saveMovedSong(from: Int, to: Int) {
        val list = playList ?: return
        // The new order is read from the adapter on the calling thread, before the switch to IO;
        // filterIsInstance skips the header and any non-song rows.
        val songs = songAdapter.items.filterIsInstance<Song>()
        val status = sortStatus
        withContext(Dispatchers.IO) {
            PlaylistRepository.reorderSongs(list, songs)
            if (status != null) {
                CoroutineHelper.saveSortStatus(playListId, status)
            }
        }
    }

    override fun onSortSelection(status: SortStatus) {
        // The sort status is saved on IO and that save finishes before the count is posted and
        // loadSongs starts.
        lifecycleScope.launch {
            EventTracker.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            this@PlayListNormaDetailFragment.sortStatus = status

            withContext(Dispatchers.IO) {
                CoroutineHelper.saveSortStatus(
                    playListId,
                    status
                )
            }
            playList?.also {
                // The count is built from the rows shown before the reload.
                EventBus.post(PlayListCountTask(it, songAdapter.items.filterIsInstance<Song>()))
            }
            loadSongs(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Posts the count again each time the screen resumes, but only once the playlist has
        // loaded.
        playList?.also {
            EventBus.post(PlayListCountTask(it, songAdapter.items.filterIsInstance<Song>()))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventTracker.logMessage(StringDecoder.decode("", ""))
    }

    /**
     * Answers false for every item, including the ones handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.m_tab_qu -> {
                EventTracker.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                with(activity as? AppCompatActivity ?: return false) {
                    // Without subscribeOn, fromCallable runs PlaylistAddTask on the thread that
                    // subscribes, here the main thread. The method returns false early if there is
                    // no AppCompatActivity or no playlist.
                    Flowable.fromCallable(
                        PlaylistAddTask(
                            this,
                            playList ?: return false
                        )
                    )
                        .subscribe()
                        .also { VallaVexHandler.register(this@PlayListNormaDetailFragment, it) }
                }
            }
            R.id.m_tab_scroll_top -> {
                EventTracker.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                val intent = Intent(context, ListManagerActivity::class.java)
                // The playlist goes in as a Serializable extra and may be null if it has not
                // loaded yet.
                intent.putExtra(StringDecoder.decode("", ""), playList as Serializable?)
                intent.putExtra(StringDecoder.decode("", ""), 0)
                context?.startActivity(intent)
            }
            // This item is only logged.
            R.id.m_tab_to_edit -> {
                EventTracker.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
            R.id.m_menu_boot -> {
                lifecycleScope.launch {
                    // A sort status is loaded from storage only the first time; after that, the
                    // dialog opens with the status already in memory.
                    if (sortStatus == null) {
                        val status = withContext(Dispatchers.IO) {
                            CoroutineHelper.loadSortStatus(playListId)
                        }
                        EventDispatcher(this@PlayListNormaDetailFragment, 3).invoke(status)
                    }
                    EventTracker.logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    SortDialogFragment.show(
                        parentFragmentManager, sortStatus,
                        SortOptionProvider(), this@PlayListNormaDetailFragment
                    )
                }
            }
        }
        return false
    }

}
