/*
 * Shows a selectable list of artists and runs bulk actions on every song by the selected artists:
 * add to a playlist, add to the queue, delete, play and play next. applyFilter loads the artist
 * list from the repository off the main thread and applies the search predicate. Back on the main
 * thread, it reads the artist sort status and hands the sorted list to the adapter. The adapter is
 * created lazily and holds the selection. getSelectedSongs turns that selection into songs for the
 * playlist and queue actions, which show a loading dialog while the IO work runs.
 */
package app.ui.artistmanager

import android.view.Menu
import android.view.MenuInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.album.more.DeferredInit
import analytics.EventTracker as EventLogger
import app.filter.FilterPredicate
import app.loading.LoadingDialogFragment
import music.library.AppGlobals as MediaRepository
import player2.PlayerServiceClient
import disposables.DisposableBinder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import sorting.SortHelper
import app.storage.SongHandler
import app.storage.CoroutineHelper as SortPreferences
import app.functional.f_2
import app.functional.h
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.function.Predicate
import java.util.stream.Collectors
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.ui.manager.KeyedListAdapter
import musicplayer.musicapp.playmusic.mp3player.ui.manager.BasicManagerFragment
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.AddToPlaylistDialog
import strings.StringDecoder

class ArtistsManagerFragment : BasicManagerFragment<Artist>() {

    /**
     * Both this property and adapter return the single lazily created instance, so the selection
     * read here is the one the base fragment displays.
     */
    val artistsAdapter: ArtistsManagerAdapter
            get() = this.adapterLazy.value as ArtistsManagerAdapter

    private val adapterLazy = lazy { ArtistsManagerAdapter(this) }

    override val adapter: KeyedListAdapter<Artist>
        get() = artistsAdapter

    /**
     * @return [Predicate] which will be used to filter the data
     */
    override fun createFilter(keyword: String): Predicate<Artist>? {
        return FilterPredicate(keyword, 2) as Predicate<Artist>
    }

    override val menuRes: Int
        get() = R.menu.menu_artists_selection

    override val hintText: String
        get() = getString(R.string.search_by_artist)

    override fun onPrimaryAction() {
        val hostActivity = activity as? AppCompatActivity ?: return
        // The coroutine runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            LoadingDialogFragment.controller.showDefault(hostActivity)
            // Song paths are gathered on the IO dispatcher because getSelectedSongs scans the
            // whole song list, and the dialog opens only after they are ready.
            val paths = withContext(Dispatchers.IO) {
                getSelectedSongs().map { song -> song.path }
            }
            LoadingDialogFragment.controller.dismiss()
            val launcher = AddToPlaylistDialog
            val fragmentManager = hostActivity.supportFragmentManager
            launcher.showInFragmentManager(fragmentManager, paths, null)
        }
    }

    override fun setupMenu(menu: Menu, inflater: MenuInflater) {
        // Reports the current selection to onItemsChanged, so the menu state matches the items
        // already selected.
        onItemsChanged(this.artistsAdapter.getSelectedItems())
    }

    override fun onSecondaryAction() {
        val hostActivity = activity as? AppCompatActivity ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            LoadingDialogFragment.controller.showDefault(hostActivity)
            withContext(Dispatchers.IO) {
                // The ids come out in the order built by getSelectedSongs and are sent with
                // position 0L and IdType.NA from the IO thread.
                val songIds = getSelectedSongIds().toLongArray()
                PlayerServiceClient.addToQueue(hostActivity, songIds, 0L, IdType.NA)
            }
            LoadingDialogFragment.controller.dismiss()
        }
    }

    override fun onQuaternaryAction() {
        // The delete itself is carried out by OnDeleteArtists, and performGroupDelete supplies the
        // items to remove.
        performGroupDelete { OnDeleteArtists(this)(it) }
    }

    override fun applyFilter(predicate: Predicate<Artist>?) {
        val disposable = MediaRepository.Holder.INSTANCE.artists()
            .map { ArtistFilter(predicate).apply(it) }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ obj ->
                val artists = obj as List<Artist>
                // The sort status is read on the IO dispatcher; if it is null, nothing is shown,
                // and the adapter keeps its previous items.
                lifecycleScope.launch {
                    val sortStatus = withContext(Dispatchers.IO) {
                        SortPreferences.getArtistSortStatus()
                    }
                    if (sortStatus != null) {
                        artistsAdapter.sortType = sortStatus.key
                        artistsAdapter.setItems(artists)
                        showResult(artists)
                    }
                }
            }, { ErrorLogger().accept(it) })
        // Binds the subscription to this fragment through DisposableBinder.
        DisposableBinder.bind(this, disposable)
    }

    override fun onSenaryAction() {
        val hostActivity = activity as? AppCompatActivity ?: return
        viewLifecycleOwner.lifecycleScope.launch(block = { PlayArtists(hostActivity, this@ArtistsManagerFragment)() })
    }

    override fun onSeptenaryAction() {
        val hostActivity = activity as? AppCompatActivity ?: return
        viewLifecycleOwner.lifecycleScope.launch(block = { PlayNextArtists(hostActivity, this@ArtistsManagerFragment)() })
    }

    /**
     * Songs of the selected artists, in the order of the selection, each artist's songs sorted.
     */
    fun getSelectedSongs(): ArrayList<Song> {
        val selectedArtists = artistsAdapter.getSelectedItems()
        val artistIds = selectedArtists.map { artist -> artist.id }.toHashSet()
        // groupingByConcurrent does not keep encounter order inside a group, so each artist's
        // songs are sorted afterwards. For example, if B (id 7) is selected before A (id 3), the
        // result holds B's sorted songs and then A's.
        val songsByArtist: Map<Long, List<Song>> = BasicManagerFragment.fetchList().parallelStream()
            .filter { song -> artistIds.contains(song.artistId) }
            .collect(Collectors.groupingByConcurrent<Song, Long> { song -> song.artistId })
        val songSort = SortPreferences.getSongSortStatus()
        val secondarySort = SortPreferences.songSecondarySortStatus()
        val result = ArrayList<Song>()
        for (artist in selectedArtists) {
            // A selected artist with no matching songs adds nothing to the result.
            val songs = songsByArtist[artist.id] ?: emptyList()
            if (songs.isNotEmpty()) {
                // Sorts the grouped list in place, using the song sort status and then the
                // secondary sort status.
                SortHelper.sort(songs, Song::class.java, songSort, secondarySort)
            }
            result.addAll(songs)
        }
        return result
    }

    private fun getSelectedSongIds(): List<Long> {
        return getSelectedSongs().map { song -> song.id }
    }

    override fun onResume() {
        super.onResume()
        // Logs an event each time the fragment resumes.
        EventLogger.logEvent(StringDecoder.decode("", ""))
    }

    /**
     * Receives errors from the artist stream, casts each one to Throwable and passes it to
     * SongHandler.logException.
     */
    private class ErrorLogger : f_2<Any?> {

        override fun accept(obj: Any?) {
            SongHandler.logException(
                "",
                "",
                obj as Throwable
            )
        }
    }

    private class ArtistFilter(val predicate: Predicate<Artist>?) : h<Any?, Any> {

        /**
         * With a null predicate, the same list is returned unchanged; otherwise a new list holds
         * only the artists the predicate accepts.
         */
        override fun apply(obj: Any?): Any {
            val artists = obj as List<Artist>
            val predicate2 = this.predicate
            return if (predicate2 != null) artists.stream().filter(predicate2).collect(
                Collectors.toList<Any?>()
            ) else artists
        }
    }
}
