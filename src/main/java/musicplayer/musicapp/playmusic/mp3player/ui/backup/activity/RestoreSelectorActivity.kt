/*
 * Shows a screen where the user picks backed-up songs and playlists to restore, connecting view
 * events to RestoreSelectorViewModel and redrawing the screen from its state flows. onCreate
 * inflates the binding, hooks up the buttons, the search view and back handling, and starts one
 * coroutine collector per flow before asking the view model to load. Each emission leads to
 * updateContentVisibility, updateRestoreSummary or updateAppBarScroll. These methods read the
 * flows' current values and the activity's flags rather than the emitted item. The companion opens
 * the screen with Intent extras, builds the restore result toast, and reports restored ratios at
 * most once per stored date.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.toast.ToastCompat
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import attrs.AttrUtils as ThemeAttrs
import app.AppContextHolder as ContextHolder
import com.google.android.material.appbar.AppBarLayout
import com.google.android.play.core.appupdate.d_2
import app.typeface.HtmlBoldStyle
import app.typeface.SharedHelpers
import app.model2.ActivityStack
import app.model2.ImmersiveActivity
import strings.StringDecoder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import logging.Logger as DebugLog
import logging.Logger
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ActivityRestoreSelectorBinding
import musicplayer.musicapp.playmusic.mp3player.ui.backup.fragment.RestoreContentFragment
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BRTrackerInfo
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.RestoreSelectorViewModel
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import backup.report.BRUpdatedRatioReporter as UpdatedRatioReporter
import app.backup2.RestoreCallback
import app.helpers.TaggedCallback
import theme.resolveColor as resolveThemeColor
import app.nav.ToastHelper2
import app.prefs.AppPreferences
import util.hideKeyboard
import util.roundSize
import app.prefs.setThrottledClickListener
import java.util.ArrayList

class RestoreSelectorActivity : ImmersiveActivity() {

    companion object Navigator {
        @JvmField
        val companion = this

        @JvmField
        val LOG_TAG = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_KEY = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_TRACKER_INFO: String = StringDecoder.decode("", "")

        /**
         * The list goes under one extra key, and the tracker is put only when it is non-null, so
         * the lazy trackerInfo read later gets null when no tracker was passed.
         */
        fun start(context: Context, trackerData: ArrayList<out Parcelable>?, tracker: BRTrackerInfo?) {
            context.startActivity(Intent(context, RestoreSelectorActivity::class.java).apply {
                putParcelableArrayListExtra(StringDecoder.decode("", ""), trackerData)
                tracker?.let { putExtra(StringDecoder.decode("", ""), it) }
            })
        }

        // Helper to format and show the restore result message
        fun showRestoreMessage(activity: RestoreSelectorActivity, recovered: Int, failed: Int, showInForeground: Boolean) {
            // 1. Format the first count
            val successText = activity.getString(if (recovered == 1) 2131951807 else 2131951808, recovered)
            
            // 2. Format the second count
            val failedText = activity.getString(if (failed == 1) 2131951811 else 2131951813, failed)

            // 3. Construct Final Message based on mixed results
            val finalMsg = when {
                // Each count picks its singular string only when it equals 1, so zero uses the
                // plural form. For example, recovered=3 and failed=2 takes the combined branch,
                // while recovered=3 and failed=0 takes the success-only branch.
                recovered > 0 && failed > 0 -> {
                    activity.getString(2131951858, successText, failedText)
                }
                recovered > 0 -> activity.getString(2131951857, successText)
                else -> activity.getString(2131951857, failedText)
            }

            // When showInForeground is set, it first tries the current activity and then the top
            // activity from ActivityStack. Each candidate is rejected unless it is an
            // AppCompatActivity that is neither finishing nor destroyed.
            if (showInForeground){
                val stack = ActivityStack.getInstance()
                var resumedActivity: Activity? = stack.getCurrentActivity()
                if (resumedActivity !is AppCompatActivity || resumedActivity.isFinishing || resumedActivity.isDestroyed) {
                    resumedActivity = null
                }
                if (resumedActivity == null) {
                    resumedActivity = stack.getTopActivity()
                    if (resumedActivity !is AppCompatActivity || resumedActivity.isFinishing || resumedActivity.isDestroyed) {
                        resumedActivity = null
                    }
                }
                val act = resumedActivity as? AppCompatActivity

                if (act == null) {
                    // Fallback to styled toast if no usable activity is available
                    val primaryColor = activity.resolveThemeColor(2130970062)
                    // The primary color comes from the calling activity's theme. The second color
                    // is resolved on a new Theme built from the application resources with the
                    // current ThemeManager theme applied, so it does not depend on the calling
                    // activity's theme.
                    val dividerColor = ThemeAttrs.applyThemeAttribute(ThemeManager.currentTheme(), ContextHolder.application.resources.newTheme(), true, 2130968916, true).data

                    val styledLabel = SharedHelpers.formatBoldTags(finalMsg, HtmlBoldStyle(null, dividerColor, primaryColor, 3))
                    ToastCompat.e(true, activity, true, styledLabel).g()
                    return
                }
                val shown = Ref.BooleanRef()
                // Launching in the chosen activity's lifecycleScope ties the toast to that
                // activity, so the coroutine is cancelled if that activity is destroyed first. The
                // BooleanRef is marked before showing.
                act.lifecycleScope.launch {
                    if (!shown.element) {
                        shown.element = true
                        ToastHelper2.showToast(act, finalMsg)
                    }
                }
            } else {
                // When showInForeground is false, the toast is shown on the activity that
                // requested it, whatever its state.
                ToastHelper2.showToast(activity, finalMsg)
            }
        }

        // Logs the restored ratio of songs and playlists, at most once per reporting date
        fun updateRestoreProgress(stats: RestoreSelectorViewModel.RestoreState) {
            // Restored counts are the totals minus the pending lists. For example, 10 songs with 3
            // pending gives 7 restored.
            val totalAudioCount = stats.songs.size
            val totalPlaylistCount = stats.playlists.size
            val restoredAudioCount = totalAudioCount - stats.pendingSongs.size
            val restoredPlaylistCount = totalPlaylistCount - stats.pendingPlaylists.size
            val tag = UpdatedRatioReporter.TAG
            
            // With nothing at all in the backup, only a debug line is written and no date is
            // stored, so a later call on the same date can still report.
            if (stats.songs.isEmpty() && stats.playlists.isEmpty()) {
                if (DebugLog.isEnabled()) Logger.log('D', tag, StringDecoder.decode("", ""), null)
            } else {
                val currentDate = UpdatedRatioReporter.currentDate()
                val lastTracked = AppPreferences.prefs.getString(StringDecoder.decode("", ""), "") as String
                
                // The stored date defaults to "" when absent, and any mismatch with currentDate
                // allows a new report.
                if (!lastTracked.equals(currentDate)) {
                    var isSent = false
                    if (totalAudioCount > 0) {
                        // The ratio is a rounded whole percent: 7 of 10 gives 70, 1 of 3 gives
                        // round(33.3)=33, and 2 of 3 gives round(66.7)=67. The percent is appended
                        // to a decoded prefix to form the event value.
                        val audioPercent = Math.round(restoredAudioCount * 100f / totalAudioCount)
                        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "") + audioPercent)
                        isSent = true
                    }
                    if (totalPlaylistCount > 0) {
                        val playlistPercent = Math.round(restoredPlaylistCount * 100f / totalPlaylistCount)
                        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "") + playlistPercent)
                        isSent = true
                    }
                    // The date is stored only when at least one event was logged. A backup with
                    // songs but no playlists still counts, because one event is enough. apply()
                    // writes asynchronously.
                    if (isSent) {
                        val editor = AppPreferences.prefs.edit()
                        editor.putString(StringDecoder.decode("", ""), currentDate)
                        editor.apply()
                        if (DebugLog.isEnabled()) Logger.log('D', tag, StringDecoder.decode("", "") + "$restoredAudioCount/$totalAudioCount" + StringDecoder.decode("", "") + "$restoredPlaylistCount/$totalPlaylistCount", null)
                    }
                } else if (DebugLog.isEnabled()) Logger.log('D', tag, StringDecoder.decode("", ""), null)
            }
        }
    }

    /**
     * Assigned in onCreate before any listener or collector is set up. The redraw methods
     * dereference it, so they must not run before onCreate.
     */
    lateinit var binding: ActivityRestoreSelectorBinding
    val viewModel: RestoreSelectorViewModel by viewModels()

    /**
     * Both extras are read lazily from the launching Intent on first access, using the keys that
     * start() writes.
     */
    private val backupItems by lazy {
        intent.getParcelableArrayListExtra<Parcelable>(StringDecoder.decode("", ""))
    }

    private val trackerInfo: BRTrackerInfo? by lazy {
        intent.getParcelableExtra<BRTrackerInfo>(StringDecoder.decode("", ""))
    }

    // UI flags
    internal var isRestoring = false
    /**
     * Mirrors the files view's expand state, and only updateAppBarScroll reads it.
     */
    var expanded = false
    var pendingExit = false

    /* ── Back pressed handlers ────────────────────────────────────────── */

    /** Closes the search view if it is open, otherwise finishes. */
    val backCallback = object : OnBackPressedCallback(true) {
        // When the search view is visible, back closes search via showRestoreContent and stays on
        // the screen. Otherwise it logs an event and finishes.
        override fun handleOnBackPressed() {
            if (binding.searchView.visibility == View.VISIBLE) {
                showRestoreContent()
            } else {
                SharedHelpers.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                finish()
            }
        }
    }

    /** No-op callback, disabled at start. */
    private val noOpBackCallback = object : OnBackPressedCallback(false) {
        // Registered after backCallback, so whenever it is enabled the dispatcher calls it instead
        // and back presses are swallowed. The collector on uiState enables it for every state
        // other than Loaded.
        override fun handleOnBackPressed() { /* intentionally empty */
        }
    }

    /* ── Lifecycle ────────────────────────────────────────────────────── */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRestoreSelectorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Push the toolbar below the status bar
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar) { view, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            // The top margin is set to the status bar inset. The cast requires the toolbar's
            // parent to supply MarginLayoutParams. Returning CONSUMED stops these insets from
            // reaching the toolbar's children.
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = statusBars.top
            view.layoutParams = params
            WindowInsetsCompat.CONSUMED
        }

        // Routing the navigation icon through the dispatcher makes it behave exactly like a system
        // back press, including the swallowing while not loaded.
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Setup callbacks
        binding.filesView.setOnRestoreClickListener { binding.restoreButton.performClick() }
        // Expanding or collapsing the files view changes whether the header may scroll away, so
        // the scroll flags are recomputed at once.
        binding.filesView.setOnExpandChangedListener { isExpanded ->
            expanded = isExpanded
            updateAppBarScroll()
        }

        // Both buttons share one handler
        val closeSearch: (View) -> Unit = { showRestoreContent() }
        binding.closeButton.setOnClickListener { closeSearch(it) }
        binding.moreButton.setOnClickListener { closeSearch(it) }
        // Making the search view visible causes updateContentVisibility to hide contentLayout
        // until search is closed.
        binding.searchButton.setOnClickListener {
            binding.searchView.visibility = View.VISIBLE
            binding.headerLayout.visibility = View.GONE
            updateContentVisibility()
        }
        // Every query change is forwarded unchanged to the view model.
        binding.searchView.setOnQueryChangedListener { query -> viewModel.setSearchQuery(query) }
        binding.searchView.setOnBackPress { showRestoreContent() }

        binding.retryButton.setOnClickListener { viewModel.loadBackups() }
        // Each restore gets a new RestoreResultCallback holding this activity. The files view's
        // restore click and confirmButton both go through performClick on this button, so all
        // three entry points share this listener.
        binding.restoreButton.setThrottledClickListener(800L) {
            viewModel.restore(RestoreResultCallback(this))
        }

        binding.confirmButton.setOnClickListener {
            binding.restoreButton.performClick()
        }

        // The order matters here. The later-added noOpBackCallback has priority over backCallback
        // whenever it is enabled.
        onBackPressedDispatcher.addCallback(this, backCallback)
        onBackPressedDispatcher.addCallback(this, noOpBackCallback)

        // State collectors
        lifecycleScope.launch { viewModel.uiState.collect { updateContentVisibility() } }
        // The redraw methods ignore the emitted item and re-read every flow's current value, so
        // any one of these emissions brings the affected views fully up to date.
        lifecycleScope.launch { viewModel.contentState.collect { updateRestoreSummary() } }
        lifecycleScope.launch {
            viewModel.viewState.collect {
                updateAppBarScroll()
                updateContentVisibility()
            }
        }
        lifecycleScope.launch { viewModel.selection.collect { updateContentVisibility() } }
        lifecycleScope.launch { viewModel.restoreState.collect { updateRestoreSummary() } }
        lifecycleScope.launch {
            // Back handling is disabled until the first Loaded state and again whenever the state
            // leaves Loaded.
            viewModel.uiState.collect { noOpBackCallback.isEnabled = it !is RestoreSelectorViewModel.UiState.Loaded }
        }
        lifecycleScope.launch { viewModel.selection.collect { updateRestoreSummary() } }
        observeToRestoreRatio()
        lifecycleScope.launch { LoadStatusObserver(this@RestoreSelectorActivity).observeLoadStatus() }
        lifecycleScope.launch { ObserveUiModeLambda(this@RestoreSelectorActivity)() }
        lifecycleScope.launch { observePvOnce() }

        // Load data
        viewModel.loadSelector()
        viewModel.loadBackups()
    }

    override fun onResume() {
        super.onResume()
        // Update progress on resume if already loaded
        if (viewModel.uiState.value is RestoreSelectorViewModel.UiState.Loaded) {
            // This can run after the first-load report in observeToRestoreRatio. The stored-date
            // check in updateRestoreProgress keeps repeated calls on the same date from logging
            // twice.
            updateRestoreProgress(viewModel.restoreState.value)
        }
    }

    // Reports the restore ratio once, after the first loaded state
    private fun observeToRestoreRatio() {
        // filter plus take(1) ends this collector after the first Loaded state, so this path
        // reports at most once per activity instance.
        lifecycleScope.launch {
            viewModel.uiState
                .filter { it is RestoreSelectorViewModel.UiState.Loaded }
                .take(1)
                .collect { updateRestoreProgress(viewModel.restoreState.value) }
        }
    }

    /* ── UI state management ─────────────────────────────────────────── */

    fun showRestoreContent() {
        // The query is cleared before the search view is hidden, so reopening search starts empty.
        binding.searchView.clearQuery()
        // Hide search view, show toolbar content.
        binding.searchView.visibility = View.GONE
        binding.headerLayout.visibility = View.VISIBLE

        updateContentVisibility()

        // The keyboard is dismissed last, after the search view has been hidden.
        binding.searchView.hideKeyboard()
    }

    /**
     * The summary and the restore buttons depend only on contentState having items and on
     * isRestoring. The text is rebuilt on selection, content or restore-state changes.
     */
    fun updateRestoreSummary() {
        val selectionState = viewModel.contentState.value
        val isLoadedAndHasContent = selectionState.hasItems()
        
        // Show/hide the summary text
        binding.titleText.visibility = if (isLoadedAndHasContent) View.VISIBLE else View.GONE
        
        if (isLoadedAndHasContent) {
            val restoreState = viewModel.restoreState.value
            binding.titleText.text = d_2.H(
                binding.titleText.context,
                selectionState.selectedPlaylists.size,
                selectionState.selectedSongs.size,
                selectionState.selectedSongs.sumOf { id ->
                    val s = restoreState.songsById.value[id]
                    // The size of each selected song is sizeBytes plus its cover and lyric sizes.
                    // Negatives are clamped to 0 and a missing part counts as 0. roundSize is
                    // applied per song before summing. For example, 5,000,000 + 100,000 + null
                    // sums to 5,100,000 before rounding. An id missing from songsById adds 0.
                    s?.let { it.sizeBytes.coerceAtLeast(0L) + (it.props.coverSizeBytes?.coerceAtLeast(0L) ?: 0L) + (it.props.lyricSizeBytes?.coerceAtLeast(0L) ?: 0L) }?.roundSize() ?: 0L
                }.plus(selectionState.selectedPlaylists.sumOf { id ->
                    restoreState.playlistsById.value[id]?.let { (it.coverSizeBytes?.coerceAtLeast(0L) ?: 0L) + (it.playlistJsonSizeBytes?.coerceAtLeast(0L) ?: 20480L) }?.roundSize() ?: 0L
                })
            )
        }
        
        // The buttons are enabled only when there is content and no restore is running. When
        // disabled, the title and both buttons are dimmed to 0.2 alpha.
        val enabled = isLoadedAndHasContent && !isRestoring
        binding.confirmButton.isEnabled = enabled
        binding.restoreButton.isEnabled = enabled
        binding.titleText.alpha = if (enabled) 1f else 0.2f
        binding.confirmButton.alpha = if (enabled) 1f else 0.2f
        binding.restoreButton.alpha = if (enabled) 1f else 0.2f
    }

    fun updateAppBarScroll() {
        val viewState = viewModel.viewState.value
        // The header may scroll away only in ContentState while the files view is expanded and no
        // restore runs. In every other case the flags are 0.
        val isRefreshing = viewState == RestoreSelectorViewModel.RestoreViewState.ContentState && expanded && !isRestoring
        val layoutParams = binding.contentLayout.layoutParams as? AppBarLayout.LayoutParams ?: return
        val newScrollFlags = if (isRefreshing) {
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        } else {
            0
        }
        
        // The layout params are reassigned only when the flags change, which avoids a relayout on
        // every emission.
        if (layoutParams.scrollFlags != newScrollFlags) {
            layoutParams.scrollFlags = newScrollFlags
            binding.contentLayout.layoutParams = layoutParams
        }

        // When scrolling is off, the app bar is expanded without animation so the header cannot
        // remain collapsed out of reach.
        if (!isRefreshing) {
            binding.appBar.setExpanded(true, false)
        }
    }

    fun updateContentVisibility() {
        val state = viewModel.viewState.value
        // PreviousBackupsState and NoNetworkState both count as empty. An open search view also
        // hides the content.
        val isEmpty = state == RestoreSelectorViewModel.RestoreViewState.PreviousBackupsState || state == RestoreSelectorViewModel.RestoreViewState.NoNetworkState
        val isSearchActive = (isEmpty || state == RestoreSelectorViewModel.RestoreViewState.NoNetworkState) || binding.searchView.visibility == View.VISIBLE
        val selectionState = viewModel.selection.value
        // A null or empty selection hides contentLayout just as the empty states do.
        val selectionsEmpty = selectionState.isNullOrEmpty()
        
        // Hide in these states, while the search view is open, or if there are no selected items
        binding.contentLayout.visibility = if (isSearchActive || selectionsEmpty) View.GONE else View.VISIBLE
        
        // Let the fragment adjust to the visibility change
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as? RestoreContentFragment)?.updateTopMargin()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // On each ACTION_DOWN outside the focused EditText's global visible rect, focus is cleared
        // and the keyboard is hidden. The event is still passed to super, so the touched view
        // receives it normally.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val r = Rect()
                v.getGlobalVisibleRect(r)
                if (!r.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    v.clearFocus()
                    v.hideKeyboard()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /* ── Restore actions ─────────────────────────────────────────────── */

    class RestoreResultCallback(private val activity: RestoreSelectorActivity) : RestoreCallback {
        /**
         * When a tracker was passed in the Intent, its event name and value are logged first,
         * followed by a second, fixed restore event.
         */
        override fun onSuccess() {
            activity.trackerInfo?.let { SharedHelpers.logEvent(it.eventName, it.eventValue) }
            SharedHelpers.logEvent(
                TaggedCallback.combineStrings("", "", 
                    TaggedCallback.combineStrings("", "", 
                        StringDecoder.decode("", ""), "", ""), "", ""),
                StringDecoder.decode("", "")
            )
        }

        override fun onError(e: Throwable) {
        }
    }

}
