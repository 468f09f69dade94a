/*
 * Shows and manages a list of songs taken from the fragment's serializable argument, which may be
 * an album, artist, genre, directory, playlist, play queue or anything else. applyFilter picks a
 * song source by the argument's type, pairs each emitted list with its filtered subset, and hands
 * that pair to a coroutine. The numbered action hooks from BasicManagerFragment open dialogs or
 * post events on EventBus for the songs currently in songAdapter. The same argument also picks the
 * menu resource and the id and type pair sent with those events. progressDialog is shared with
 * DialogVisibilityConsumer, which shows it during playlist removal, and onDestroyView dismisses
 * it.
 */
package app.manager.songs

import actions.PlaylistEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import callback.FragmentCallback
import dorvelio.DorveLioQueryFactory
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.PlayQueue
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.storage.sort.data.SortStatus
import android.app.ProgressDialog
import dispatch.ActionDispatcher
import app.dispatch6.ScanPredicate
import app.hidden.ui.HiddenSongsDialog
import io.reactivex.rxjava3.core.BackpressureStrategy
import java.util.function.Predicate
import java.util.stream.Collectors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import crash.CrashReporter as ErrorReporter
import menus.ArtistMenuClickListener
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.business.delete.DeleteSongCompat
import musicplayer.musicapp.playmusic.mp3player.ui.manager.BasicManagerFragment
import musicplayer.musicapp.playmusic.mp3player.ui.manager.KeyedListAdapter
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.AddToPlaylistDialog
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.RemovePlaylistDialog
import app.scheduler.util.AbstractSetOperations
import app.dispatch4.ClearQueueDialog2
import app.dispatch4.ObservableFactory
import app.collections2.q_2
import app.rx.FlowableHelper
import repository.SongRepository
import strings.StringDecoder
import app.vallavex.VallaVexHandler as DisposableRegistry
import app.vallavex.EventBus
import app.nav.ToastHelper
import analytics.EventTracker as EventLogger

class SongsManagerFragment : BasicManagerFragment<Song>() {
    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("", "")
    }

    /**
     * Read lazily on first access. requireArguments throws if the fragment has no arguments, and
     * requireNotNull throws if the entry is missing, so every later type check sees a non-null
     * value.
     */
    val argument by lazy { requireNotNull(requireArguments().getSerializable(StringDecoder.decode("", ""))) }
    val songAdapter by lazy { SongAdapter(this) }
    /**
     * Created on first access. The check in onDestroyView is also an access, so it creates the
     * dialog there if nothing used it before.
     */
    val progressDialog by lazy { ProgressDialog(requireContext()) }

    override val adapter: KeyedListAdapter<Song>
        get() = songAdapter

    /**
     * Only the Predicate interface is checked by this cast at runtime. The Song type argument is
     * not checked.
     */
    override fun createFilter(query: String): Predicate<Song> = ScanPredicate(query, 4) as Predicate<Song>

    override val menuRes: Int
        get() = when (argument) {
            is PlayList -> {
                // Special playlists other than favorites get the main menu. Favorites and ordinary
                // playlists get the special-playlist menu.
                if ((argument as? PlayList)?.isSpecial == true && (argument as PlayList).id != PlayList.SPECIAL_ID_FAVORITE) {
                    R.menu.menu_manager_main
                } else {
                    R.menu.menu_manager_specialplaylist
                }
            }
            is PlayQueue -> R.menu.menu_playqueue
            else -> R.menu.menu_manager_main
        }

    override val hintText: String
        get() = getString(R.string.search_hint_song)

    override fun onPrimaryAction() {
        // Songs are added to a playlist by path, not by id, using every item the adapter holds
        // right now.
        val songPaths = songAdapter.items.map { it.path }
        AddToPlaylistDialog.showInFragmentManager(requireActivity().supportFragmentManager, songPaths, null)
    }

    override fun onSecondaryAction() {
        // The ids of all adapter items go through q_2.f0 and are posted with idTypePair, which
        // names the source collection.
        val songIds = q_2.f0(songAdapter.items.map { it.id })
        EventBus.post(PlaylistEvent(requireActivity(), songIds, idTypePair))
    }

    override fun setupMenu(menu: Menu, inflater: MenuInflater) {
        sortMenuItem = menu.findItem(R.id.action_sort)
        sortMenuItem?.isVisible = true
        // sortMenuItem stays null until this runs, so earlier onItemsChanged calls could not set
        // its title. This call brings the title in line with the current item count.
        onItemsChanged(songAdapter.items)
    }

    override fun onQuaternaryAction() {
        // The songs are captured before the launch. The coroutine is bound to the view lifecycle,
        // and it stops early if the activity is gone or is not an AppCompatActivity.
        val songs = songAdapter.mappedItems
        viewLifecycleOwner.lifecycleScope.launch {
            val appCompatActivity = activity as? AppCompatActivity ?: return@launch
            DeleteSongCompat.instance.processDelete(appCompatActivity, songs, ActionDispatcher(this@SongsManagerFragment, 9))
        }
    }

    override fun onQuinaryAction() {
        EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        val list = songAdapter.items
        // A single song opens HiddenSongsDialog for that song. Any other count, zero included,
        // hides the songs on the IO dispatcher and shows the toast at once, without waiting for
        // the hide to finish.
        if (list.size == 1) {
            activity?.supportFragmentManager?.let { HiddenSongsDialog.show(it, list[0], FragmentCallback(this, 12)) }
        } else {
            lifecycleScope.launch(Dispatchers.IO, block = SongsHideCoroutine(list, this))
            activity?.let { ToastHelper.show(it, 1) }
        }
    }

    override fun applyFilter(filter: Predicate<Song>?) {
        // Daily-playlist ids read all songs through SongsListMapper. A play queue reads from
        // ObservableFactory, and any argument type not listed falls back to getAllSongs(true).
        val disposable = when (argument) {
            is Album -> SongRepository.Holder.instance.getAlbumSongs((argument as Album).id)
            is Artist -> SongRepository.Holder.instance.getArtistSongs((argument as Artist).id)
            is Genre -> SongRepository.Holder.instance.getGenreSongs((argument as Genre).id)
            is Directory -> SongRepository.Holder.instance.getFolderSongs((argument as Directory).path)
            is PlayList -> if ((argument as PlayList).id == PlayList.SPECIAL_ID_DAILY_PLAYLIST) {
                SongRepository.Holder.instance.getAllSongs(false).k(SongsListMapper)
            } else {
                SongRepository.Holder.instance.getPlaylistSongs((argument as PlayList).id)
            }
            is PlayQueue -> ObservableFactory.createObservable()
            else -> SongRepository.Holder.instance.getAllSongs(true)
        }
            .k(FilteredSongsMapper(filter))
            .g(AbstractSetOperations(19))
            .m({ p ->
                val pair = p as Pair<*, *>
                // pair.first holds the full list and pair.second holds the filtered list, matching
                // the Pair built by FilteredSongsMapper.
                lifecycleScope.launch(block = SongsLoadedCoroutine(this, pair.first as List<Song>, pair.second as List<Song>))
            }, ErrorLogger)

        // The subscription is registered against this fragment so its lifetime is tied to the
        // fragment.
        DisposableRegistry.register(this, disposable)
    }

    override fun onSenaryAction() {
        val songIds = q_2.f0(songAdapter.items.map { it.id })
        EventBus.post(ArtistMenuClickListener(songIds, idTypePair, this))
    }

    override fun onSeptenaryAction() {
        val songIds = q_2.f0(songAdapter.items.map { it.id })
        EventBus.post(androidx.credentials.playservices.b_2(requireActivity(), songIds, idTypePair))
    }

    override fun onOctonaryAction() {
        val act = activity ?: return
        // Removal applies to playlists only. The size is captured after the dialog is shown and is
        // used by DialogVisibilityConsumer for its threshold of 300.
        if (argument !is PlayList) return
        RemovePlaylistDialog.show(act, (argument as PlayList).id, songAdapter.items)
        val originSize = songAdapter.items.size
        DisposableRegistry.register(
            this, FlowableHelper.prepare(
                RemovePlaylistDialog
                    .removeSignal.q(BackpressureStrategy.LATEST)
                    .k(mb.a_2.a()), "", ""
            )
                .g(DialogVisibilityConsumer(originSize, this), fb.a_2.e)
        )
    }

    override fun onNonaryAction() {
        val songs = songAdapter.items
        // A single song builds the dialog with that song's title. Otherwise, including an empty
        // list, the dialog receives the number of ids and is shown through DialogManager.
        val dialog = if (songs.size == 1) ClearQueueDialog2.newInstance(
            childFragmentManager,
            (q_2.K(songs) as Song).title
        ) else {
            val songIds = q_2.f0(songAdapter.items.map { it.id })
            val newDialog = ClearQueueDialog2()
            newDialog.arguments = b0.c_2.a(Pair(StringDecoder.decode("", ""), songIds.size))
            DialogManager.show(childFragmentManager, newDialog)
            newDialog
        }

        // The listener is attached after the dialog is shown. It receives ids recomputed from the
        // adapter's current items.
        dialog.onConfirm = ConfirmListener(
            dialog,
            this,
            q_2.f0(songAdapter.items.map { it.id })
        )
    }

    override fun onItemsChanged(items: List<Song>) {
        super.onItemsChanged(items)
        // With two or more items the title reads menu_sort_by. With zero or one item it reads
        // menu_sort_by_no_space.
        if (items.size > 1) {
            sortMenuItem?.setTitle(getString(R.string.menu_sort_by))
        } else {
            sortMenuItem?.setTitle(getString(R.string.menu_sort_by_no_space))
        }
    }

    /**
     * Recomputed on every access. Album, artist and genre give their own id; playlists,
     * directories, queues and every other argument give (0, NA).
     */
    val idTypePair: Pair<Long, IdType>
        get() {
            val result: Pair<Long, IdType>
            when (argument) {
                is Album -> {
                    result = Pair((argument as Album).id, IdType.Album)
                }
                is Artist -> {
                    result = Pair((argument as Artist).id, IdType.Artist)
                }
                is Genre -> {
                    result = Pair((argument as Genre).id, IdType.Genre)
                }
                else -> {
                    result = Pair(0L, IdType.NA)
                }
            }
            return result
        }

    override fun onDestroyView() {
        // The dialog is dismissed before super.onDestroyView, so it does not remain shown after
        // the view is gone.
        if (progressDialog.isShowing) progressDialog.dismiss()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        EventLogger.logMessage(StringDecoder.decode("", ""))
    }

    /**
     * Turns each emitted list into Pair(all songs, filtered songs) for applyFilter. For example,
     * 10 songs with 3 matches give Pair(10-song list, 3-song list). With a null predicate, both
     * halves are the same list.
     */
    class FilteredSongsMapper(private val predicate: Predicate<Song>?) : db.h<Any?, Any?> {
        override fun apply(obj: Any?): Any? {
            val songs = obj as List<Song>
            val objects =
                if (predicate != null) songs.stream().filter(predicate)
                    .collect(Collectors.toList()) else songs
            return Pair(songs, objects)
        }
    }

    object ErrorLogger : db.f_2<Any?> {
        override fun accept(t: Any?) {
            // Each error reaching this consumer is cast to Throwable before it is reported.
            ErrorReporter.logException("", "", t as Throwable)
        }
    }

    object SongsListMapper : db.h<Any?, Any?> {
        /**
         * Used only for the daily playlist. It passes the whole song list through
         * DorveLioQueryFactory.matchShowedSongs before filtering.
         */
        override fun apply(obj: Any?): Any? = DorveLioQueryFactory.matchShowedSongs(obj as List<Song>)
    }

    class DialogVisibilityConsumer(
        private val originSize: Int,
        private val fragment: SongsManagerFragment,
    ) : db.f_2<Any?> {
        override fun accept(t: Any?) {
            // State 1 on a large selection keeps the progress dialog up; anything else ends it
            if (t != null && t == 1 && originSize > 300) {
                fragment.progressDialog.show()
            } else {
                fragment.progressDialog.dismiss()
                fragment.songAdapter.clearItems()
            }
        }
    }

    /**
     * Assigned in setupMenu and updated by onItemsChanged. It stays null while no menu has been
     * set up.
     */
    var sortMenuItem: MenuItem? = null
    var sortStatus: SortStatus? = null
}
