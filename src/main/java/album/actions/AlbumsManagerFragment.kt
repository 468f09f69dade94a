/*
 * Shows a searchable list of albums and runs bulk actions over the songs of the albums currently
 * listed. applyFilter subscribes to the library's album stream, optionally narrows it with a
 * predicate, and passes the result to the adapter together with the album sort key. getAlbumSongs
 * turns the adapter's current items back into sorted songs grouped by album, and the playlist,
 * queue, play and enqueue actions all build on it. Each action loads songs on the IO dispatcher
 * inside the view lifecycle scope, then calls the player or a dialog back on the main thread.
 */
package album.actions

import android.view.Menu
import android.view.MenuInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.cache.CommonUtils
import app.vallavex.VallaVexHandler
import app.dispatch10.SwitchInvoker
import app.dispatch6.DispatchPredicate
import analytics.EventTracker as EventLogger
import app.grouping.AlbumKeyFunction
import app.loading.LoadingDialogFragment
import app.scheduler.util.AbstractSetOperations
import app.storage.CoroutineHelper
import app.storage.SongHandler
import app.ui.helpers.ActionDispatcher
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.storage.sort.data.SortStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import music.library.AppGlobals
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.ui.manager.BasicManagerFragment
import musicplayer.musicapp.playmusic.mp3player.ui.manager.KeyedListAdapter
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.AddToPlaylistDialog
import player2.PlayerServiceClient
import strings.StringDecoder
import java.util.concurrent.ConcurrentMap
import java.util.function.Predicate
import java.util.stream.Collectors

class AlbumsManagerFragment: BasicManagerFragment<Album>() {
    /**
     * Reading this forces the lazy on first use and casts its value, so a lazy that yields any
     * other adapter type fails here at runtime.
     */
    val albumAdapter: AlbumAdapter
        get() = adapterLazy.value as AlbumAdapter

    val adapterLazy = lazy(SwitchInvoker(this, 9))

    override val adapter: KeyedListAdapter<Album>
        get() = albumAdapter

    @Override
    override fun createFilter(q: String): Predicate<Album>? {
        return DispatchPredicate(q, 1) as Predicate<Album>
    }

    override val menuRes: Int
        get() = R.menu.manager_album_options

    override val hintText: String
        get() = getString(R.string.hint_search_albums)

    @Override
    override fun onPrimaryAction() {
        // Returns without doing anything when there is no activity or it is not an
        // AppCompatActivity.
        val host = activity as? AppCompatActivity ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            LoadingDialogFragment.showDefault(host)
            // Song lookup runs on IO while the loading dialog is up, and that dialog is dismissed
            // before the add-to-playlist dialog opens with the collected paths.
            val paths = withContext(Dispatchers.IO) {
                getAlbumSongs().map { it.path }
            }
            LoadingDialogFragment.dismiss()
            AddToPlaylistDialog.showInFragmentManager(host.supportFragmentManager, paths, null)
        }
    }

    @Override
    override fun onSecondaryAction() {
        val host = activity as? AppCompatActivity ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            LoadingDialogFragment.showDefault(host)
            withContext(Dispatchers.IO) {
                PlayerServiceClient.addToQueue(host, getAlbumSongIds().toLongArray(), 0L, IdType.NA)
            }
            LoadingDialogFragment.dismiss()
        }
    }

    @Override
    override fun setupMenu(menu: Menu, inflater: MenuInflater) {
        // Menu and inflater are ignored; this only reports the adapter's current items again.
        onItemsChanged(albumAdapter.items)
    }

    @Override
    override fun onQuaternaryAction() {
        performGroupDelete { DeleteAlbumsLambda(this)(it) }
    }

    /**
     * @param f Filter to apply. If {@code null}, will show all items.
     */
    @Override
    override fun applyFilter(f: Predicate<Album>?) {
        // With a null filter the library list passes through unfiltered; either way it is copied
        // into a new ArrayList before it reaches the adapter.
        val j = AppGlobals.Library.albums()
            .map { list -> if (f != null) list.stream().filter(f).collect(Collectors.toList()) else list }
            .map { ArrayList(it) }
        val b = j.subscribe({ albums ->
            lifecycleScope.launch {
                // The album sort status is read off the main thread, and its key is set on the
                // adapter before setItems, so the new items arrive with that key already in place.
                val s = withContext(Dispatchers.IO) {
                    CoroutineHelper.getAlbumSortStatus()
                }
                albumAdapter.indexKey = s.key
                albumAdapter.setItems(albums)
                showResult(albums)
            }
        }) {
                e ->
            SongHandler.logException("NTA=", "mPn0r9eI", e)
        }
        VallaVexHandler.register(this, b)
    }

    @Override
    override fun onSenaryAction() {
        val host = activity as? AppCompatActivity ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // Plays the songs of every listed album from position 0, keeping the player's current
            // shuffle setting.
            PlayerServiceClient.play(withContext(Dispatchers.IO) { getAlbumSongIds() }.toLongArray(), 0, 0L,
                IdType.Song, PlayerServiceClient.isShuffling())
        }
    }

    @Override
    override fun onSeptenaryAction() {
        val host = activity as? AppCompatActivity ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            PlayerServiceClient.enqueue(host, withContext(Dispatchers.IO) { getAlbumSongIds() }.toLongArray(), 0L, IdType.Song)
        }
    }

    @Override
    override fun onResume() {
        super.onResume()
        // Logs an event on every resume, not only the first.
        EventLogger.log(StringDecoder.decode("", ""))
    }

    /**
     * Songs of the listed albums, in album order, each album's songs sorted by the song sort status.
     */
    fun getAlbumSongs(): List<Song> {
        // Uses the adapter's items, so only albums that passed the current filter contribute
        // songs.
        val albums = albumAdapter.items
        val ids = albums.map { it.id }
        val idSet = ids.toHashSet()
        val ali = fetchList()
        // Songs are filtered with idSet and grouped by AlbumKeyFunction in parallel, so the order
        // inside each group is undefined until it is sorted below.
        val albumSongMap = ali.parallelStream()
            .filter { ActionDispatcher(idSet, 7)(it) == true }
            .collect(Collectors.groupingByConcurrent(AlbumKeyFunction(2)::invoke)) as ConcurrentMap<Long, List<Song>>

        val sort = CoroutineHelper.getSongSortStatus()

        val result = ArrayList<Song>()
        // Albums set the output order: albums [5, 9] with groups {5:[a,b], 9:[c]} give [a, b, c],
        // and an album missing from the map adds nothing.
        for (album in albums) {
            val songs = albumSongMap[album.id] ?: emptyList()
            if (songs.isNotEmpty()) {
                // For one particular song sort key, an extra SortStatus with value 1 is passed
                // alongside it; any other key sorts by the status alone.
                if (sort.key == StringDecoder.decode("", "")) {
                    CommonUtils.sortByStatuses(songs, Song::class.java,
                        sort, arrayOf(SortStatus(StringDecoder.decode("", ""), 1)))
                } else CommonUtils.sortByStatuses(songs, Song::class.java,
                    sort)
            }
            result.addAll(songs)
        }
        return result
    }

    /**
     * Ids come out in the same order as getAlbumSongs, one per song.
     */
    fun getAlbumSongIds(): List<Long> {
        return getAlbumSongs().map { it.id }
    }
}
