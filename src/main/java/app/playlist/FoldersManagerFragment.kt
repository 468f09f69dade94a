/*
 * Screen for managing folders: it lists library directories filtered by a search text and acts on
 * the folders selected in FoldersAdapter. Loading runs through an Rx pipeline that filters the
 * directory list, applies the folder sort key and pushes the result into the adapter. Most actions
 * first gather the songs of the selected folders in getSongsInDirectories, ordered by selection
 * and sorted per folder. They then run inside the view lifecycle scope with a loading dialog
 * around the work. Selection changes come back from the adapter's listener and keep the select-all
 * menu title in step.
 */
package app.playlist

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.work.impl.model.P_2
import app.bootstrap.SwitchFunction
import app.cache.CommonUtils
import kotlinx.coroutines.Dispatchers
import app.dispatch.HashTask
import app.functional.Transformer
import app.functional.ValueConsumer
import app.coroutines.CoroutineLauncher
import app.vallavex.VallaVexHandler
import app.loading.LoadingDialogFragment
import rx.CommonTransformer as ScopeSource
import app.schedulers.AppSchedulers
import app.sort.SortUtils
import app.storage.CoroutineHelper
import app.storage.SongHandler
import app.typeface.SharedHelpers
import app.ui.clicks.ValueSupplier
import app.album.more.CloudIndex
import app.core.UnitObject
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.storage.sort.data.SortStatus
import io.reactivex.rxjava3.internal.operators.flowable.m_2
import music.library.MusicLibraryHolder
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.ui.manager.BasicManagerFragment
import musicplayer.musicapp.playmusic.mp3player.ui.manager.KeyedListAdapter
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.AddToPlaylistDialog
import player2.PlayerServiceClient
import java.io.File
import java.util.function.Predicate
import java.util.stream.Collectors
import strings.StringDecoder

class FoldersManagerFragment : BasicManagerFragment<Directory>() {

    /**
     * Created on first use; the listener sends every selection change from the adapter back into
     * onItemsChanged.
     */
    private val adapterLazy = lazy {
        FoldersAdapter(
            KeyedListAdapter.ItemsChangedListener<Directory> {
                onItemsChanged(it)
            })
    }
    /**
     * Read once, on first access; its key becomes the adapter's indexKey each time a filtered list
     * arrives.
     */
    private val sortStatus: Lazy<SortStatus> = lazy {
        CoroutineHelper.folderSortStatus()
    }

    var selectAllItem: MenuItem? = null

    override fun setupMenu(menu: Menu, menuInflater: MenuInflater) {
        selectAllItem = menu.findItem(R.id.action_select_all)
        // Refreshes the new menu item's title at once from the current selection, because
        // onItemsChanged only runs again on the next change.
        onItemsChanged(getFoldersAdapter().selectedItems)
    }

    override
    fun onItemsChanged(items: List<Directory>) {
        super.onItemsChanged(items)
        // The title switches to unselect all only when something is selected and mappedItems
        // matches dataCount; with 5 folders and 5 mapped the title reads unselect all, and with 0
        // selected it reads select all.
        if (items.isNotEmpty() && getFoldersAdapter().mappedItems.size == getFoldersAdapter().dataCount) {
            selectAllItem?.setTitle(getString(R.string.unselect_all))
        } else {
            selectAllItem?.setTitle(getString(R.string.select_all))
        }
    }

    fun getFoldersAdapter(): FoldersAdapter {
        return adapterLazy.value
    }

    override val adapter: KeyedListAdapter<Directory>
        get() = getFoldersAdapter()

    override val menuRes: Int
        get() = R.menu.folders_manager_actions_menu

    override val hintText: String
        get() = getString(R.string.search_folders)

    override
    fun createFilter(filterText: String): Predicate<Directory> {
        // The match is a case-insensitive substring test on name or path; an empty filter text
        // matches every folder, since every string contains the empty string.
        val lowercase = filterText.lowercase()
        return Predicate { item ->
            item.name.lowercase().contains(lowercase) || item.path.lowercase().contains(lowercase)
        }
    }

    override
    fun applyFilter(filter: Predicate<Directory>?) {
        // Each directory list is passed through PredicateMapper. The subscription is handed to
        // VallaVexHandler.register together with this fragment, and errors go to ErrorLogger.
        MusicLibraryHolder.Companion.instance.getDirectories()
            .map(PredicateMapper<Any, Any>(filter))
            .compose(ScopeSource(19))
            .subscribe(
                object : ValueConsumer<Any> {
                    override fun accept(o: Any) {
                        val list = o as List<Directory>
                        // indexKey is set before setItems, so the new list is handled with the
                        // current folder sort key.
                        getFoldersAdapter().indexKey = sortStatus.value.key
                        getFoldersAdapter().setItems(list)
                        showResult(list)
                    }
                },
                ErrorLogger
            )
            .also { VallaVexHandler.register(this@FoldersManagerFragment, it) }
    }

    override
    fun onPrimaryAction() {
        // All actions return without doing anything unless the host is an AppCompatActivity.
        val activity = activity as? AppCompatActivity ?: return
        CoroutineLauncher.launch(CommonUtils.getLifecycleScope(viewLifecycleOwner), null, null) {
            LoadingDialogFragment.showDefault(activity)
            // Collecting song paths runs on the IO dispatcher. The loading dialog is dismissed
            // before the playlist dialog opens, so the two never show together.
            val paths = CoroutineLauncher.withContext(Dispatchers.IO) {
                getSongsInDirectories().map {
                    it.path
                }
            }
            LoadingDialogFragment.dismiss()
            AddToPlaylistDialog.showInFragmentManager(activity.supportFragmentManager, paths, null)
        }
    }

    override
    fun onSecondaryAction() {
        val activity = activity as? AppCompatActivity ?: return
        CoroutineLauncher.launch(CommonUtils.getLifecycleScope(viewLifecycleOwner), null, null) {
            LoadingDialogFragment.showDefault(activity)
            CoroutineLauncher.withContext(Dispatchers.IO) {
                // The ids go to the queue in the order getSongsInDirectories produces them.
                PlayerServiceClient.addToQueue(activity, collectSongIds().toLongArray(), 0L, IdType.NA)
            }
            LoadingDialogFragment.dismiss()
        }
    }

    override
    fun onQuaternaryAction() {
        performGroupDelete(
            { FolderDeleteCoroutine.run(it) })
    }

    override
    fun onQuinaryAction() {
        // The event is logged before the activity check, so it is logged even when the action then
        // stops.
        SharedHelpers.logEvent(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )

        val activity = activity as? AppCompatActivity ?: return
        LoadingDialogFragment.showDefault(activity)
        HashTask.toSingleResult(
            m_2 { getFoldersAdapter().selectedItems.forEach { CloudIndex(it, 1).call() }; UnitObject.INSTANCE }.observeOn(AppSchedulers.getMainThreadScheduler()),
            "",
            ""
        )
            .subscribe(PlaylistRefreshConsumer<Any>(this), ErrorLogConsumer.instance)
            .also { VallaVexHandler.register(this@FoldersManagerFragment, it) }
    }

    public
    /**
     * Returns one id per song, in the same order as getSongsInDirectories.
     */
    fun collectSongIds(): List<Long> {
        return getSongsInDirectories().map {
            it.id
        }
    }

    override fun onSenaryAction() {
        val activity = activity as? AppCompatActivity ?: return
        CoroutineLauncher.launch(
            CommonUtils.getLifecycleScope(viewLifecycleOwner),
            null,
            null,
        { PlayFolderCoroutine.run(activity, this@FoldersManagerFragment) })
    }

    override
    fun onSeptenaryAction() {
        val activity = activity as? AppCompatActivity ?: return
        CoroutineLauncher.launch(CommonUtils.getLifecycleScope(viewLifecycleOwner), null, null) { PlayNextFolderCoroutine.run(activity, this@FoldersManagerFragment) }
    }

    fun getSongsInDirectories(): ArrayList<Song> {
        val selected = getFoldersAdapter().selectedItems
        // A hash set of the selected paths makes each song's parent-folder test a constant-time
        // lookup.
        val folders = selected.map { it.path }.toHashSet()

        val map = BasicManagerFragment.fetchList()
            .parallelStream()
            .filter { song -> P_2(3).invoke(song) as Boolean }
            .filter { song -> folders.contains(File(song.path).parentFile?.absolutePath) }
            .collect(
            Collectors.groupingByConcurrent<Song, String>(
            { song -> SwitchFunction(7).invoke(song) as String }
        )
        )
        val status = CoroutineHelper.primarySortStatus()
        val secondaryStatus = CoroutineHelper.secondarySortStatus()
        val result = ArrayList<Song>()
        for (item in selected) {
            // Groups are read in selection order. A selected folder with no group contributes
            // nothing, and a group whose key matches no selected path is never read.
            val list = map[item.path] ?: emptyList<Song>()
            if (list.isNotEmpty()) {
                // The parallel collection leaves no fixed order within a group, so each non-empty
                // group is sorted by the primary and then the secondary song sort status before it
                // is appended.
                SortUtils.sortByStatuses(list, Song::class.java, status, secondaryStatus)
            }
            result.addAll(list)
        }
        return result
    }

    object ErrorLogger: ValueConsumer<Any?> {
        override
        fun accept(o: Any?) {
            // Every error delivered here is cast to Throwable before it is logged.
            SongHandler.logException("", "", o as Throwable)
        }
    }

    class PredicateMapper<T, R>(private val predicate: Predicate<Directory>?) : Transformer<List<Directory>, List<Directory>> {
        override
        fun apply(input: List<Directory>): List<Directory> {
            val list = input
            // A null predicate returns the input list unchanged; otherwise the result is a new
            // list holding only the matching folders, in their original order.
            return if (predicate != null) list.stream().filter(predicate).collect(Collectors.toList()) else list
        }
    }

    override
    fun onResume() {
        super.onResume()
        SharedHelpers.logMessage(StringDecoder.decode("", ""))
    }
}
