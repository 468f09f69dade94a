/*
 * Hosts the genre list in the generic manager screen and turns the selected genres into songs for
 * each bulk action. applyFilter subscribes to the genre stream, filters it and pushes each result
 * into the adapter. getSelectedSongs resolves the adapter's current selection into an ordered song
 * list. The playlist, queue and play actions use that list, on an IO dispatcher inside the view
 * lifecycle scope, with a loading dialog shown around the work.
 */
package genre

import android.view.Menu
import android.view.MenuInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.grouping.AlbumKeyFunction as P_2
import app.functional.Transformer
import app.vallavex.VallaVexHandler
import app.loading.LoadingDialogFragment
import app.storage.SongHandler as SongDirectoryUtils
import app.storage.SortPreferences
import app.typeface.SharedHelpers
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.storage.sort.data.SortStatus
import filters.SongInGenresFilter
import java.util.concurrent.ConcurrentMap
import java.util.function.Predicate
import java.util.stream.Collectors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import music.library.AppGlobals
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.ui.manager.BasicManagerFragment
import musicplayer.musicapp.playmusic.mp3player.ui.manager.KeyedListAdapter
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.AddToPlaylistDialog
import player2.PlayerServiceClient
import sorting.SortHelper
import strings.StringDecoder
import transform.StreamTransformer

internal class GenresManagerFragment : BasicManagerFragment<Genre>() {
    /**
     * Read once per fragment instance. Later changes to the genre sort preference are not picked
     * up by this fragment.
     */
    private val sortStatus: SortStatus by lazy({
        SortPreferences.getGenreSortStatus()
    })
    private val genreAdapter: GenreAdapter by lazy({
        // The fragment is passed in as the adapter's items-changed listener.
        GenreAdapter(this)
    })

    public override val menuRes: Int
        get() = R.menu.menu_common

    public override val hintText: String
        get() = this.getString(R.string.filter_by_genre)

    public override fun onPrimaryAction() {
        // Without an AppCompatActivity host, for example when detached, the action does nothing.
        val activity = this.activity as? AppCompatActivity
            ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            LoadingDialogFragment.controller.showDefault(activity)
            val paths = withContext(Dispatchers.IO) {
                // Resolving the selection scans the whole song list, so it runs off the main
                // thread.
                getSelectedSongs().map { song: Song -> song.path }
            }
            LoadingDialogFragment.controller.dismiss()
            // The dialog gets the file paths of the songs, in getSelectedSongs order.
            AddToPlaylistDialog.showInFragmentManager(activity.getSupportFragmentManager(), paths, null)
        }
    }

    public override fun onSecondaryAction() {
        val activity = this.activity as? AppCompatActivity
            ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            LoadingDialogFragment.controller.showDefault(activity)
            withContext(Dispatchers.IO) {
                // Queued in the same order getSelectedSongs returns.
                val songIds = getSongIds().toLongArray()
                PlayerServiceClient.addToQueue(
                    activity,
                    songIds,
                    0L,
                    IdType.NA
                )
                // Makes the IO block's result Unit, whatever addToQueue returns.
                Unit
            }
            LoadingDialogFragment.controller.dismiss()
        }
    }

    public override fun setupMenu(menu: Menu, inflater: MenuInflater) {
        // The menu and inflater are ignored. Only the current selection is re-sent to
        // onItemsChanged.
        onItemsChanged(genreAdapter.selectedItems)
    }

    public override fun onQuaternaryAction() {
        performGroupDelete { GenreDeleteAction(this)(it) }
    }

    public override fun onSenaryAction() {
        val activity = this.activity as? AppCompatActivity
            ?: return
        viewLifecycleOwner.lifecycleScope.launch { GenrePlayAction(activity, this@GenresManagerFragment)() }
    }

    public override fun onSeptenaryAction() {
        val activity = this.activity as? AppCompatActivity
            ?: return
        viewLifecycleOwner.lifecycleScope.launch { GenrePlayNextAction(activity, this@GenresManagerFragment)() }
    }

    public override val adapter: KeyedListAdapter<Genre>
        get() = genreAdapter

    /**
     * Case-insensitive substring match. Genres with a null name never match, and empty text
     * matches every named genre.
     */
    public override fun createFilter(text: String): Predicate<Genre> {
        return Predicate { genre: Genre -> genre.name?.contains(text.orEmpty(), ignoreCase = true) == true }
    }

    public override fun applyFilter(predicate: Predicate<Genre>?) {
        // Each call opens a new subscription. It is registered with VallaVexHandler against this
        // fragment.
        val disposable = AppGlobals.getInstance().observeGenres()
            .map(GenreFilterMapper(predicate))
            .compose(StreamTransformer(19))
            .subscribe({ genres: List<Genre> ->
                genreAdapter.indexKey = sortStatus.key
                genreAdapter.setItems(genres)
                showResult(genres)
            }) { error: Throwable -> SongDirectoryUtils.logException("SDA=", "GH8FBQVR", error) }
        VallaVexHandler.register(this, disposable)
    }

    /**
     * Songs come out grouped in selection order, each group sorted by the song sort preferences.
     * With selected genres Jazz (id 7) then Pop (id 3), all of Jazz's songs come before all of
     * Pop's.
     */
    fun getSelectedSongs(): ArrayList<Song> {
        val selectedGenres = genreAdapter.selectedItems
        val genreIds = selectedGenres.map { genre: Genre -> genre.id }.toHashSet()
        // Songs outside the selected genres are filtered out before grouping. The resulting
        // concurrent map is then looked up by genre id.
        val songsByGenre = BasicManagerFragment.fetchList().parallelStream()
            .filter(SongInGenresFilter(genreIds, 4)::invoke)
            .collect(Collectors.groupingByConcurrent(P_2(4)::invoke)) as ConcurrentMap<Long, List<Song>>
        val songSortStatus = SortPreferences.getSongSortStatus()
        val secondarySortStatus = SortPreferences.getSecondarySongSortStatus()
        val songs = ArrayList<Song>()
        for (genre in selectedGenres) {
            // A selected genre with no matching songs contributes nothing.
            val genreSongs = songsByGenre[genre.id] ?: emptyList()
            // Sorting is skipped for empty groups.
            if (!genreSongs.isEmpty()) {
                SortHelper.sort(genreSongs, Song::class.java, songSortStatus, secondarySortStatus)
            }
            songs.addAll(genreSongs)
        }
        return songs
    }

    fun getSongIds(): List<Long> {
        return getSelectedSongs().map { song: Song -> song.id }
    }

    public override fun onResume() {
        super.onResume()
        SharedHelpers.logMessage(StringDecoder.decode("", ""))
    }

    companion object {
        /**
         * Lets callers without a direct method reference get the song ids of a given fragment.
         */
        fun getSongIds(fragment: GenresManagerFragment): List<Long> = fragment.getSongIds()
    }

    /**
     * Applies the optional filter to each emitted genre list.
     */
    private class GenreFilterMapper(
        private val predicate: Predicate<Genre>?
    ) : Transformer<List<Genre>, List<Genre>> {
        public override fun apply(genres: List<Genre>): List<Genre> {
            val predicate = this.predicate
            // With no predicate the same list passes through unchanged. Otherwise a new list keeps
            // the matches in their original order.
            if (predicate != null) {
                return genres.stream()
                    .filter(predicate)
                    .collect(Collectors.toList())
            }
            return genres
        }
    }
}
