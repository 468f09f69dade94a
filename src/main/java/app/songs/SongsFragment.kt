/*
 * Shows the song list in a swipe-to-refresh recycler view, with a header row on top and a shimmer
 * overlay while loading. Songs reach the adapter by three paths that all end in updateSongs: the
 * repository stream opened in onLazyLoad, a manual rescan in onRefresh, and re-sorting through
 * sortSongs. Re-sorting starts from the sort dialog or from backup results, runs on Dispatchers.IO
 * and hands back on Dispatchers.Main. isScanning is set by onClosed and cleared by onFilesShared
 * and onDestroyView, and pull-to-refresh is ignored while it is set. Rx subscriptions are passed
 * to VallaVexHandler.register with an owner, either this fragment or its activity.
 */
package app.songs

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.toast.ToastCompat
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.backup.BackupEvents
import app.bootstrap.ScanHelper
import app.callback.ScrollPositionCallback
import app.collector.ScanStateCollector
import dorvelio.DorveLioUtils
import app.dispatch10.SongsHeaderView
import app.dispatch4.ClickDispatcher
import app.dispatch6.FragmentScanConsumer
import app.dispatch6.IncludeExcludeConfigCallable
import app.dispatch6.ScanSession
import app.dispatch7.RunnableDispatcher
import app.vallavex.VallaVexHandler
import app.listener.ScrollBarListener
import app.fileutil.ShimmerPlaceholder as LoadingOverlay
import app.loading2.FeatureGate
import app.loading2.PlaceholderGridView
import app.media.query.MusicSyncUtil
import app.model2.SwipeRefreshFragment
import app.prefs.ResourceHelper
import app.prefs.SharedPreferenceUtil
import music.library.AppGlobals as SongRepository
import app.rx.RxTransforms
import app.export.ExportDialog as MediaScanner
import app.scheduler.util.AbstractSetOperations
import app.schedulers.AppSchedulers
import app.share.ExportCallback
import sorting.SortHelper
import app.sort.dialog.SortDialogFragment
import app.stats.SongStatsReporter
import app.storage.CoroutineHelper
import app.storage.SongHandler
import app.typeface.SharedHelpers
import com.google.android.play.core.appupdate.d_2
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.datastore.DataStoreHelper
import dev.android.player.framework.storage.sort.data.SortStatus
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.operators.observable.g_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import music.library.AppGlobals
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentSongsBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewShimmerLoadingBinding
import musicplayer.musicapp.playmusic.mp3player.ui.main.IndexFragment
import musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade.UpgradeSnackBar
import strings.StringDecoder
import unnamed.DispatchingCallable

class SongsFragment : SwipeRefreshFragment(), ExportCallback,
    SortDialogFragment.OnSortSelectedListener, SongsHeaderView.HeaderClickListener {
    /**
     * Renames the getter generated for this delegated property, so it does not share a JVM
     * signature with the explicit getSortAdapter() below.
     */
    @get:JvmName("sortAdapterValue")
    private val sortAdapter: SongAdAdapter by lazy { SongAdAdapter() }

    fun getSortAdapter(): SongAdAdapter = sortAdapter
    /**
     * Non-null from createContentView until onDestroyView, and the `!!` uses in this class depend
     * on that window.
     */
    var binding: FragmentSongsBinding? = null
    var headerView: SongsHeaderView? = null
    /**
     * Stays null until sortSongs records a choice, and the backup-result handler does nothing
     * while it is null.
     */
    var sortStatus: SortStatus? = null
    /**
     * Once set, updateSongs no longer runs the duration report, so that report runs at most once
     * per fragment instance.
     */
    private var statsLogged = false

    /**
     * Set in onLazyLoad from whether a scan time is stored, and read again when onFilesShared
     * shows the scan toast.
     */
    private var isFirstLaunch = false
    /**
     * Marks a scan in progress, and onRefresh ends the refresh at once while this is true.
     */
    private var isScanning = false
    private var loadingTracker: LoadingOverlay.LoadingViews? = null

    /**
     * Posted to the recycler view elsewhere, and removed from it in onDestroyView so it cannot run
     * after the binding is gone.
     */
    val scrollRunnable = RunnableDispatcher(this, 9)
    var lastPosition = -1

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val fragmentSongsBinding = FragmentSongsBinding.inflate(inflater, container, false)
        binding = fragmentSongsBinding
        return fragmentSongsBinding.rootLayout
    }

    override fun onViewCreatedCompat(view: View, savedInstanceState: Bundle?) {
        UpgradeSnackBar.attach(this, binding!!.rootLayout)
        binding!!.recyclerView.adapter = sortAdapter
        // Shimmer placeholder shown over the list while songs are loading.
        val context = view.context
        // The shimmer layout is inflated straight into this placeholder grid (attachToParent =
        // true), and the grid is what the overlay shows.
        val shimmerView = PlaceholderGridView(context, null)
        val shimmerBinding =
            ViewShimmerLoadingBinding.inflate(LayoutInflater.from(context), shimmerView, true)
        shimmerBinding.recyclerView.adapter = PlaceholderGridView.PlaceholderGridAdapter()
        // The overlay covers the song list until onLazyLoad stops its shimmer, and onResume reads
        // its isEmptyVisible flag.
        loadingTracker = LoadingOverlay.createOverlay(
            binding!!.recyclerView,
            shimmerView,
            dynamicTitle = StringDecoder.decode("", "")
        )
        headerView = SongsHeaderView(view.context).apply {
            setHeaderViewOnClickEventListener(this@SongsFragment)
        }
        // lifecycleScope ties this collection to the fragment's lifecycle, so it is cancelled when
        // the fragment is destroyed.
        lifecycleScope.launch {
            CoroutineHelper.collect(ScanStateCollector(this@SongsFragment, 3))
        }
        headerView?.setMarginTop(d_2.r(8))
        // The header is the adapter's extra first row, and onDestroyView removes it before the
        // header reference is dropped.
        sortAdapter.addHeader(headerView)
        binding!!.recyclerView.setScrollerBarVisibleListener(ScrollBarListener(this))
        binding!!.recyclerView.setScrollPositionListener(ScrollPositionCallback(this, 8))
        binding!!.imageView.setOnClickListener(ClickDispatcher(this, 10))
        // Each backup result re-sorts a snapshot of the current items with the last chosen status
        // on IO. toList() copies the list so sorting works on its own copy.
        val d = BackupEvents.getResultFlowable().subscribe {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                val status = sortStatus ?: return@launch
                sortSongs(this@SongsFragment, sortAdapter.items.toList(), status)
            }
        }
        VallaVexHandler.register(this, d)
    }

    override fun onLazyLoad() {
        loadingTracker?.stopShimmer()
        // When the gate is enabled, no song stream and no include/exclude check are set up for
        // this fragment.
        if (FeatureGate.isEnabled()) return
        // Each emission goes to updateSongs with isScanned = false and scannedCount = 0, so a
        // plain reload neither animates the list nor shows the new-songs toast.
        val disposable = g_2(SongRepository.instance.observeSongs(true))
            .map(AbstractSetOperations(19))
            .subscribe({ songs ->
                lifecycleScope.launch {
                    @Suppress("UNCHECKED_CAST")
                    updateSongs(songs as List<Song>, false, 0, false)
                }
            }, ErrorLogConsumer)
        VallaVexHandler.register(this, disposable)

        // Without an attached activity, only the song stream above is started.
        val host = activity ?: return
        // True when no scan has been recorded yet.
        isFirstLaunch = ScanSession.cache.getLong(ScanSession.cacheKey, 0L) == 0L

        // The include/exclude result is delivered on the main-thread scheduler to
        // FragmentScanConsumer. The subscription is registered against the activity, not this
        // fragment.
        val disposable1 = RxTransforms.wrap(
            Flowable.fromCallable(IncludeExcludeConfigCallable())
                .observeOn(AppSchedulers.mainThreadScheduler),
            "",
            ""
        ).subscribe(FragmentScanConsumer<Any>(host, this))
        VallaVexHandler.register(host, disposable1)
    }

    /**
     * Runs on the main thread for every caller. indexKey is set before the items so the adapter
     * indexes the new list by the current sort key. For example, a rescan that found 3 songs
     * passes isScanned = true and scannedCount = 3, which runs the layout animation and then shows
     * the toast.
     */
    fun updateSongs(
        songs: List<Song>,
        isScanned: Boolean,
        scannedCount: Int,
        isFirstLaunch: Boolean
    ) {
        sortAdapter.indexKey = sortStatus?.key
        sortAdapter.setItems(songs)
        sortAdapter.bindActivity(activity)
        headerView?.setData(songs)
        if (isScanned) {
            binding?.recyclerView?.scheduleLayoutAnimation()
        }
        showSongCountToast(scannedCount, isFirstLaunch)
        endRefresh()
        // Only a grandparent IndexFragment is affected: its app bar scrolling is turned off while
        // the list is empty.
        val indexFragment = parentFragment?.parentFragment as? IndexFragment
        if (indexFragment != null) {
            indexFragment.setAppBarScrollEnabled(!songs.isEmpty())
        }
        if (!statsLogged) {
            logDorveLioPercentages(songs)
            statsLogged = true
        }
        // The empty-library event is logged only while the fragment is attached.
        if (songs.isEmpty() && isAdded) {
            SharedHelpers.logEvent(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
    }

    /**
     * The count is reported before any check, even for an empty list. The duration shares after it
     * are sent at most once per date, compared as strings against the stored last-report date.
     */
    private fun logDorveLioPercentages(songs: List<Song>) {
        SongStatsReporter.reportCount(songs.size, StringDecoder.decode("", ""))
        val longBucket = SongStatsReporter.BUCKET_LONG
        val mediumBucket = SongStatsReporter.BUCKET_MEDIUM
        val shortBucket = SongStatsReporter.BUCKET_SHORT
        val lastDateKey = SongStatsReporter.KEY_LAST_REPORT_DATE
        if (songs.isEmpty()) return

        val currentDate = DorveLioUtils.getCurrentDate()
        val lastLoggedDate = SharedPreferenceUtil.prefs.getString(lastDateKey, "") as String
        if (lastLoggedDate == currentDate) return
        // Songs with no positive duration are left out of both the counts and the total.
        val eligible = songs.filter { it.duration > 0 }
        if (eligible.isEmpty()) return
        var shortCount = 0
        var mediumCount = 0
        var longCount = 0
        for (song in eligible) {
            val duration = song.duration
            // Buckets: under 6 minutes, under 30 minutes, longer.
            val bucket = if (duration <= 0) {
                null
            } else {
                val seconds = duration / 1000
                // Seconds come from integer division of milliseconds. 359999 ms gives 359 s and
                // counts as short, 600000 ms gives 600 s and counts as medium, and 1800000 ms
                // gives 1800 s, which is not below 1800, so it counts as long.
                if (seconds < 360) shortBucket else if (seconds < 1800) mediumBucket else longBucket
            }
            when (bucket) {
                mediumBucket -> mediumCount++
                shortBucket -> shortCount++
                longBucket -> longCount++
            }
        }
        // Each share is rounded on its own, so the three values need not add up to 100. Three
        // songs, one in each bucket, give 33, 33 and 33. Three short songs and one medium give 75,
        // 25 and 0.
        val total = eligible.size
        val eventName = SongStatsReporter.EVENT_DURATION
        SharedHelpers.logEvent(
            eventName,
            StringDecoder.decode("", "") +
                (if (total <= 0) 0 else Math.round(shortCount * 100.0f / total))
        )
        SharedHelpers.logEvent(
            eventName,
            StringDecoder.decode("", "") +
                (if (total <= 0) 0 else Math.round(mediumCount * 100.0f / total))
        )
        SharedHelpers.logEvent(
            eventName,
            StringDecoder.decode("", "") +
                (if (total <= 0) 0 else Math.round(longCount * 100.0f / total))
        )
        // The date is saved only after all three events, so returning early above leaves the
        // report due on the next call.
        SharedPreferenceUtil.prefs.edit().putString(lastDateKey, currentDate).apply()
    }

    /**
     * Does nothing when scannedCount is 0 or the fragment is detached. Any exception here,
     * including the AppCompatActivity cast, is printed and swallowed.
     */
    private fun showSongCountToast(scannedCount: Int, isFirstLaunch: Boolean) {
        try {
            if (scannedCount > 0 && isAdded) {
                // On a launch that is not the first, a preference is written and the backup-invite
                // check is launched in the activity's scope, so it is not cancelled with this
                // fragment.
                if (!isFirstLaunch) {
                    val key = StringDecoder.decode("", "")
                    val value = StringDecoder.decode("", "")
                    SharedPreferenceUtil.prefs.edit().putString(key, value).apply()
                    val host = activity
                    if (host != null) {
                        val appCompatActivity = host as AppCompatActivity
                        appCompatActivity.lifecycleScope.launch {
                            ScanHelper.checkBackupInvite(appCompatActivity)
                        }
                    }
                }
                val msg = ResourceHelper.getPluralString(
                    requireContext(),
                    R.plurals.new_songs_to_library,
                    scannedCount
                )
                ToastCompat.e(true, requireContext(), true, msg).g()
                // Removing the stored count means a later onFilesShared reads the default 0 and
                // does not show the toast a second time.
                ScanSession.cache.edit().remove(ScanSession.prefKey).apply()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        SharedHelpers.logMessage(StringDecoder.decode("", ""))
        val tracker = loadingTracker
        if (tracker != null && tracker.isEmptyVisible) {
            SharedHelpers.logEvent(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
        // Shows this fragment's menu while it is resumed, and onPause hides it again.
        setMenuVisibility(true)
        val songsSize = sortAdapter.dataCount
        if (statsLogged) {
            SongStatsReporter.reportCount(songsSize, StringDecoder.decode("", ""))
            statsLogged = true
        }
    }

    /**
     * Only logs the scan menu action. Returning false leaves the item for other handlers to
     * process.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.scanFiles) {
            SharedHelpers.logEvent(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
        return false
    }

    override fun onPause() {
        super.onPause()
        setMenuVisibility(false)
    }

    /**
     * Unregisters from UpgradeSnackBar, then cancels the scope of any scanner still held by the
     * session and clears that reference.
     */
    override fun onDestroy() {
        UpgradeSnackBar.pendingShows.remove(this)
        UpgradeSnackBar.observers.remove(this)
        super.onDestroy()
        val scanner = ScanSession.sessionRef?.get() as MediaScanner?
        if (scanner != null) {
            scanner.scope.cancel()
        }
        ScanSession.sessionRef?.clear()
    }

    /**
     * Pending scroll callbacks and the scroll-bar listener are removed while the binding still
     * exists, because the binding is nulled a few lines below. Scan state is reset so that a new
     * view starts idle.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding!!.recyclerView.removeCallbacks(scrollRunnable)
        binding!!.recyclerView.setScrollerBarVisibleListener(null)
        isScanning = false
        headerView?.setIsScanning(false)
        sortAdapter.removeExtraView(headerView)
        headerView = null
        binding = null
        sortAdapter.unbindActivity(activity)
    }

    /**
     * Records the status even for an empty list, so later backup results re-sort with it. The list
     * is copied before sorting, so the caller's list is not changed. The result goes to
     * updateSongs on Main with isScanned = true, which animates the list but adds no toast because
     * the count is 0.
     */
    private suspend fun sortSongs(
        ctx: SongsFragment,
        array: List<Song>,
        status: SortStatus
    ) {
        ctx.sortStatus = status
        if (array.isEmpty()) {
            return
        }
        val sorted = ArrayList(array)
        SortHelper.sort(
            sorted,
            Song::class.java,
            status,
            arrayOf(CoroutineHelper.defaultSortStatus())
        )
        withContext(Dispatchers.Main) {
            ctx.updateSongs(sorted, true, 0, false)
        }
    }

    /**
     * Ends the refresh straight away while a scan is running, so a second scan does not start.
     */
    override fun onRefresh() {
        if (isScanning) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            endRefresh()
            return
        }

        // Read before this scan runs, so it reflects the state before the scan and is passed to
        // updateSongs as its isFirstLaunch flag.
        val shouldVerifyAfter =
            ScanSession.cache.getLong(ScanSession.cacheKey, 0L) == 0L

        // The callable's result pairs the song list with the number of newly found songs, and both
        // are handed to updateSongs on the main thread.
        val disposable = RxTransforms.wrap(
            Flowable.fromCallable(DispatchingCallable(this, 4) as java.util.concurrent.Callable<Pair<List<Song>, Int>>)
                .observeOn(AppSchedulers.mainThreadScheduler),
            "",
            ""
        ).subscribe({ pair: Pair<List<Song>, Int> ->
            val songs = pair.first
            val scannedCount = pair.second
            lifecycleScope.launch {
                updateSongs(songs, true, scannedCount, shouldVerifyAfter)
            }
        }, PairErrorLogConsumer)
        VallaVexHandler.register(this, disposable)
    }

    /**
     * A direction of -1 checks whether the list can scroll upward. While it can, the swipe gesture
     * scrolls the list instead of starting a refresh.
     */
    override fun canScrollUp(layout: SwipeRefreshLayout?): Boolean {
        return binding!!.recyclerView.canScrollVertically(-1)
    }

    override fun onMediaPicked(max: Float, min: String?, uri: Uri?, isTransform: Boolean) {
    }

    /**
     * Called when a scan ends: clears the scanning state, shows the toast for the count stored
     * under prefKey, and cancels the session scanner's scope.
     */
    override fun onFilesShared(
        context: Context?,
        diff: List<String>,
        result: List<Pair<String, Uri>>
    ) {
        isScanning = false
        headerView?.setIsScanning(false)
        val count = ScanSession.cache.getInt(ScanSession.prefKey, 0)
        showSongCountToast(count, isFirstLaunch)
        val scanner = ScanSession.sessionRef?.get() as MediaScanner?
        if (scanner != null) {
            scanner.scope.cancel()
        }
        ScanSession.sessionRef?.clear()
    }

    /**
     * Marks a scan as running, which disables onRefresh and sets the header's scanning state.
     */
    override fun onClosed() {
        isScanning = true
        headerView?.setIsScanning(true)
    }

    /**
     * Runs on IO. The chosen status is saved as text under "All_Song", then the current items are
     * re-sorted, or a refresh starts on Main when there are none. The activity sync runs in both
     * cases.
     */
    override fun onSortSelection(status: SortStatus) {
        lifecycleScope.launch(Dispatchers.IO) {
            SharedHelpers.logEvent(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            val application = AppGlobals.application
            DataStoreHelper.putSync(
                application,
                "All_Song",
                SongHandler.sortStatusText(application, "context", status, DataStoreHelper)
            )
            val songs = sortAdapter.items.toList()
            if (songs.isEmpty()) {
                // Nothing to re-sort, reload instead.
                withContext(Dispatchers.Main) {
                    beginRefresh()
                }
            } else {
                sortSongs(this@SongsFragment, songs, status)
            }
            val host = activity
            if (host != null) MusicSyncUtil.sync(host)
        }
    }

    /**
     * Only logs the header click.
     */
    override fun onHeaderClick() {
        SharedHelpers.logEvent(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
    }

    /**
     * The two error consumers differ only in the tags they pass to SongHandler.logException.
     */
    private object ErrorLogConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            SongHandler.logException("ZQ==", "vStU7Z9m", t)
        }
    }

    private object PairErrorLogConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            SongHandler.logException("MTA=", "9vAMRzbY", t)
        }
    }

    object SortMenu {
        /** Hands the sort dialog's choice to [fragment]. */
        class SortListenerAdapter(private val fragment: SongsFragment) : SortDialogFragment.OnSortSelectedListener {
            override fun onSortSelection(sortStatus: SortStatus) = fragment.onSortSelection(sortStatus)
        }
    }
}
