/*
 * Lets the user pick playlists and songs for a local backup, checks that the backup can run, and
 * then hands the chosen items to the backup run. onCreate wires the views and collects the view
 * model's selection, displayed list, list state, loading and storage flows into them, while an
 * RxJava stream feeds playlists and songs into the view model. The selection lives in the view
 * model's mutableSelection: adapter toggles rewrite it and the collectors redraw the header,
 * footer and empty state. When the preflight callback reports a pass, startBackup builds the item
 * list, starts the backup strategy and the executing screen, and closes this one.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.activity

import app.backup.adapter.LocalBackupAdapter
import analytics.EventTracker as Analytics
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import dev.android.player.business.backup.model.BRMode
import androidx.lifecycle.viewModelScope
import app.model2.ImmersiveActivity
import musicplayer.musicapp.playmusic.mp3player.business.backup.LocalBackupStrategy
import strings.StringDecoder
import music.library.AppGlobals
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import musicplayer.musicapp.playmusic.mp3player.BuildConfig
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ActivityBackupSelectorBinding
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.BackupRestorePlaylistDetailDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.BackupUpgradeDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.helpers.BRPreflightCheck
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BRTrackerInfo
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.BackupSelectorViewModel
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.BuildSelectionListLambda
import app.text.StringConcat
import app.prefs.KeyboardUtils
import app.prefs.setThrottledClickListener

/**
 * Views are owned here, but selection, lists, loading and storage info live in
 * BackupSelectorViewModel flows, so each redraw reads the view model's current values rather than
 * local fields.
 */
class BackupSelectorActivity : ImmersiveActivity() {

    companion object {

        @JvmField
        val TAG: String = StringDecoder.decode("", "")

        @JvmField
        val KEY: String = StringDecoder.decode("", "")

        /**
         * With null trackers no extra is added, so trackerExtras yields null and the backup start
         * falls back to trackInfos or an empty list.
         */
        fun start(ctx: Context, trackers: ArrayList<BRTrackerInfo>?) {
            val intent = Intent(ctx, BackupSelectorActivity::class.java)
            trackers?.let { intent.putParcelableArrayListExtra(StringDecoder.decode("", ""), it) }
            ctx.startActivity(intent)
        }
    }

    /**
     * True only in debug builds; it forces the storage bar into its overflow display and keeps the
     * bar visible even when the empty state would hide it.
     */
    private val forceOverflow by lazy { BuildConfig.DEBUG }

    lateinit var binding: ActivityBackupSelectorBinding

    val trackerExtras by lazy { intent.getParcelableArrayListExtra<BRTrackerInfo>(StringDecoder.decode("", "")) }

    /**
     * When set, this takes precedence over trackerExtras in startBackup and performBackup.
     */
    var trackInfos: ArrayList<BRTrackerInfo>? = null

    val viewModel by viewModels<BackupSelectorViewModel>()
    val adapter: LocalBackupAdapter by lazy {
        LocalBackupAdapter(::togglePlaylist, ::toggleSong, ::openPlaylistDetail)
    }
    /**
     * Created on the first tap of the action container; its callback hides progress on every
     * failure and starts the backup only on a pass.
     */
    val preflightCheck: BRPreflightCheck by lazy { BRPreflightCheck(this, lifecycleScope, BRMode.BACKUP, BackupStateCallback(this)) }

    /**
     * The first back press only closes an open search; with no search showing, it logs an event
     * and finishes the screen.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.searchView.visibility == View.VISIBLE) {
                showMainContent()
                return
            }
            Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            finish()
        }
    }

    fun hideProgress() {
        binding.loadingContainer.visibility = View.GONE
    }

    /**
     * Reads both flows' current values, which is why both the selection and displayed-list
     * collectors call it. For example, 2 playlists and 5 songs selected give a fully opaque,
     * enabled container and an action text built from 2, 5 and the total backup bytes. An empty
     * selection dims the container to 0.2 alpha, disables it and hides the text.
     */
    fun renderState() {
        val selection = viewModel.selection.value
        val listState = viewModel.displayedList.value

        binding.selectAllCheckBox.isChecked = selection.isAllSelected(listState)

        binding.container.alpha = if (selection.hasSelection()) 1f else 0.2f
        binding.container.isEnabled = selection.hasSelection()

        binding.actionText.visibility = if (selection.hasSelection()) View.VISIBLE else View.GONE
        if (selection.hasSelection()) binding.actionText.text = com.google.android.play.core.appupdate.d_2.H(
            binding.actionText.context,
            selection.playlistIds.size,
            selection.songIds.size,
            viewModel.totalBackupBytes()
        )

        // The select-all box is hidden only when the displayed list, which may be filtered by
        // search, has neither playlists nor songs.
        val contentEmpty = listState.playlists.isEmpty() && listState.songs.isEmpty()
        binding.selectAllCheckBox.visibility = if (contentEmpty) View.GONE else View.VISIBLE
    }

    /**
     * A tap that lands outside a focused EditText clears its focus and hides the keyboard, and the
     * event is still dispatched so the tap acts normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    view.clearFocus()
                    KeyboardUtils.hideKeyboard(view)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBackupSelectorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.storageBarView.debugForceOverflow = forceOverflow

        // Moves the toolbar below the status bar by its inset; returning CONSUMED stops the insets
        // from reaching the toolbar's children.
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar) { v, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = statusBars.top
            v.layoutParams = layoutParams
            WindowInsetsCompat.CONSUMED
        }

        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.animation = null
        // With no item animator, a selection change redraws checkboxes in place instead of
        // animating the rows.
        binding.recyclerView.setItemAnimator(null)

        // --- Header: Select all checkbox ---
        binding.selectAllCheckBox.setOnClickListener {
            // All-selected is judged against the displayed list, so under a search the box acts on
            // the matching items.
            if (viewModel.selection.value.isAllSelected(viewModel.displayedList.value)) {
                viewModel.clearAllSelection()
            } else {
                viewModel.selectAllDisplayed()
            }
        }

        // Taps are throttled to one per 800 ms, so a double tap starts only one preflight check.
        binding.container.setThrottledClickListener(800L) {
            preflightCheck.start()
        }

        binding.backButton.setOnClickListener {
            // Resets the selection to an empty Selection2; the selection collector then redraws
            // the adapter and footer.
            viewModel.mutableSelection.value = BackupSelectorViewModel.Selection2()
            refreshVisibility()
        }

        // --- SearchView ---
        binding.searchView.setOnQueryChanged { query -> viewModel.searchQuery.value = query }
        binding.searchView.setOnBackPress { showMainContent() }

        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backCallback)

        lifecycleScope.launch {
            viewModel.selection.collect { selection ->
                adapter.updateSelection(selection)
                renderState()
            }
        }
        lifecycleScope.launch {
            viewModel.displayedList.collect { displayed ->
                adapter.submitList(displayed)
                renderState()
                refreshVisibility()
            }
        }
        // The list state affects only the empty-state views, so this collector just refreshes
        // visibility.
        lifecycleScope.launch { viewModel.listState.collect { refreshVisibility() } }
        lifecycleScope.launch {
            viewModel.isLoading.collect { loading -> if (loading) showProgress() else hideProgress() }
        }
        observeFirstLoad()
        lifecycleScope.launch { viewModel.storageInfo.collect { binding.storageBarView.bind(it) } }

        val vm = viewModel
        vm.searchQuery.value = ""
        // Trackers load on the view model's scope, so the load is not cancelled with this
        // activity's lifecycle.
        vm.viewModelScope.launch { vm.loadTrackers() }
        // Set to true before subscribing, so the progress overlay shows until the view model
        // reports data or a failure.
        vm.isLoading.value = true

        val dataSource = AppGlobals.Holder.INSTANCE
        val playlistsObservable = dataSource.observePlaylists(true, false)
            .map { playlists -> playlists.toList() }
        val songsObservable = dataSource.observeSongs(true)
            .map { songs -> songs.toList() }

        // combineLatest emits only after both sources have emitted once. startWithItem pushes an
        // empty pair first, so the view model gets an initial state at once, and
        // distinctUntilChanged drops repeated equal pairs. Songs are de-duplicated by id, keeping
        // the first: ids [1, 2, 1] become [1, 2].
        val disposable = Observable.combineLatest(
            playlistsObservable,
            songsObservable,
            BiFunction { playlists: List<PlayList>, songs: List<Song> -> Pair(playlists, songs) }
        )
            .startWithItem(Pair(emptyList(), emptyList()))
            .distinctUntilChanged()
            .map { (playlists, songs) -> Pair(playlists, songs.distinctBy { it.id }) }
            .doOnError { it.printStackTrace() }
            .subscribe({ vm.onDataLoaded(it) }, { vm.onLoadFailed(it) })
        // The subscription is held in the view model's disposables, so its disposal follows the
        // view model rather than this activity.
        vm.disposables.add(disposable)

        if (BackupUpgradeDialog.shouldShowUpgrade()) {
            BackupUpgradeDialog.show(this)
        }
    }

    override fun onResume() {
        super.onResume()
        val state = viewModel.listState.value
        // Storage info is refreshed on each resume, but only once the list state has
        // hasPendingChanges set.
        if (state.hasPendingChanges) {
            refreshContinuation(state)
        }
    }

    private fun refreshContinuation(state: BackupSelectorViewModel.ListState) {
        lifecycleScope.launch { viewModel.refreshStorageInfoIfNeeded(state) }
    }

    /**
     * Waits for the first list state with hasPendingChanges, and take(1) makes this run once per
     * activity creation. It then refreshes storage info and logs one of three events. isComplete
     * is checked first, so an incomplete list logs the first event even when it is empty.
     */
    private fun observeFirstLoad() {
        lifecycleScope.launch {
            viewModel.listState.filter { it.hasPendingChanges }
                .take(1)
                .collect { listState ->

                    refreshContinuation(listState)

                    val emptyList = listState.songs.isEmpty() && listState.playlists.isEmpty()
                    when {
                        !listState.isComplete -> Analytics.logEvent(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )

                        emptyList -> Analytics.logEvent(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )

                        !emptyList -> Analytics.logEvent(
                            StringConcat.concat("", "", StringDecoder.decode("", ""), "", ""),
                            StringDecoder.decode("", "")
                        )
                    }
                }
        }
    }

    fun showProgress() {
        binding.loadingContainer.visibility = View.VISIBLE
    }

    /**
     * Closing the search clears the query, hides the search view and keyboard, and shows the
     * footer again before the empty state is recomputed.
     */
    fun showMainContent() {
        binding.searchView.clear()
        binding.searchView.visibility = View.GONE
        binding.footerLayout.visibility = View.VISIBLE
        KeyboardUtils.hideKeyboard(binding.searchView)
        refreshVisibility()
    }

    /**
     * Both empty cases require hasPendingChanges, so no empty state shows before it is set.
     * noContent tests the full list state, while noMatch tests the filtered list. For example,
     * with search open, a query matching nothing in a non-empty library gives showNoMatch: the
     * empty layout shows and the footer controls stay. With search closed and an empty library,
     * showNoContent also hides the back button, the container and the storage bar.
     */
    fun refreshVisibility() {
        val snapshot = viewModel.listState.value
        val displayed = viewModel.displayedList.value
        val searchVisible = binding.searchView.visibility == View.VISIBLE
        val noContent = snapshot.hasPendingChanges && snapshot.playlists.isEmpty() && snapshot.songs.isEmpty()
        val noMatch = snapshot.hasPendingChanges && displayed.playlists.isEmpty() && displayed.songs.isEmpty()

        val showNoContent = noContent && !searchVisible
        val showNoMatch = searchVisible && noMatch
        val emptyStateVisible = showNoContent || showNoMatch
        binding.contentLayout.visibility = if (emptyStateVisible) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (emptyStateVisible) View.GONE else View.VISIBLE
        binding.backButton.visibility = if (showNoContent) View.GONE else View.VISIBLE
        binding.container.visibility = if (showNoContent) View.GONE else View.VISIBLE
        binding.storageBarView.visibility = if (showNoContent) View.GONE else View.VISIBLE
        when {
            showNoMatch -> {
                binding.summaryText.setText(R.string.backup_restore_no_match_found)
                binding.primaryIcon.setImageResource(R.drawable.ph_cloud)
                binding.secondaryIcon.setImageResource(R.drawable.ph_search_01)
                binding.titleText.visibility = View.GONE
            }

            // This branch comes before the plain showNoContent case, so a complete but empty list
            // gets the manual-backup text instead of the auto-sync text.
            showNoContent && snapshot.isComplete -> {
                binding.titleText.visibility = View.VISIBLE
                binding.primaryIcon.setImageResource(R.drawable.ic_generic_phone_zoom_out)
                binding.secondaryIcon.setImageResource(R.drawable.ic_instagram)
                binding.summaryText.setText(R.string.please_create_your_first_manual_backup_in_this_screen)
                binding.titleText.setText(R.string.seems_like_you_haven_t_made_any_manual_backup_yet)
            }

            showNoContent -> {
                binding.titleText.visibility = View.VISIBLE
                binding.primaryIcon.setImageResource(R.drawable.il_autosync)
                binding.secondaryIcon.setImageResource(R.drawable.il_sync)
                binding.summaryText.setText(R.string.backup_restore_see_backups_across_all_your_devices)
                binding.titleText.setText(R.string.auto_sync_is_off)
            }
        }

        // Applied last, so it overrides the hiding done above for showNoContent.
        if (forceOverflow) {
            binding.storageBarView.visibility = View.VISIBLE
        }
    }

    /**
     * Deselecting passes the single song id to filterSelection; selecting logs an event and
     * appends the id to songIds.
     */
    private fun toggleSong(song: Song) {
        viewModel.mutableSelection.update { sel ->
            if (sel.songIds.contains(song.id)) {
                viewModel.filterSelection(sel, setOf(song.id))
            } else {
                Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                sel.copy(songIds = sel.songIds + song.id)
            }
        }
    }

    /**
     * Deselecting removes the song ids found under the playlist in songsToPlaylistIds, then the
     * playlist id. Selecting adds the playlist id plus the song ids matched by file name. For
     * example, with paths "/m/a.mp3" and "/m/b.mp3", where only "a.mp3" is a key in
     * viewModel.songs, one song id is added. A null path throws at the !! operator.
     */
    private fun togglePlaylist(playlist: PlayList) {
        viewModel.mutableSelection.update { sel ->
            if (sel.playlistIds.contains(playlist.id)) {
                val plSongIds = viewModel.songsToPlaylistIds[playlist.id] ?: emptySet()
                val withoutPlaylistSongs = viewModel.filterSelection(sel, plSongIds)
                withoutPlaylistSongs.copy(playlistIds = withoutPlaylistSongs.playlistIds - playlist.id)
            } else {
                Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                // Song ids are looked up by the file name at the end of each playlist path
                val matchingSongIds = playlist.paths?.mapNotNull { path ->
                    viewModel.songs[path!!.substringAfterLast('/')]
                }?.toSet() ?: emptySet()
                sel.copy(
                    playlistIds = sel.playlistIds + playlist.id,
                    songIds = sel.songIds + matchingSongIds
                )
            }
        }
    }

    /**
     * The dialog gets 0 and the playlist id as arguments and is shown through DialogManager.
     */
    private fun openPlaylistDetail(playlist: PlayList) {
        Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        val dialog = BackupRestorePlaylistDetailDialog()
        dialog.arguments = bundleOf(
            StringDecoder.decode("", "") to 0,
            StringDecoder.decode("", "") to playlist.id
        )
        DialogManager.showInActivity(this, dialog)
    }

    /** [togglePlaylist] of [activity] as a function reference (the reference's arity, owner, name and signature are kept). */
    class PlaylistToggleHandler(
        val arity: Int, private val activity: BackupSelectorActivity, val owner: Class<*>,
        val name: String, val signature: String, val flags: Int
    ) : (Any) -> Unit {
        /**
         * The cast throws ClassCastException if the argument is not a PlayList; the same holds for
         * the two handlers below with their own types.
         */
        override fun invoke(playlist: Any) = activity.togglePlaylist(playlist as PlayList)
    }

    /** [toggleSong] of [activity] as a function reference. */
    class SongToggleHandler(
        val arity: Int, private val activity: BackupSelectorActivity, val owner: Class<*>,
        val name: String, val signature: String, val flags: Int
    ) : (Any) -> Unit {
        override fun invoke(song: Any) = activity.toggleSong(song as Song)
    }

    /** [openPlaylistDetail] of [activity] as a function reference. */
    class PlaylistDetailOpener(
        val arity: Int, private val activity: BackupSelectorActivity, val owner: Class<*>,
        val name: String, val signature: String, val flags: Int
    ) : (Any) -> Unit {
        override fun invoke(playlist: Any) = activity.openPlaylistDetail(playlist as PlayList)
    }

    /**
     * Every failure outcome only hides the progress overlay and leaves the selection untouched;
     * only onPassed moves on to the backup.
     */
    class BackupStateCallback(private val activity: BackupSelectorActivity) : BRPreflightCheck.Callback {
        override fun onUnreachable() {
            activity.hideProgress()
        }

        override fun onCellularAllowed() {
            activity.hideProgress()
        }

        override fun onNotAvailable() {
            activity.hideProgress()
        }

        override fun onCancelled() {
            activity.hideProgress()
        }

        override fun onInsufficientSpace() {
            activity.hideProgress()
        }

        /**
         * Returns the same total that renderState shows in the action text, so the space check and
         * the label agree.
         */
        override fun estimateBytes(): Long = activity.viewModel.totalBackupBytes()

        override fun onPassed() {
            activity.startBackup()
        }
    }

    /** The checks before a backup run, for [onBackupClicked]. */
    val launcher: BackupLauncher by lazy { BackupLauncher(this) }

    /** The selected playlists and songs of [listState] as backup items. */
    fun buildSelectionList(
        selection: BackupSelectorViewModel.Selection2,
        listState: BackupSelectorViewModel.ListState,
        vm: BackupSelectorViewModel
    ): List<Any> = BuildSelectionListLambda(selection, listState, vm)()

    /** Opens the backup run with [items]. */
    fun performBackup(items: List<Any>) {
        // Trackers passed to this screen's start are used unless trackInfos was set. The strategy
        // receives an empty list when both are null, while the executing screen receives null.
        val trackers = trackInfos ?: trackerExtras
        hideProgress()
        LocalBackupStrategy.start(items, trackers ?: ArrayList())
        BRExecutingActivity.start(this, items, BRMode.BACKUP, trackers)
        // Finishing means back from the executing screen does not return to this selector.
        finish()
    }

    /** Opens the backup run with the selected playlists and songs. */
    fun startBackup() {
        // Items are built from the selection and list state current when the check passes, not
        // from those current when the button was tapped.
        val items = BuildSelectionListLambda(viewModel.selection.value, viewModel.listState.value, viewModel)()
        val trackers = trackInfos ?: trackerExtras
        hideProgress()
        LocalBackupStrategy.start(items, trackers ?: ArrayList())
        BRExecutingActivity.start(this, items, BRMode.BACKUP, trackers)
        finish()
    }
}
