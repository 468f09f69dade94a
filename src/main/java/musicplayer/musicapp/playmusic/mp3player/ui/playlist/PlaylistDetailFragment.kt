/*
 * Shows one playlist's songs under a header and adapts titles, empty screen, drag support and menu
 * items to the playlist id. The built-in ids for top tracks, recently played and last added map
 * straight to fixed PlayList objects. Any other id, favorite included, loads its PlayList on an IO
 * thread. Separately, the songs stream from MusicRepository into the adapter and header, and each
 * emission refreshes the menu. showPlaylist stores the PlayList; onPause and the add action skip
 * their work until it is set, and menu updates wait until onPrepareOptionsMenu has captured the
 * menu.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import analytics.EventTracker
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.AppContextHolder
import bitmaps.ThemeUtils
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import app.dispatch6.DispatchSupplier
import app.ui.empty.EmptyViewBuilder
import app.playlist.search.LazyAdapterFactory
import app.ui.helpers.CallbackAdapter2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.Serializable
import app.vallavex.EventBus
import app.vallavex.VallaVexHandler
import logging.ErrorLogger
import mappers.SongListMapper
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.ui.manager.AddSongToPlaylistActivity
import musicplayer.musicapp.playmusic.mp3player.ui.manager.ListManagerActivity
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import app.fileutil.ShimmerPlaceholder
import app.album.more.QueryTask
import app.recycler.ItemDragDecoration
import report.BackupReport
import music.library.MusicRepository
import app.songs.SongAdAdapter
import app.ui.special.BaseToolbarSpecialListFragment
import strings.StringDecoder
import app.ads.PlayListCountTask
import attrs.AttrUtils
import app.prefs.ViewUtils

class PlaylistDetailFragment : BaseToolbarSpecialListFragment() {

    /**
     * Created on first access; onViewReady installs it on the RecyclerView, and every emission of
     * the song stream replaces its items.
     */
    val adapter: SongAdAdapter by lazy(LazyAdapterFactory(8))

    /**
     * Captured in onPrepareOptionsMenu so updateMenuVisibility can toggle items; while null,
     * visibility updates are skipped.
     */
    private var menu: Menu? = null

    @JvmField
    var headerView: SpecialPlaylistHeaderView? = null

    /**
     * Set only by showPlaylist; it stays null until the built-in object is chosen or the
     * background query delivers one.
     */
    private var playList: PlayList? = null

    /**
     * Makes the song-count log in the songs subscriber fire once per fragment; onResume re-logs
     * the count only after this is true.
     */
    private var hasLoggedSongCount = false

    // Id of the playlist shown by this fragment
    val playlistId: Long by lazy {
        // Computed once on first read, then compared with the PlayList special ids to pick the
        // title, song source, empty-screen button and menu items.
        DispatchSupplier(this, 9).invoke() as Long
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // Setup header view
        headerView = SpecialPlaylistHeaderView(view.context)
        // The header is registered before any data arrives, so later setData and setDataSongs
        // calls update a view that is already in the list.
        adapter.addHeader(headerView!!)

        // Sets up the adapter and RecyclerView
        binding!!.recyclerView.apply {
            adapter = this@PlaylistDetailFragment.adapter
        }

        // Prepare special empty screen
        val builder = EmptyViewBuilder(view.context).apply {
            val vector = view.context.getDrawable(2131755155)
            // Only the second drawable is mutated before tinting, so the tint does not spread to
            // other users of that drawable's shared state; the two are then layered into one
            // image.
            val vector2 = view.context.getDrawable(2131755154)?.mutate()?.apply {
                setTint(ThemeUtils.getDefaultThemeColor(view.context))
            }
            setImage(ViewUtils.mergeDrawables(vector, vector2))

            setMessageResId(2131952385)
            // Only the favorite playlist gets an action button on the empty screen; it opens the
            // song picker for this playlist id.
            if (playlistId == PlayList.SPECIAL_ID_FAVORITE) {
                addButton(
                    AttrUtils.applyThemeAttribute(
                        ThemeManager.currentTheme,
                        AppContextHolder.context.resources.newTheme(),
                        true,
                        2130969098,
                        true
                    ).resourceId,
                    2131951655,
                    com.google.android.play.core.appupdate.d_2.r(46)
                ) {
                    // The safe cast turns the click into a no-op when the fragment is not attached
                    // to an AppCompatActivity.
                    val activity = activity as? AppCompatActivity
                    if (activity != null) {
                        AddSongToPlaylistActivity.start(activity, playlistId, false)
                    }
                }
            }
        }
        ShimmerPlaceholder.attachIndexOverlay(
            recyclerView,
            builder.rootView
        )

        // The three built-in lists call showPlaylist synchronously here, so their title and header
        // are set before the song subscription below; any other id waits for the background query.
        if (playlistId == PlayList.SPECIAL_ID_TOP_TRACKS) {
            showPlaylist(PlayList.TOP_TRACKS)
        } else if (playlistId == PlayList.SPECIAL_ID_RECENTLY_PLAYED) {
            showPlaylist(PlayList.RECENTLY_PLAYED)
        } else if (playlistId == PlayList.SPECIAL_ID_LAST_ADDED) {
            showPlaylist(PlayList.LAST_ADDED)
        } else {
            // Loads the PlayList data of a playlist that is not a built-in one
            val disposable = Flowable.fromCallable(QueryTask(this, 3))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { playList ->
                        showPlaylist(playList as PlayList)
                    },
                    { throwable ->
                        ErrorLogger.logError("", "", throwable)
                    }
                )
            // Registered against the fragment through VallaVexHandler, as is the songs
            // subscription below.
            VallaVexHandler.register(this, disposable)
        }

        // Loads the songs of the playlist
        val songsSource = when (playlistId) {
            // Each special id picks its own repository query; any other id, favorite included,
            // reads the stored playlist's songs, and the !! throws if that call returns null.
            PlayList.SPECIAL_ID_RECENTLY_PLAYED -> MusicRepository.instance.recentlyPlayed(100)
            PlayList.SPECIAL_ID_LAST_ADDED -> MusicRepository.instance.lastAdded()
            PlayList.SPECIAL_ID_TOP_TRACKS -> MusicRepository.instance.topTracks(100)
            else -> MusicRepository.instance.songsForPlaylist(playlistId)!!
        }

        // Unlike the PlayList query there is no subscribeOn or observeOn here, so the callbacks
        // run on whatever thread songsSource emits on.
        val songsDisposable = songsSource.map(SongListMapper(19))
            .subscribe({ list ->
                if (playList?.id == PlayList.SPECIAL_ID_TOP_TRACKS) {
                    // For top tracks showPlaylist already ran synchronously above, so playList is
                    // set by the time any list arrives here.
                    adapter.indexKey = StringDecoder.decode("", "")
                }

                // Each emission replaces the whole list; the header and the menu are then
                // refreshed from that same list.
                adapter.setItems(list)
                headerView?.setDataSongs(list)

                updateMenuVisibility()

                // The song count is only logged the first time the songs arrive
                if (!hasLoggedSongCount) {
                    BackupReport.logSongCount(adapter.items.size, StringDecoder.decode("", ""))
                    hasLoggedSongCount = true
                }
            }, { throwable ->
                ErrorLogger.logError("", "", throwable)
            })
        VallaVexHandler.register(this, songsDisposable)

        // Ties app bar offset changes to this fragment through HeaderOffsetListener.
        binding!!.appBar.addOnOffsetChangedListener(HeaderOffsetListener(this))

    }

    /**
     * Stores the playlist, feeds it to the header and adapter, then chooses a title by id: the
     * three built-ins and favorite get fixed string titles, while any other playlist shows its own
     * name in the collapsing toolbar, or an empty title when the name is null. Favorite and user
     * playlists also turn on dragging.
     */
    fun showPlaylist(playList: PlayList) {
        this.playList = playList

        headerView?.setData(playList)
        adapter.setSource(playList)
        when (playList.id) {
            PlayList.SPECIAL_ID_RECENTLY_PLAYED -> {
                setToolbarTitle(2131952473)
            }

            PlayList.SPECIAL_ID_LAST_ADDED -> {
                setToolbarTitle(2131952497)
            }

            PlayList.SPECIAL_ID_TOP_TRACKS -> {
                setToolbarTitle(2131952471)
            }

            PlayList.SPECIAL_ID_FAVORITE -> {
                setToolbarTitle(2131952353)
                // Dragging is enabled only for favorite and user playlists; notifyDataSetChanged
                // makes the adapter redraw existing rows after the flag changes.
                adapter.canDrag = true
                adapter.notifyDataSetChanged()
            }

            else -> {
                adapter.canDrag = true
                adapter.notifyDataSetChanged()
                val name = playList.name

                binding!!.collapsingToolbar.isTitleEnabled = true
                binding!!.collapsingToolbar.title = name ?: ""
            }
        }

        // Setup drag and drop listener to change items' positions in the playlist
        if (adapter.canDrag) {
            // The decoration serves as item decoration, touch listener and scroll listener at
            // once, so all three registrations are needed for dragging; headerId marks the header
            // row and the listener gets the drag callbacks.
            val decoration = ItemDragDecoration()
            decoration.headerId = R.id.header_layout
            decoration.listener = CallbackAdapter2(this, 6)
            recyclerView.addItemDecoration(decoration)
            recyclerView.addOnItemTouchListener(decoration)
            recyclerView.addOnScrollListener(decoration.scrollListener)
        }
    }

    @Suppress("REDUNDANT_ELSE_IN_WHEN")
    fun updateMenuVisibility() {
        menu?.apply {
            if (adapter.items.isEmpty()) {
                findItem(R.id.action_manage).isVisible = false
                findItem(R.id.add).isVisible = false
            } else {
                findItem(R.id.action_manage).isVisible = true

                // Only the favorite playlist offers adding songs
                findItem(R.id.add).isVisible = when (playlistId) {
                    PlayList.SPECIAL_ID_FAVORITE -> true
                    else -> false
                }
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        this.menu = menu
        updateMenuVisibility()
    }

    override fun onPause() {
        super.onPause()

        // Posts the current songs of the playlist
        playList?.let {
            // Items that are not Song instances are dropped before the list is posted together
            // with the playlist.
            val songs = adapter.items.filterIsInstance<Song>()
            EventBus.post(PlayListCountTask(it, songs))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returning false leaves the event unconsumed, so other handlers can still process
            // sort.
            R.id.sort -> {
                EventTracker.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                false
            }
            R.id.action_manage -> {
                EventTracker.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                // Opens ListManagerActivity with the current playList and an int extra of 0 as
                // intent extras.
                val intent = Intent(context, ListManagerActivity::class.java)
                val newInstance = playList?.newInstance()
                newInstance?.paths?.clear()
                intent.putExtra(
                    StringDecoder.decode("", ""),
                    playList as Serializable?
                )
                intent.putExtra(StringDecoder.decode("", ""), 0)
                context?.startActivity(intent)
                false
            }

            R.id.add -> {
                EventTracker.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                val pl = playList
                if (pl != null) {
                    // If the activity is gone, the whole handler returns false at once; if
                    // playList is still null, nothing opens.
                    AddSongToPlaylistActivity.start(activity ?: return false, pl.id, false)
                }
                false
            }
            else -> false
        }
    }

    override fun onResume() {
        super.onResume()
        // Built-in lists log only a screen event. Other playlists also re-log the song count, but
        // only once the first load has set hasLoggedSongCount, so a resume before any songs arrive
        // logs no count.
        when (playlistId) {
            PlayList.SPECIAL_ID_RECENTLY_PLAYED -> EventTracker.logScreen(StringDecoder.decode("", ""))
            PlayList.SPECIAL_ID_LAST_ADDED -> EventTracker.logScreen(StringDecoder.decode("", ""))
            PlayList.SPECIAL_ID_TOP_TRACKS -> EventTracker.logScreen(StringDecoder.decode("", ""))
            else -> {
                if (hasLoggedSongCount) {
                    BackupReport.logSongCount(adapter.items.size, StringDecoder.decode("", ""))
                }

                EventTracker.logScreen(StringDecoder.decode("", ""))
            }
        }
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("", "")
    }
}
