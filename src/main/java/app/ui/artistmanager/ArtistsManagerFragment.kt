package app.ui.artistmanager

import android.view.Menu
import android.view.MenuInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.album.more.DeferredInit
import analytics.EventTracker as EventLogger
import app.filter.FilterPredicate
import app.loading.LoadingDialogFragment
import app.media.MediaRepository
import player2.PlayerServiceClient
import disposables.DisposableBinder
import app.schedulers.SchedulerTransformer
import app.sort.SortHelper
import app.storage.SongHandler
import app.storage.SortPreferences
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
import musicplayer.musicapp.playmusic.mp3player.ui.manager.BaseManagerAdapter
import musicplayer.musicapp.playmusic.mp3player.ui.manager.BasicManagerFragment
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.AddToPlaylistDialog
import strings.StringDecoder

class ArtistsManagerFragment : BasicManagerFragment<Artist>() {

    val artistsAdapter: ArtistsManagerAdapter
            get() = this.adapterLazy.value as ArtistsManagerAdapter

    private val adapterLazy = lazy(DeferredInit(this, 11))

    override fun getManagerAdapter(): BaseManagerAdapter<Artist> {
        return artistsAdapter
    }

    /**
     * @return [Predicate] which will be used to filter the data
     */
    override fun createFilter(keyword: String): Predicate<Artist> {
        return FilterPredicate(keyword, 2)
    }

    override fun getMenuRes(): Int {
        return R.menu.menu_artists_selection
    }

    override fun getHintText(): String {
        return getString(R.string.search_by_artist)
    }

    override fun onAddPlaylist() {
        val hostActivity = activity as? AppCompatActivity ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            LoadingDialogFragment.controller.showDefault(hostActivity)
            val paths = withContext(Dispatchers.IO) {
                getSelectedSongs().map { song -> song.path }
            }
            LoadingDialogFragment.controller.dismiss()
            val launcher = AddToPlaylistDialog.launcher
            val fragmentManager = hostActivity.supportFragmentManager
            launcher.showInFragmentManager(fragmentManager, paths, null)
        }
    }

    override fun setupMenu(menu: Menu, inflater: MenuInflater) {
        onItemsChanged(this.artistsAdapter.getSelectedItems())
    }

    override fun onAddQueue() {
        val hostActivity = activity as? AppCompatActivity ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            LoadingDialogFragment.controller.showDefault(hostActivity)
            withContext(Dispatchers.IO) {
                val songIds = getSelectedSongIds().toLongArray()
                PlayerServiceClient.addToQueue(hostActivity, songIds, 0L, IdType.NA)
            }
            LoadingDialogFragment.controller.dismiss()
        }
    }

    override fun onDelete() {
        requestDelete(ArtistsDeleteTask(this))
    }

    override fun loadData(predicate: Predicate<Artist>?) {
        val disposable = MediaRepository.Holder.INSTANCE.getArtists()
            .k(ArtistFilter(predicate))
            .g(SchedulerTransformer(19))
            .m({ obj ->
                val artists = obj as List<Artist>
                lifecycleScope.launch {
                    val sortStatus = withContext(Dispatchers.IO) {
                        SortPreferences.getArtistSortStatus()
                    }
                    if (sortStatus != null) {
                        artistsAdapter.sortType = sortStatus.sortType
                        artistsAdapter.setItems(artists)
                        onListLoaded(artists)
                    }
                }
            }, ErrorLogger())
        DisposableBinder.bind(this, disposable)
    }

    override fun onPlay() {
        val hostActivity = activity as? AppCompatActivity ?: return
        viewLifecycleOwner.lifecycleScope.launch(block = ArtistsPlayTask(hostActivity, this))
    }

    override fun onPlayNext() {
        val hostActivity = activity as? AppCompatActivity ?: return
        viewLifecycleOwner.lifecycleScope.launch(block = ArtistsPlayNextTask(hostActivity, this))
    }

    /**
     * Songs of the selected artists, in the order of the selection, each artist's songs sorted.
     */
    fun getSelectedSongs(): ArrayList<Song> {
        val selectedArtists = artistsAdapter.getSelectedItems()
        val artistIds = selectedArtists.map { artist -> artist.id }.toHashSet()
        val songsByArtist: Map<Long, List<Song>> = BasicManagerFragment.getAllSongs().parallelStream()
            .filter { song -> artistIds.contains(song.artistId) }
            .collect(Collectors.groupingByConcurrent<Song, Long> { song -> song.artistId })
        val songSort = SortPreferences.getSongSortStatus()
        val secondarySort = SortPreferences.getSecondarySongSortStatus()
        val result = ArrayList<Song>()
        for (artist in selectedArtists) {
            val songs = songsByArtist[artist.id] ?: emptyList()
            if (songs.isNotEmpty()) {
                SortHelper.sort(songs, Song::class.java, songSort, secondarySort)
            }
            result.addAll(songs)
        }
        return result
    }

    private fun getSelectedSongIds(): List<Long> {
        return getSelectedSongs().map { song -> song.id }
    }

    override fun j0() {
        super.onResume()
        EventLogger.logEvent(StringDecoder.decode("", ""))
    }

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

        override fun apply(obj: Any?): Any {
            val artists = obj as List<Artist>
            val predicate2 = this.predicate
            return if (predicate2 != null) artists.stream().filter(predicate2).collect(
                Collectors.toList<Any?>()
            ) else artists
        }
    }
}
