/*
 * Shows the device's songs as one list with a hidden section and a visible section, each made of a
 * header adapter followed by a song adapter inside one ConcatAdapter. When the view is ready, it
 * makes sure a shared subscription combines songs, hidden state and settings into the global songs
 * relay, then listens to that relay on the main thread. Each non-empty emission is split by
 * isHide: headers get a title and count, and song adapters get the rows. The header listeners
 * later add or remove the hidden section, or append or remove the visible rows.
 */
package app.hidden.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import app.cache.CacheCleaner
import app.vallavex.registerLeak
import app.model2.BaseLazyFragment
import app.startup.ContextInitializer
import app.nav.AppNavigator
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.Song
import player2.PlayerServiceClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function3
import logs.Logger
import music.library.AppGlobals
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentLoadingRecyclerviewBinding

class SongListFragment : BaseLazyFragment() {

    companion object {
        /** Plays [song], an audio file picked in the folder explorer, and opens the player. */
        @JvmStatic
        fun start(context: Context, song: Song?) {
            // A null song returns before anything is played or opened.
            if (song == null) return
            // Plays a one-element queue holding only this song, starting at index 0 and position
            // 0.
            PlayerServiceClient.play(longArrayOf(song.id), 0, 0L, IdType.NA, false)
            AppNavigator.openPlayer(context)
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so later code reaches it only through safe
     * calls.
     */
    var binding: FragmentLoadingRecyclerviewBinding? = null
    var onEmpty: (() -> Unit)? = null

    private val hiddenSongsAdapterHolder: HiddenSongsHeaderAdapter by lazy {
        HiddenSongsHeaderAdapter()
    }
    private val hiddenSongsAdapter: HiddenSongsAdapter by lazy {
        HiddenSongsAdapter()
    }
    private val visibleSongsAdapterHolder: HiddenSongsHeaderAdapter by lazy {
        HiddenSongsHeaderAdapter()
    }
    private val visibleSongsAdapter: HiddenSongsAdapter by lazy {
        HiddenSongsAdapter()
    }
    /**
     * The last visible and hidden partitions are kept so the visible header listener can append or
     * remove exactly those songs.
     */
    private var visibleSongs: List<Song>? = null
    private var hiddenSongs: List<Song>? = null
    private val concatAdapter: ConcatAdapter by lazy {
        ConcatAdapter()
    }
    /**
     * Every relay emission runs the same block, so this flag keeps the four adapters from being
     * added to the ConcatAdapter more than once.
     */
    private var adaptersAdded: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoadingRecyclerviewBinding.inflate(inflater, container, false)
        return binding!!.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        val context = view.context
        CacheCleaner.clean(context)
        ContextInitializer.initialize(context)
        val library = AppGlobals.instance
        val songsRelay = library.songsRelay
        val songsDisposable = library.songsDisposable
        // Starts feeding the songs relay unless a subscription is still running
        if (songsDisposable == null || songsDisposable.isDisposed) {
            // combineLatest emits only after each of the three sources has emitted once, and again
            // on any later change. The disposable is stored on AppGlobals, so a later view reuses
            // a live subscription instead of starting a second one.
            library.songsDisposable = Observable.combineLatest(
                library.songsObservable(),
                library.hiddenObservable(),
                library.settingsObservable(),
                Function3 { songs, hidden, settings -> AppGlobals.combineSongs(songs, hidden, settings) }
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(songsRelay, Consumer { library.onSongsError(it) })
        }
        // Empty lists are filtered out, so the loading view stays visible until a non-empty list
        // arrives.
        val disposable = songsRelay
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
            .filter { it.isNotEmpty() }
            .subscribe({
                binding?.loadingView?.visibility = View.GONE
                // For example, songs with isHide 1, 0 and 1 give two hidden songs and one visible
                // song; any value other than 1 counts as visible.
                val (hiddenSongs, visibleSongs) = it.partition { it.isHide == 1 }
                if (it.isEmpty()) {
                    onEmpty?.invoke()
                    return@subscribe
                }
                this.hiddenSongs = hiddenSongs
                hiddenSongsAdapterHolder.title =
                    getString(
                        R.string.hidden_from_media_store,
                        hiddenSongs.size.toString()
                    )
                hiddenSongsAdapterHolder.count = hiddenSongs.size
                // Only the title and count changed, so the whole header is refreshed.
                hiddenSongsAdapterHolder.notifyDataSetChanged()
                hiddenSongsAdapter.setItems(this.hiddenSongs)
                this.visibleSongs = visibleSongs
                visibleSongsAdapterHolder.title =
                    getString(
                        R.string.visible_from_media_store,
                        visibleSongs.size.toString()
                    )
                visibleSongsAdapterHolder.count = visibleSongs.size
                visibleSongsAdapterHolder.notifyDataSetChanged()
                visibleSongsAdapter.setItems(this.visibleSongs)
                // The adapters are added in a fixed order: hidden header, hidden songs, visible
                // header, visible songs. This puts the hidden song adapter at index 1.
                if (!adaptersAdded) {
                    hiddenSongsAdapter.clearExtras()
                    concatAdapter.addAdapter(hiddenSongsAdapterHolder)
                    concatAdapter.addAdapter(hiddenSongsAdapter)

                    visibleSongsAdapter.clearExtras()
                    concatAdapter.addAdapter(visibleSongsAdapterHolder)
                    concatAdapter.addAdapter(visibleSongsAdapter)
                    adaptersAdded = true
                }
            }, ErrorLogger)
        registerLeak(disposable)
        // The adapter is attached at once but stays empty until the first emission adds the
        // sections.
        binding?.recyclerView?.adapter=concatAdapter
        binding?.recyclerView?.itemAnimator?.apply {
            // Zero add and remove durations make section changes appear at once, while moves still
            // animate for 180 ms.
            addDuration = 0L
            removeDuration = 0L
            moveDuration = 180L
        }
        hiddenSongsAdapter.onSongClick={view,sharedElementPairs,position,song ->
            PlayerHelper.playSongFromAlbum(sharedElementPairs, position, song, view)
        }
        visibleSongsAdapter.onSongClick={view,sharedElementPairs,position,song ->
            PlayerHelper.playSongFromAlbum(sharedElementPairs, position, song, view)
        }

        // In this listener, onHide puts the hidden song adapter back at index 1, right after its
        // header, and onShow takes it out of the list.
        hiddenSongsAdapterHolder.listener = object : PlayerCallbacks {
            override fun onHide() {
                concatAdapter.addAdapter(1,hiddenSongsAdapter)
            }

            override fun onShow() {
                concatAdapter.removeAdapter(hiddenSongsAdapter)
            }
        }

        visibleSongsAdapterHolder.listener = object : PlayerCallbacks {
            override fun onHide() {
                val songs = visibleSongs
                if (!songs.isNullOrEmpty()) {
                    // New rows go after the current ones, and only that range is notified; for
                    // example, with 3 rows and 5 stored songs, positions 3 to 7 are inserted.
                    val start = visibleSongsAdapter.itemCount
                    visibleSongsAdapter.items.addAll(songs)
                    visibleSongsAdapter.notifyItemRangeInserted(start, songs.size)
                }
            }

            override fun onShow() {
                // Removes the same stored list that onHide appended.
                visibleSongsAdapter.removeItems(visibleSongs)
            }
        }

    }

    /**
     * Logs errors from the relay subscription under fixed tags.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(err: Throwable) {
            Logger.logError("NTA=", "sdIa5lEj", err)
        }
    }
}
