/*
 * Builds one adapter from two header views and the song rows. It reads the saved sort choice on
 * the IO dispatcher and only then subscribes to the library, so the first song list is already
 * sorted. Three streams feed the page: the matching artist sets the title, the header source and
 * the view model; the artist's albums fill the album header; the artist's songs are kept, sorted
 * and shown. A new sort choice is saved off the main thread and applied again to the kept songs
 * without loading them again.
 */
package ui.library.artist

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.dispatch10.BioAlbumsView
import app.dispatch10.SongsHeaderView
import app.schedulers.AppSchedulers
import app.songs.SongAdAdapter
import app.sort.dialog.SortDialogFragment
import app.storage.SortBusiness
import app.ui.special.BaseDetailFragment
import app.vallavex.VallaVexHandler
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.storage.sort.data.SortStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import music.library.AppGlobals
import strings.StringDecoder

/**
 * The detail page of one artist: the artist's albums in a header row, then the artist's songs in
 * the chosen sort order. Opened by DetailContainerActivity (type 2) with the artist id.
 */
class ArtistDetailFragment : BaseDetailFragment(), SortDialogFragment.OnSortSelectedListener {

    /** The header with the artist's albums. */
    var headerAdapter: BioAlbumsView? = null

    /** The header above the song list (play all, shuffle, count). */
    var songAdapter: SongsHeaderView? = null

    /**
     * Null until the saved status is loaded; while it is null, songs keep the library's order.
     */
    var sortStatus: SortStatus? = null

    /**
     * The unsorted songs from the last delivery, kept so that a sort change can re-sort them
     * without another query.
     */
    private var lastSongs: List<Song>? = null

    val concatAdapter: SongAdAdapter by lazy { SongAdAdapter() }

    /**
     * Returns 0 when the fragment has no arguments or no id under the key.
     */
    fun getArtistId(): Long = arguments?.getLong(ARG_ARTIST_ID) ?: 0L

    /**
     * A provider scoped to this fragment returns the same view model on each call while the
     * fragment lives.
     */
    fun requireViewModel(): ArtistDetailViewModel =
        ViewModelProvider(this)[ArtistDetailViewModel::class.java]

    fun updateTitle(name: String?) {
        setToolbarTitle(name.orEmpty())
    }

    fun placeholderDrawable(resId: Int): Drawable? = ContextCompat.getDrawable(requireContext(), resId)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The headers are added before the adapter is attached, album row first, so they sit above
        // the songs in that order.
        headerAdapter = BioAlbumsView(view.context).also { concatAdapter.addHeader(it) }
        songAdapter = SongsHeaderView(view.context).also { concatAdapter.addHeader(it) }
        setRecyclerAdapter(concatAdapter)
        lifecycleScope.launch {
            // observeData runs only after this returns, so no song list is shown before the sort
            // status is known.
            sortStatus = withContext(Dispatchers.IO) { SortBusiness.getArtistSongsSortStatus() }
            observeData()
        }
    }

    fun observeData() {
        val artistId = getArtistId()
        val library = AppGlobals.instance
        // The full artist list is filtered down to this id; if nothing matches, nothing is shown
        // and the title stays as it is.
        VallaVexHandler.register(
            this,
            library.observeArtists()
                .map { artists -> artists.filter { it.id == artistId } }
                .observeOn(AppSchedulers.mainThread())
                .subscribe({ found -> found.firstOrNull()?.let { showArtist(it) } }, { it.printStackTrace() })
        )
        // Albums are matched by artistId, so an artist with no albums gives the header an empty
        // list.
        VallaVexHandler.register(
            this,
            library.observeAlbums()
                .map { albums -> albums.filter { it.artistId == artistId } }
                .observeOn(AppSchedulers.mainThread())
                .subscribe({ albums -> headerAdapter?.setData(albums) }, { it.printStackTrace() })
        )
        // Only this stream has subscribeOn io; the map steps of the other two run on whatever
        // thread their source emits on.
        VallaVexHandler.register(
            this,
            library.getArtistSongs(artistId)
                .subscribeOn(AppSchedulers.io())
                .observeOn(AppSchedulers.mainThread())
                .subscribe({ songs -> showSongs(songs) }, { it.printStackTrace() })
        )
    }

    private fun showArtist(artist: Artist) {
        updateTitle(artist.name)
        songAdapter?.setFromSource(artist)
        requireViewModel().updateArtist(artist)
    }

    /**
     * The raw list is stored first, and then the same sorted list goes to both the header and the
     * rows, so the two agree.
     */
    internal fun showSongs(songs: List<Song>) {
        lastSongs = songs
        val sorted = sortSongs(songs, sortStatus)
        songAdapter?.setData(sorted)
        concatAdapter.setItems(sorted)
    }

    /** [songs] in the order of [status]: by its key, reversed when its order is negative. */
    private fun sortSongs(songs: List<Song>, status: SortStatus?): List<Song> {
        status ?: return songs
        // Unknown keys fall back to a case-insensitive title sort, with a missing title sorted as
        // empty.
        val comparator: Comparator<Song> = when (status.key) {
            "track" -> compareBy { it.track }
            "duration" -> compareBy { it.duration }
            "date_added" -> compareBy { it.dateAdded }
            "id" -> compareBy { it.id }
            else -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.title.orEmpty() }
        }
        // A negative order reverses the whole comparator, e.g. key duration with order -1 puts the
        // longest song first. sortedWith is stable, so songs with equal keys keep the library's
        // order.
        return songs.sortedWith(if (status.order < 0) comparator.reversed() else comparator)
    }

    override fun onSortSelection(sortStatus: SortStatus) {
        // This is set at once, so songs that arrive before the save finishes already use the new
        // order.
        this.sortStatus = sortStatus
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                SortBusiness.save(SortBusiness.ARTIST_SONG, sortStatus)
            }
            // This runs on the main thread after the save; if no songs have arrived yet, the next
            // delivery uses the new status.
            lastSongs?.let { showSongs(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The lazily created adapter lives as long as the fragment, longer than its view, so the
        // header views are detached before the references are dropped.
        concatAdapter.removeExtraView(headerAdapter)
        concatAdapter.removeExtraView(songAdapter)
        headerAdapter = null
        songAdapter = null
    }

    companion object {
        /** The argument that holds the artist id (the key DetailContainerActivity writes it under). */
        @JvmField
        val ARG_ARTIST_ID: String = StringDecoder.decode("", "")
    }
}
