/*
 * Shows the playlist tab: one RecyclerView whose adapter holds two headers (a title bar and a row
 * of built-in playlists) followed by the playlist rows. onLazyLoad starts the sources: a coroutine
 * on AllSongsViewModel.state and several MusicRepository Rx chains. Their results are bound into
 * the header rows or passed to updatePlaylists, which fills the adapter, sets the counts, rebuilds
 * one observer per playlist and logs newly added playlists. A local broadcast receiver, registered
 * in onViewReady and unregistered in onDestroyView, lets other components start a restore check,
 * scroll to a playlist or reload the recently-played and top-track counts. Callbacks read
 * headerView and binding, which exist only between createContentView/onViewReady and
 * onDestroyView.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import analytics.EventTracker as EventLogger
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.toast.ToastCompat
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import backup.AutoBackup
import base.LazyLoadFragment
import app.dispatch10.PlaylistItemView as RestoreViewBinder
import callables.PlayListCallables
import features.FeatureFlags
import consumers.PlayListConsumers
import music.library.MusicRepository
import strings.StringDecoder
import dev.android.player.framework.data.model.PlayList
import disposables.FragmentDisposables
import integrity.SignatureVerifier
import java.util.Arrays
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import lambdas.FragmentTasks
import loaders.PlayListLoaders
import mappers.PlayListMappers
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentCommonRecyclerviewBinding
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BackupSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BRTrackerInfo
import musicplayer.musicapp.playmusic.mp3player.ui.main.AllSongsViewModel
import musicplayer.musicapp.playmusic.mp3player.ui.main.IndexFragment
import musicplayer.musicapp.playmusic.mp3player.ui.manager.ListManagerActivity
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsActivity
import rx.RxHelper as RxChains
import app.prefs.AppPrefs
import app.backup2.SilentCallbackA as BroadcastRestoreCallback
import app.backup2.SilentCallbackB as MenuRestoreCallback
import rx.CommonTransformer as ObservableTransformers
import scroll.ScrollRunnable
import security.SignatureCheck
import settings.BackupSettings
import app.loading2.FeatureGate
import sync.PlayListSync
import app.text.StringConcat
import ui.Dimens
import util.FastScrollHelper
import util.TextUtil

/**
 * The base class LazyLoadFragment decides when createContentView, onViewReady, onLazyLoad and
 * onLoadData are called; this class only fills them in.
 */
class PlayListFragment : LazyLoadFragment() {

    /**
     * Set in createContentView and set to null in onDestroyView. Every `binding!!` below must
     * therefore run only while the view exists.
     */
    var binding: FragmentCommonRecyclerviewBinding? = null

    /**
     * The title bar is added as the first adapter header and routes its menu clicks to
     * onOptionsItemSelected; updatePlaylists writes the playlist count into it.
     */
    var headerItem: PlayListTitleBar? = null
    /**
     * Second header, holding the daily, favorite, last-added, recently-played and top-track rows.
     * Every loader checks it for null and drops its result when it is absent.
     */
    var headerView: PlayListHeaderView? = null

    /**
     * Created on first access and kept for the fragment's lifetime, so adapter.items can still be
     * read in onResume and hasNoUserPlaylists.
     */
    val adapter: PlayListAdapter by lazy { PlayListAdapter() }

    /**
     * Receives each per-playlist subscription through c in updatePlaylists. Its d is called before
     * those subscriptions are rebuilt and again in onDestroyView.
     */
    private val disposables = bb.a_2()

    /**
     * Attached in onViewReady and reset at each lazy load; onResume reads wasUsed to decide
     * whether to log a fast-scroll event.
     */
    var fastScroll: FastScrollHelper.Handle? = null

    private val viewModel: AllSongsViewModel by viewModels()

    /**
     * Adapter position of the last playlist scrolled to by scrollToPlaylist; stays -1 until a
     * scroll target is found.
     */
    var lastScrollPosition = -1

    /**
     * Id of a playlist waiting to be scrolled to, with -1 meaning none. It is set by the receiver
     * and cleared only when scrollToPlaylist finds a position. While it is set, each first-load
     * call of updatePlaylists on a non-empty list retries the scroll.
     */
    private var pendingPlaylistId: Long = -1L

    /** Whether the playlists have been loaded at least once. */
    var listLoaded = false

    /**
     * Posted 500 ms after a successful scroll while resumed, and removed in onDestroyView so it
     * cannot run against a destroyed view.
     */
    private val hideHighlightTask = FragmentTasks(this, 6)

    /**
     * The three action names added to the receiver's IntentFilter in onViewReady. Only
     * actionReloadStats is exposed as a plain static field.
     */
    companion object {
        @JvmField
        val actionReloadStats = StringDecoder.decode("", "")
        val actionScrollToPlaylist = StringDecoder.decode("", "")
        val actionBackupRestore = StringDecoder.decode("", "")
    }

    /**
     * Handles the three local broadcasts. One branch runs a restore check, one stores and scrolls
     * to a playlist id, and one reloads the stats rows.
     */
    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) {
                return
            }
            // An intent without an action is ignored, and an action matching no branch does
            // nothing.
            val action = intent.action ?: return
            when (action) {
                StringDecoder.decode("", "") -> {
                    // The restore check needs an AppCompatActivity; if the fragment is not
                    // attached to one, the broadcast is dropped.
                    val compatActivity = activity as? AppCompatActivity
                    if (compatActivity != null) {
                        val info = BRTrackerInfo(
                            false,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                        val callback = BroadcastRestoreCallback()
                        // Computed before the coroutine starts, so the check sees the adapter
                        // contents as they were when the broadcast arrived.
                        val noUserPlaylists = hasNoUserPlaylists()
                        // Runs on the activity's lifecycleScope. It can therefore outlive this
                        // fragment's view and is cancelled only when the activity is destroyed.
                        compatActivity.lifecycleScope.launch {
                            AppBackupRestoreHelper.checkRestore(compatActivity, info, null, callback, noUserPlaylists)
                        }
                    }
                }
                StringDecoder.decode("", "") -> {
                    // A missing extra yields -1 and no scroll. A valid id stays in
                    // pendingPlaylistId, so if the list is not loaded yet, updatePlaylists tries
                    // the scroll again later.
                    pendingPlaylistId = intent.getLongExtra(StringDecoder.decode("", ""), -1L)
                    if (pendingPlaylistId != -1L) {
                        scrollToPlaylist(pendingPlaylistId)
                    }
                }
                StringDecoder.decode("", "") -> {
                    loadStatsPlaylists()
                }
            }
        }
    }

    /**
     * Error callback for the header and playlist subscriptions. It changes no state, so a failed
     * source leaves the affected row showing its previous values.
     */
    private fun onLoadError(e: Throwable) {
        StringDecoder.decode("", "")
        e.message
    }

    /**
     * Starts every data source of the tab. If FeatureGate is enabled, the method returns right
     * after resetting fast scroll, so no header row or playlist list is loaded by this path.
     */
    override fun onLazyLoad() {
        fastScroll?.reset()
        if (FeatureGate.isEnabled()) {
            return
        }

        // Tied to the view's lifecycle, so collection stops with the view. collectLatest cancels
        // the block for an older value when a newer one arrives, and null states are skipped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collectLatest { songs ->
                if (songs != null) {
                    // songCount is written on the object PlayList.DAILY_RECOMMEND returns before
                    // binding. For example, three songs with ids 7, 9 and 12 give a count of 3 and
                    // ids [7, 9, 12].
                    val playList = PlayList.DAILY_RECOMMEND
                    playList.songCount = songs.size
                    val songIds = songs.map { it.id }.toLongArray()
                    val header = headerView
                    if (header != null) {
                        header.binding.dailyRecommendItem.bind(playList, songIds)
                    }
                }
            }
        }

        val repository = MusicRepository.instance
        // The favorite, last-added, recently-played and top-track rows all follow one pattern:
        // take the song list, set songCount to its size, bind with null ids, and register the
        // subscription with FragmentDisposables.
        val favoriteDisposable = repository.getPlaylistSongs(PlayList.SPECIAL_ID_FAVORITE, false)
            .g(ObservableTransformers(19))
            .m({ value ->
                val songs = value as List<*>
                val header = headerView
                if (header != null) {
                    val playList = PlayList.FAVORITE
                    playList.songCount = songs.size
                    header.binding.favoriteItem.bind(playList, null)
                }
            }, { error -> onLoadError(error as Throwable) })
        FragmentDisposables.add(this, favoriteDisposable)

        val lastAddedDisposable = repository.getLastAddedSongs()
            .g(ObservableTransformers(19))
            .m({ value ->
                val songs = value as List<*>
                val header = headerView
                if (header != null) {
                    val playList = PlayList.LAST_ADDED
                    playList.songCount = songs.size
                    header.binding.lastAddedItem.bind(playList, null)
                }
            }, { error -> onLoadError(error as Throwable) })
        FragmentDisposables.add(this, lastAddedDisposable)

        // Also reached from the reload broadcast, so these two rows can be refreshed without
        // reloading the whole tab.
        loadStatsPlaylists()

        // This path calls updatePlaylists with hasChangeDetected false. That skips the layout
        // animation, but enables the backup-time logging and the retry of a pending scroll.
        val playlistsDisposable =
            io.reactivex.rxjava3.internal.operators.observable.g_2(repository.getPlaylists(false, false))
                .g(ObservableTransformers(19))
                .m({ value ->
                    @Suppress("UNCHECKED_CAST")
                    val list = value as List<PlayList>
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    list.toString()
                    updatePlaylists(list, false)
                }, { error -> onLoadError(error as Throwable) })
        FragmentDisposables.add(this, playlistsDisposable)
    }

    /**
     * Runs the two integrity checks first. Then it registers the receiver, adds the headers in
     * order, wires the adapter and restore listener, and attaches fast scroll.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        val viewContext = view.context

        // Integrity checks: a mismatch against the expected value stops the app.
        try {
            // Compares the bytes of a fixed slice of the signature text with the expected bytes.
            // On an even millisecond it compares only the first end+1 bytes, with end drawn below
            // half the length; otherwise it compares the full arrays.
            val signature = SignatureCheck.signature(viewContext).substring(483, 514)
            val charset = Nb.b_2.b
            val actual = signature.toByteArray(charset)
            val expected = "".toByteArray(charset)
            if (System.currentTimeMillis() % 2 == 0L) {
                // If actual.size / 2 is 0, the random range is empty and the call throws. The
                // catch block below then fails the check.
                val end = SignatureCheck.random.nextInt(0, actual.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > end) {
                        // 134217728 equals 0x8000000, so the XOR below is zero only when the loop
                        // passed end without a mismatch. A mismatch leaves 16, and 16 xor
                        // 0x8000000 is nonzero, so the check fails.
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureCheck.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheck.fail()
        }
        // Same comparison as above, using a different verifier and a different slice of its
        // signature text.
        try {
            val signature = SignatureVerifier.signature(viewContext).substring(1211, 1242)
            val charset = Nb.b_2.b
            val actual = signature.toByteArray(charset)
            val expected = "".toByteArray(charset)
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = SignatureVerifier.random.nextInt(0, actual.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > end) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureVerifier.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureVerifier.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.fail()
        }

        // Registered on LocalBroadcastManager, so only broadcasts sent inside this app reach the
        // receiver. The matching unregister is in onDestroyView.
        val fragmentContext = context
        if (fragmentContext != null) {
            val filter = IntentFilter()
            filter.addAction(actionReloadStats)
            filter.addAction(actionScrollToPlaylist)
            filter.addAction(actionBackupRestore)
            LocalBroadcastManager.getInstance(fragmentContext).registerReceiver(actionReceiver, filter)
        }

        // The header order fixes the row layout: the title bar first, then the built-in playlists.
        // Each header shifts the playlist rows down by one, which scrollToPlaylist corrects for
        // with adapter.headers.size().
        val titleBar = PlayListTitleBar(view.context)
        headerItem = titleBar
        adapter.addHeader(titleBar)
        headerItem?.setMenuItemClick(::onOptionsItemSelected)

        val statsHeader = PlayListHeaderView(view.context, 0)
        headerView = statsHeader
        adapter.addHeader(statsHeader)

        binding!!.recyclerView.adapter = adapter
        // With no item animator, changes to rows are drawn without change animations.
        binding!!.recyclerView.itemAnimator = null
        // Tapping the restore row runs the same restore check as the menu path, with two tracker
        // infos and MenuRestoreCallback.
        adapter.onRestoreClickListener = object : RestoreViewBinder.OnRestoreClickListener {
            override fun onRestoreClick() {
                val compatActivity = activity as? AppCompatActivity
                if (compatActivity != null) {
                    val info = BRTrackerInfo(
                        false,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    val info1 = BRTrackerInfo(
                        false,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    val callback = MenuRestoreCallback()
                    val noUserPlaylists = hasNoUserPlaylists()
                    compatActivity.lifecycleScope.launch {
                        AppBackupRestoreHelper.checkRestore(compatActivity, info, info1, callback, noUserPlaylists)
                    }
                }
            }
        }

        // The fast-scroll handle is stored so onLazyLoad can reset it and onResume can ask whether
        // it was used.
        fastScroll = FastScrollHelper.attach(
            binding!!.recyclerView,
            View.inflate(view.context, 2131558893, null),
            key = StringDecoder.decode("", "")
        )
    }

    /**
     * Inflates without attaching to parent and keeps the binding for the other methods; the base
     * class attaches the returned root.
     */
    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val binding = FragmentCommonRecyclerviewBinding.inflate(inflater, parent, false)
        this.binding = binding
        return binding.root
    }

    /**
     * Handles the title bar's menu items, and logs an event for each of the three known ids. Any
     * other item only shows a toast with its title.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Going by the code, this item starts a restore check with the current empty-playlist
            // state, then logs an event.
            R.id.action_search -> {
                val compatActivity = activity as? AppCompatActivity
                if (compatActivity != null) {
                    val info = BRTrackerInfo(
                        false,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    val info1 = BRTrackerInfo(
                        false,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    val callback = MenuRestoreCallback()
                    val noUserPlaylists = hasNoUserPlaylists()
                    compatActivity.lifecycleScope.launch {
                        AppBackupRestoreHelper.checkRestore(compatActivity, info, info1, callback, noUserPlaylists)
                    }
                }
                EventLogger.logEvent(
                    StringConcat.join(
                        "", "",
                        StringConcat.join("", "", StringDecoder.decode("", ""), "", ""),
                        "", ""
                    ),
                    StringDecoder.decode("", "")
                )
            }

            // Acts only while AutoBackup is off. When the selector flag is on, the first visit
            // stores a flag in preferences and opens three screens; later visits open the selector
            // directly. When the flag is off, the restore dialog is shown instead.
            R.id.action_scan -> {
                val fragmentContext = this.context
                if (fragmentContext != null) {
                    if (!AutoBackup.isEnabled(fragmentContext)) {
                        val info = BRTrackerInfo(
                            false,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                        if (FeatureFlags.backupSelectorEnabled) {
                            if (AppPrefs.prefs.getBoolean(StringDecoder.decode("", ""), false)) {
                                BackupSelectorActivity.start(fragmentContext, arrayListOf(info))
                            } else {
                                val key = StringDecoder.decode("", "")
                                AppPrefs.prefs.edit { putBoolean(key, true) }
                                // startActivities shows the last intent, BackupSelectorActivity.
                                // Settings and BRActivity sit beneath it in the back stack, and
                                // CLEAR_TOP removes any activities above an existing Settings
                                // instance.
                                fragmentContext.startActivities(
                                    arrayOf(
                                        Intent(fragmentContext, SettingsActivity::class.java).apply {
                                            putExtra(StringDecoder.decode("", ""), true)
                                            putExtra(StringDecoder.decode("", ""), true)
                                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        },
                                        Intent(fragmentContext, BRActivity::class.java)
                                            .putExtra(
                                                StringDecoder.decode("", ""),
                                                StringDecoder.decode("", "")
                                            ),
                                        Intent(fragmentContext, BackupSelectorActivity::class.java)
                                            .putParcelableArrayListExtra(
                                                StringDecoder.decode("", ""),
                                                arrayListOf(info)
                                            )
                                    )
                                )
                            }
                        } else {
                            AppBackupRestoreHelper.showRestore(fragmentContext, true, info, null, false)
                        }
                    }
                }
                // The event is logged even when the context is null or AutoBackup is on and
                // nothing was opened.
                EventLogger.logEvent(
                    StringConcat.join(
                        "", "",
                        StringConcat.join(
                            "", "",
                            StringConcat.join("", "", StringDecoder.decode("", ""), "", ""),
                            "", ""
                        ),
                        "", ""
                    ),
                    StringDecoder.decode("", "")
                )
            }

            // Opens the list manager with an int extra of 5 and logs the action.
            R.id.action_manage_playlists -> {
                val intent1 = Intent(activity, ListManagerActivity::class.java)
                intent1.putExtra(StringDecoder.decode("", ""), 5)
                startActivity(intent1)
                EventLogger.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }

            else -> ToastCompat.e(true, requireContext(), true, item.title).g()
        }
        // Returns false for every item, including the ones handled above, so callers treat the
        // click as not consumed.
        return false
    }

    /**
     * Logs the screen view and, if fast scroll was used, a usage event. After the first load, it
     * pushes the current adapter items to PlayListSync, and these may include an inserted restore
     * row.
     */
    override fun onResume() {
        super.onResume()
        // Reports
        EventLogger.logScreen(StringDecoder.decode("", ""))
        if (fastScroll?.wasUsed() == true) {
            EventLogger.logEvent(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }

        if (listLoaded) {
            val currentData = adapter.items
            if (currentData != null) {
                PlayListSync.update(currentData)
            }
        }
    }

    /**
     * Shared sink for the first load (hasChangeDetected false) and the onLoadData reload (true);
     * only the first-load path runs the backup logging and the pending-scroll retry.
     */
    private fun updatePlaylists(list: List<PlayList>, hasChangeDetected: Boolean) {
        listLoaded = true

        //set playlist list number
        val count = list.count { it.type != 3 }
        // One less than the entries whose type is not 3. For example, four entries with one of
        // type 3 give 3 - 1 = 2. An empty list gives -1, and that value is passed to both headers
        // as is.
        val playlistCount = count - 1
        // With no user playlists, a restore entry is placed right after the create-new entry.
        if (playlistCount <= 0 && list.isNotEmpty()) {
            val createIndex = list.indexOfFirst { it.id == PlayList.SPECIAL_ID_CREATE_NEW }
            if (createIndex >= 0) {
                val restoreItem = PlayList().apply {
                    id = PlayList.SPECIAL_ID_RESTORE
                }
                val newList = list.toMutableList()
                newList.add(createIndex + 1, restoreItem)
                adapter.setItems(newList)
            } else {
                adapter.setItems(list)
            }
        } else {
            adapter.setItems(list)
        }
        headerView?.setPlaylistCount(playlistCount)
        headerItem?.setCount(playlistCount)

        // The layout animation runs only on the onLoadData path.
        if (hasChangeDetected) {
            binding!!.recyclerView.scheduleLayoutAnimation()
        }

        // Drops the previous per-playlist subscriptions before building new ones. Each playlist in
        // the original list, not the inserted restore row, gets its own observer, and results are
        // handed to PlayListConsumers bound to that playlist and this fragment.
        disposables.d()
        for (playList in list) {
            val source = MusicRepository.instance.observePlaylist(playList.id)
                .k(PlayListMappers(playList, 10))
                .h(500L, TimeUnit.MILLISECONDS)

            val disposable = io.reactivex.rxjava3.internal.operators.observable.g_2(source)
                .g(ObservableTransformers(19))
                .m(PlayListConsumers(3, playList, this), fb.a_2.e)

            disposables.c(disposable)
        }

        waitForLoad()

        // The empty-list event is logged only while the fragment is resumed.
        if (list.isEmpty() && isResumed) {
            EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }

        // PlayListSync receives the list without the inserted restore row.
        PlayListSync.update(list)

        // BackupSettings.from can return null, and then no logging happens. The scroll retry below
        // is skipped only for an empty list or the reload path.
        if (list.isNotEmpty() && !hasChangeDetected) {
            val backupSettings = BackupSettings.from(context)
            if (backupSettings != null && backupSettings.enabled) {
                // Logs every user playlist added after the stored time, then stores the current time.
                val preKeyName = StringDecoder.decode("", "")
                val lastBackupTime = AppPrefs.prefs.getLong(preKeyName, 0L)
                var count = 0
                for (playList in list) {
                    // For example, with a stored time of 1000, a valid-named user playlist added
                    // at 1500 is logged but one added at 900 is skipped. If no time is stored yet,
                    // the default of 0 lets every qualifying playlist through.
                    if (playList.type == 3 || playList.isSpecial || playList.addTime <= lastBackupTime || !TextUtil.isValidName(playList.name)) {
                        continue
                    }
                    EventLogger.logEvent(StringDecoder.decode("", ""), playList.name)
                    count++
                }
                // The stored time moves to now only when at least one playlist was logged, so a
                // run with nothing new keeps the old boundary.
                if (count > 0) {
                    val key = StringDecoder.decode("", "")
                    val value = System.currentTimeMillis()
                    AppPrefs.prefs.edit { putLong(key, value) }
                }
            }

            if (pendingPlaylistId != -1L) {
                scrollToPlaylist(pendingPlaylistId)
            }
        }
    }

    /**
     * Loads the playlists through PlayListLoaders, subscribed on the scheduler from mb.a_2.a() and
     * passed through RxChains.observeOnMain. The result goes to updatePlaylists with
     * hasChangeDetected true. The error callback does nothing, so a failed load keeps the current
     * rows.
     */
    override fun onLoadData() {
        val source = io.reactivex.rxjava3.internal.operators.flowable.m_2(PlayListLoaders(1))
        val flowable = RxChains.observeOnMain(source.subscribeOn(mb.a_2.a()), "", "")

        val disposable = flowable.subscribe(
            { value ->
                @Suppress("UNCHECKED_CAST")
                updatePlaylists(value as List<PlayList>, true)
            },
            { }
        )
        FragmentDisposables.add(this, disposable)
    }

    /**
     * Reloads the song counts of "Recently Played" and "Top Tracks".
     */
    private fun loadStatsPlaylists() {
        // Called from onLazyLoad and on each reload broadcast. Both rows bind only a song count
        // with null ids, and results arriving while headerView is null are dropped.
        val repository = MusicRepository.instance
        val recentDisposable =
            io.reactivex.rxjava3.internal.operators.observable.g_2(repository.getRecentlyPlayed(100))
                .g(ObservableTransformers(19))
                .m({ value ->
                    val songs = value as List<*>
                    val header = headerView
                    if (header != null) {
                        val playList = PlayList.RECENTLY_PLAYED
                        playList.songCount = songs.size
                        header.binding.recentlyPlayedItem.bind(playList, null)
                    }
                }, { error -> onLoadError(error as Throwable) })
        FragmentDisposables.add(this, recentDisposable)

        val topDisposable =
            io.reactivex.rxjava3.internal.operators.observable.g_2(repository.getTopTracks(100))
                .g(ObservableTransformers(19))
                .m({ value ->
                    val songs = value as List<*>
                    val header = headerView
                    if (header != null) {
                        val playList = PlayList.TOP_TRACKS
                        playList.songCount = songs.size
                        header.binding.topTracksItem.bind(playList, null)
                    }
                }, { error -> onLoadError(error as Throwable) })
        FragmentDisposables.add(this, topDisposable)
    }

    /**
     * Looks up the playlist's list position through PlayListCallables off the main thread. A
     * result of -1 leaves pendingPlaylistId set for a later retry; any other result clears it.
     */
    private fun scrollToPlaylist(id: Long) {
        val source = io.reactivex.rxjava3.internal.operators.flowable.m_2(PlayListCallables(this, id, 1))
        val flowable = RxChains.observeOnMain(source.subscribeOn(mb.a_2.a()), "", "")

        val disposable = flowable.subscribe(
            { value ->
                val pos = value as Int?
                if (pos != -1) {
                    pendingPlaylistId = -1L
                    // List positions become adapter positions by adding the header count: with 2
                    // headers, list position 3 becomes adapter position 5.
                    val adapterPos = adapter.headers.size() + pos!!
                    val task = hideHighlightTask

                    if (adapterPos != -1) {
                        // When the target is the last adapter row, the parent IndexFragment's app
                        // bar is collapsed.
                        if (adapterPos == adapter.itemCount - 1) {
                            val fragment = parentFragment as? IndexFragment
                            if (fragment != null) {
                                fragment.binding!!.appBar.setExpanded(false)
                            }
                        }
                        val offset = Dimens.pixelSize(2131165801, this)
                        val recyclerView = binding!!.recyclerView
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                        if (layoutManager != null) {
                            // The scroll is posted so it runs after the RecyclerView's pending
                            // layout, and it uses a dimension-resource offset. It is skipped when
                            // no LinearLayoutManager is set.
                            recyclerView.post(
                                ScrollRunnable(
                                    adapterPos,
                                    offset,
                                    layoutManager,
                                    recyclerView
                                )
                            )
                        }
                        lastScrollPosition = adapterPos

                        // Removing before posting keeps at most one highlight task queued, so the
                        // 500 ms delay restarts on each scroll.
                        if (isResumed) {
                            binding!!.recyclerView.removeCallbacks(task)
                            binding!!.recyclerView.postDelayed(task, 500L)
                        }
                    }
                }
            },
            { }
        )
        FragmentDisposables.add(this, disposable)
    }

    /**
     * Removes the highlight task and unregisters the receiver before binding is cleared, because
     * removeCallbacks needs binding. The per-playlist observers are cleared last.
     */
    override fun onDestroyView() {
        binding!!.recyclerView.removeCallbacks(hideHighlightTask)
        val fragmentContext = context
        if (fragmentContext != null) {
            LocalBroadcastManager.getInstance(fragmentContext).unregisterReceiver(actionReceiver)
        }
        super.onDestroyView()
        binding = null
        disposables.d()
    }

    /**
     * True when no adapter item is both non-type-3 and non-special, including when the adapter is
     * empty. The result is passed to every restore check in this class.
     */
    private fun hasNoUserPlaylists(): Boolean {
        val count = adapter.items.count { it.type != 3 && !it.isSpecial }
        return count == 0
    }
}
