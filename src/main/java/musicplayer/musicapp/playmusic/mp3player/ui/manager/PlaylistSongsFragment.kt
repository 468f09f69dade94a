/*
 * Shows songs that can be added to a target playlist, whose id comes from a Long fragment
 * argument, taking them from another chosen playlist or from the whole library. onViewReady loads
 * the other playlists into the header view and makes this fragment its click listener. Each click
 * stores the chosen playlist in currentPlaylist and calls applyFilter, which reloads the target's
 * songs, runs them with the source songs through q_2.T, filters by the search text, sorts by
 * sortStatus and hands the result to songAdapter. onTertiaryAction submits the adapter items'
 * paths and sets songsChanged, which onDestroyView checks before sending an intent.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.manager

import adapters.SongsAdapter
import app.typeface.SharedHelpers
import app.scheduler.util.AbstractSetOperations as SwitchLambda
import callbacks.SwitchConsumer
import app.storage.CoroutineHelper
import handlers.ErrorHandler
import app.functional.f_2
import app.functional.h
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.storage.sort.data.SortStatus
import app.dispatch.HashTask
import io.reactivex.rxjava3.internal.operators.flowable.m_2
import app.vallavex.VallaVexHandler
import app.ui.listeners.SongFilter
import app.ui.listeners.ThrowableLogger
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.view.PlaylistFilterView
import app.collections2.q_2
import music.library.MusicRepository
import app.prefs.ResourceHelper
import sort.SortUtils
import strings.StringDecoder
import tasks.PathCallable
import G0.a_2
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import java.util.function.Predicate

/**
 * Listens to the header's playlist clicks itself, so every click resets the list and reloads it
 * through applyFilter.
 */
class PlaylistSongsFragment : BasicManagerFragment<Song>(),
    PlaylistFilterView.OnItemClickListener {

    /**
     * Null means the source is the whole library; written only by onItemClick and read in
     * applyFilter's worker steps.
     */
    private var currentPlaylist: dev.android.player.framework.data.model.PlayList? = null

    /**
     * Set as soon as onTertiaryAction starts, before its path task finishes; once true,
     * onDestroyView sends nothing.
     */
    private var songsChanged = false
    /**
     * Written at the start of applyFilter's chain and read by the later sort step and by the
     * subscriber, so those steps depend on that order.
     */
    var sortStatus: SortStatus? = null

    /**
     * Lazy so that requireContext runs on first use, which must happen while the fragment is
     * attached.
     */
    private val songAdapter: SongsAdapter by lazy {
        SongsAdapter(requireContext(), this, EListType.TRANS) as SongsAdapter
    }

    /**
     * requireArguments throws if the fragment has no Bundle; a missing key gives 0.
     */
    private val playlistIdArg: Long by lazy {
        requireArguments().getLong(StringDecoder.decode("", ""))
    }

    private val shouldBroadcast: Boolean by lazy {
        // Defaults to true when the key is absent.
        requireArguments().getBoolean(StringDecoder.decode("", ""), true)
    }

    /** Whether, once songs are added, the playlist's page opens instead of the screen just closing; read by ActionHandler, never set: false. */
    val deferFinish: Lazy<Boolean> = lazyOf(false)

    override val adapter: KeyedListAdapter<Song> get() = songAdapter

    override val hintText: String get() = getString(R.string.video_search_hint)

    override val screenName: String get() = StringDecoder.decode("", "")

    override val menuRes: Int get() = R.menu.menu_action_mode_song
    /**
     * Nothing is inflated here; the current adapter items go to onItemsChanged, which sets the
     * title and whether the menu shows.
     */
    override fun setupMenu(menu: Menu, inflater: MenuInflater) {
        onItemsChanged(songAdapter.items)
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        // Offer every playlist except the target one and playlists of type 3
        val playlistsObservable = MusicRepository.Holder.instance.loadPlaylists(true)
            .k(h { o ->
                (o as List<dev.android.player.framework.data.model.PlayList>)
                    .filter { it.id != getPlaylistId() }
                    .filter { it.type != 3 }
            })
            .g(SwitchLambda(19))

        // The header gets the already filtered list, so the target playlist is never offered as a
        // source; errors go to ErrorLogger2.
        playlistsObservable
            .m(
                object : f_2<Any> {
                    override fun accept(value: Any) {
                        val playlists = value as List<dev.android.player.framework.data.model.PlayList>
                        binding!!.selectedAllHeader.setData(playlists)
                    }
                },
                ErrorLogger2
            )
            .also { VallaVexHandler.register(this, it) }

        binding!!.selectedAllHeader.setOnItemClickListener(this)
    }

    /**
     * applyFilter calls this once per song with the current search text, so a new SongFilter is
     * built for every element.
     */
    override fun createFilter(constraint: String): Predicate<Song> = SongFilter(constraint, 0)

    /**
     * The predicate parameter is not read; the search text comes from the search view inside the
     * chain, which is why onItemClick can pass null.
     */
    override fun applyFilter(predicate: Predicate<Song>?) {
        MusicRepository.Holder.instance.loadPlaylistSongs(getPlaylistId())
            .k(h { o ->
                val playlistSongs = o as List<Song>
                // Songs of the chosen playlist (or all songs) that the target playlist does not have yet
                val sourceSongs = if (currentPlaylist != null) {
                    // The sort order follows the source: the chosen playlist's own status, or the
                    // library-wide one when currentPlaylist is null.
                    sortStatus = CoroutineHelper.getPlaylistSortStatus(currentPlaylist!!.id)
                    MusicRepository.Holder.instance.getPlaylistSongs(currentPlaylist!!.id)
                } else {
                    sortStatus = CoroutineHelper.getSongSortStatus()
                    MusicRepository.Holder.instance.getAllSongs(true)
                }
                q_2.T(sourceSongs, playlistSongs)
            })
            .k(h { songs ->
                val searchText = binding!!.searchView.getSearchText()
                (songs as List<Song>).filter { createFilter(searchText).test(it) }
            })
            .k(h { songs ->
                val status = sortStatus
                // Sorts in place; the cast holds because the previous step returns the list built
                // by filter. A null status leaves the order unchanged.
                if (status != null) SortUtils.sortByStatuses(
                    songs as MutableList<Song>,
                    Song::class.java, status
                )
                songs
            })
            .g(SwitchLambda(19))
            .m(
                object : f_2<Any> {
                    override fun accept(value: Any) {
                        val songs = value as List<Song>
                        val activity = getActivity()

                        // Results that arrive after the activity is finishing or destroyed are
                        // dropped without touching the adapter or header.
                        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                            songAdapter.indexKey = sortStatus?.key
                            songAdapter.setItems(songs)
                            if (songAdapter.items.isNotEmpty()) {
                                // The header is marked selected only if q_2.k0 of the adapter
                                // items contains q_2.k0 of every delivered song; with no items it
                                // keeps the false state onItemClick set.
                                val selectedAll = q_2.k0(songAdapter.items)
                                    .containsAll(q_2.k0(songs))
                                binding!!.selectedAllHeader.setSelectedAll(selectedAll)
                            }

                            // Called even for an empty list.
                            showResult(songs)
                        } else {
                            return
                        }
                    }
                },
                ErrorLogger
            )
            .also { VallaVexHandler.register(this, it) }
    }

    override fun onItemsChanged(items: List<Song>) {
        val selectedIds = q_2.k0(songAdapter.items)
        val allIds = q_2.k0(songAdapter.data)

        // Example: 3 items against a data count of 5 gives false whatever the ids; an empty list
        // always gives false.
        binding!!.selectedAllHeader.setSelectedAll(items.size >= songAdapter.getDataCount() && items.isNotEmpty() && selectedIds.containsAll(allIds))

        // With no items the title is R.string.empty and the menu is hidden; with 4 items the title
        // is the x_songs plural for 4.
        if (items.isEmpty()) {
            binding!!.toolbar.setTitle(R.string.empty)
            setHasOptionsMenu(false)
            binding!!.recyclerView.requestLayout()
        } else {
            val songCount = items.size
            val title = ResourceHelper.getQuantityString(getContext(), R.plurals.x_songs, songCount)
            binding!!.toolbar.setTitle(title)
            setHasOptionsMenu(true)
            binding!!.recyclerView.requestLayout()
        }
    }

    override fun onPrimaryAction() {}

    override fun onSecondaryAction() {}

    override fun onTertiaryAction() {
        // Set before the task runs, so leaving the screen while it runs still suppresses the
        // broadcast.
        songsChanged = true
        val paths = songAdapter.items.map { it.path }
        val pathsFlowable = m_2(PathCallable(1, this, paths))
        HashTask.wrap(pathsFlowable.k(mb.a_2.a()), "", "")
            .g(SwitchConsumer(this, 11), ThrowableLogger)
            .also { VallaVexHandler.register(this, it) }
    }

    override fun onQuaternaryAction() {}

    override fun onSenaryAction() {}

    override fun onSeptenaryAction() {}

    /**
     * The same lazily read argument backs both the header's playlist filter and the
     * loadPlaylistSongs call.
     */
    fun getPlaylistId(): Long {
        return playlistIdArg
    }

    override fun onDestroyView() {
        // Tell listeners about the target playlist unless songs were already added to it
        if (!songsChanged && shouldBroadcast) {
            // Sent only when nothing was added and the argument allows it; without a context
            // nothing is sent. This runs before super.onDestroyView.
            getContext()?.let {
                val intent = Intent(StringDecoder.decode("", ""))
                intent.putExtra(StringDecoder.decode("", ""), getPlaylistId())
                a_2.a(it).c(intent)
            }
        }
        super.onDestroyView()
    }

    /**
     * A null playlist has no id, so (null ?: 0) > 0 is false and the last branch logs;
     * currentPlaylist then becomes null and the whole library is the source.
     */
    override fun onItemClick(playlist: dev.android.player.framework.data.model.PlayList?) {
        binding!!.recyclerView.visibility = View.INVISIBLE
        progressView?.visibility = View.VISIBLE
        currentPlaylist = playlist
        binding!!.selectedAllHeader.setSelectedAll(false)
        if (playlist?.id == PlayList.SPECIAL_ID_FAVORITE) {
            SharedHelpers.logEvent(screenName, StringDecoder.decode("", ""))
        } else if (playlist?.id == PlayList.SPECIAL_ID_RECENTLY_PLAYED) {
            SharedHelpers.logEvent(screenName, StringDecoder.decode("", ""))
        } else if (playlist?.id == PlayList.SPECIAL_ID_TOP_TRACKS) {
            SharedHelpers.logEvent(screenName, StringDecoder.decode("", ""))
        } else if (playlist?.id == PlayList.SPECIAL_ID_LAST_ADDED) {
            SharedHelpers.logEvent(screenName, StringDecoder.decode("", ""))
        } else if ((playlist?.id ?: 0) > 0) {
            SharedHelpers.logEvent(screenName, StringDecoder.decode("", ""))
        } else {
            SharedHelpers.logEvent(screenName, StringDecoder.decode("", ""))
        }
        applyFilter(null)
    }

    companion object {
        /** The argument that tells whether the playlist is a smart one. */
        val ARGS_IS_SMART_KEY: String = StringDecoder.decode("", "")

        val TAG_ONE = StringDecoder.decode("", "")
        val TAG_TWO = StringDecoder.decode("", "")

        /**
         * The value is cast to Throwable, so this is only passed as the error callback, here for
         * applyFilter.
         */
        object ErrorLogger : f_2<Any> {
            override fun accept(value: Any) {
                ErrorHandler.logError("", "", value as Throwable)
            }
        }

        /**
         * Same handling as ErrorLogger, used for the playlist list loaded in onViewReady.
         */
        object ErrorLogger2 : f_2<Any> {
            override fun accept(value: Any) {
                ErrorHandler.logError("", "", value as Throwable)
            }
        }
    }

}
