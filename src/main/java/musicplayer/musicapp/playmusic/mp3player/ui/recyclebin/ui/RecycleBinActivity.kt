/*
 * Shows the songs in a recycle bin, lets the user preview them with one MultiMusicPlayer that is
 * created on first use, and offers an edit mode for selecting songs to delete or restore. onCreate
 * sets up the toolbar, back handling, adapter and empty view. It then subscribes to playback
 * position events, the view model's editMode flow and its two LiveData streams, and finally calls
 * viewModel.load(). The callbacks share playingIndex, adapter.items and the player field: the
 * position stream pauses the item at playingIndex, ModeCollector stops it on entering edit mode,
 * and onStop resets it and releases the player engine. Delete and restore results come back
 * through two intent-sender launchers registered when the activity is constructed.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui

import app.dispatch6.ActionDispatcher
import app.dispatch6.EventDispatcher
import album.MultiActionFunction
import app.typeface.SharedHelpers
import app.model2.ImmersiveActivity
import app.click.UiCallback
import app.deletesong.DeleteSongDialog as ConfirmDialog
import app.dispatch4.ActionClickListener
import app.dispatch4.ClickDispatcher
import dispatch.PlayerPauseRunnable
import app.ui.helpers.ActionDispatcher as SeekHandler
import app.storage.SongHandler
import media.MediaInfoHelper
import media.PlayerHandler
import media.PlayerLog
import app.player.multi.MultiMusicPlayer
import app.player.multi.PlayerActionHandler
import app.fileutil.ShimmerPlaceholder
import player2.PlaybackEvents
import player2.PlayerServiceClient
import player.PlayerConfig
import app.media.query.MediaCallback
import query.StatsStore
import app.media.MediaUtils
import app.vallavex.VallaVexHandler
import app.sort.dialog.ActionHandler
import task.PlayerEvent
import strings.StringDecoder
import tasks.PlayerStopRunnable
import bitmaps.ThemeUtils
import app.trash.TrashSong
import app.prefs.AppPrefs
import app.prefs.ViewEffects
import app.prefs.ViewUtils

import android.content.ContentUris
import android.os.Bundle
import android.provider.MediaStore
import android.text.Layout
import android.text.StaticLayout
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.impl.model.z_2

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.functions.Consumer

import kotlin.jvm.internal.FunctionAdapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

import musicplayer.musicapp.playmusic.mp3player.databinding.ActivityRecycleBinBinding
import musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.data.TrashSongPlayState
import musicplayer.playmusic.audioplayer.base.databinding.ViewCommonEmptyBuilderBinding

class RecycleBinActivity : ImmersiveActivity() {
    /**
     * The viewModels() delegate scopes the view model to this activity, so it outlives
     * configuration changes while the views are rebuilt.
     */
    val viewModel: RecycleBinViewModel by viewModels()

    /**
     * -1 means no item is playing. Most readers go through getOrNull or a bounds check, so a stale
     * or negative index leaves every item untouched.
     */
    var playingIndex = -1

    /**
     * registerForActivityResult must run before the activity is started, which is why both
     * launchers are property initializers rather than being created in onCreate.
     */
    val deleteLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), DeleteResultHandler(this))

    val restoreLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), RestoreResultHandler(this))

    lateinit var adapter: RecycleBinAdapter
    lateinit var binding: ActivityRecycleBinBinding
    /**
     * Stays null until onCreateOptionsMenu runs, and updateMenuVisibility does nothing while it is
     * null.
     */
    var selectMenuItem: MenuItem? = null
    /**
     * onStop cancels and clears this job.
     */
    var updateJob: Job? = null
    var pendingJob: Job? = null
    var pendingFlag = false
    /**
     * Created lazily by playItem and reused by later calls. The position stream, ModeCollector and
     * onStop all skip it while it is null.
     */
    var player: MultiMusicPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Resets the PREF_KEY flag to false every time the screen is created.
        val editor = AppPrefs.prefs.edit()
        editor.putBoolean(PREF_KEY, false)
        editor.apply()

        binding = ActivityRecycleBinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        SharedHelpers.logMessage(StringDecoder.decode("", ""))
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar, TopInsetsListener())
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Back first leaves edit mode and finishes the activity only when edit mode is already
        // off.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.editMode.value) {
                    viewModel.setEditMode(false)
                    return
                }
                finish()
            }
        })

        ViewEffects.setRoundedOutline(binding.emptyText, MediaUtils.getDimen(this, 2131165337))
        binding.selectAll.setOnClickListener(app.ui.dialog.ClickDispatcher(this, 12))

        adapter = RecycleBinAdapter(
            EventDispatcher(this, 4),
            UiCallback(this, 6),
            MediaCallback(this, 6),
            ActionHandler(this, 1),
            PlayerActionHandler(this, 2)
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Without animations, the partial payload updates for progress, selection and edit mode
        // rebind in place with no change animations.
        binding.recyclerView.setAnimation(null)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.clipToPadding = false
        // Because clipToPadding is off, the top padding only offsets the first item, and rows can
        // still scroll through the padded strip.
        binding.recyclerView.setPadding(0, MediaUtils.getDimenPx(this, 2131165337), 0, 0)

        val emptyBinding = ViewCommonEmptyBuilderBinding.inflate(LayoutInflater.from(this))
        val icon = emptyBinding.icon
        val message = emptyBinding.message
        val cover = getDrawable(musicplayer.playmusic.audioplayer.base.R.drawable.ic_empty_cover)
        val overlay = getDrawable(2131755145)
        // mutate() gives this drawable its own state, so the theme tint does not spread to other
        // users of the same drawable resource.
        val tintedOverlay = overlay?.mutate()
        tintedOverlay?.setTint(ThemeUtils.getDefaultThemeColor(this))

        val mergedDrawable = ViewUtils.mergeDrawables(cover, tintedOverlay)
        icon.visibility = View.VISIBLE
        icon.setImageDrawable(mergedDrawable)
        val tip = getString(musicplayer.playmusic.audioplayer.base.R.string.recycle_empty_tip)
        var bottomMargin = MediaUtils.getDimenPx(this, 2131165504)
        val multiLineBottomMargin = MediaUtils.getDimenPx(this, 2131165784)
        message.text = tip
        if (tip.isNotEmpty()) {
            val paddingStart = message.paddingStart
            val horizontalPadding = message.paddingEnd + paddingStart
            // The tip is measured at screen width minus the message's horizontal padding. For
            // example, a 1080 px wide screen with 48 px start and 48 px end padding measures at
            // 984 px.
            val availableWidth = resources.displayMetrics.widthPixels - horizontalPadding
            // A tip that wraps onto two or more lines gets the other bottom margin
            if (StaticLayout.Builder.obtain(tip, 0, tip.length, message.paint, availableWidth)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL).setIncludePad(message.includeFontPadding).build()
                    .lineCount >= 2
            ) {
                bottomMargin = multiLineBottomMargin
            }

            // The cast assumes the message sits in a FrameLayout. The margin is written back
            // through layoutParams so the view re-lays out.
            val params = message.layoutParams as FrameLayout.LayoutParams
            params.bottomMargin = bottomMargin
            message.layoutParams = params
        }

        ShimmerPlaceholder.attachListOverlay(binding.recyclerView, emptyBinding.root)
        // LATEST keeps only the newest position event when the main thread falls behind. On each
        // event, while PlayerServiceClient reports playing, the preview player is paused and the
        // item at playingIndex is marked PAUSED.
        val positionDisposable = PlaybackEvents.positionEvents.toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (PlayerServiceClient.isPlaying()) {
                    val musicPlayer = player
                    if (musicPlayer != null) {
                        PlayerHandler.mainHandler.post(PlayerPauseRunnable(musicPlayer, 4))
                    }

                    val song = adapter.items.getOrNull(playingIndex)
                    if (song != null) {
                        song.setPlayState(TrashSongPlayState.PAUSED)
                    }

                    // Unlike the item update above, this call is not guarded, so it receives
                    // playingIndex even when it is -1.
                    adapter.updatePlayState(playingIndex, TrashSongPlayState.PAUSED)
                }
            }, ErrorLogger)
        VallaVexHandler.register(this, positionDisposable)
        // The collection runs in lifecycleScope, so it ends when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.editMode.collect(ModeCollector(this@RecycleBinActivity))
        }
        // ObserverAdapter lets plain function objects serve as LiveData observers.
        viewModel.itemsData.observe(this, ObserverAdapter(MultiActionFunction(this, 5)))
        viewModel.statusData.observe(this, ObserverAdapter(ActionDispatcher(this, 6)))
        binding.deleteButton.setOnClickListener(ClickDispatcher(this, 16))
        binding.restoreButton.setOnClickListener(ActionClickListener(this, 15))
        // load runs after every observer is attached, so its first results reach all of them.
        viewModel.load()
    }

    /**
     * Reads the player's (played position, duration) pair on Dispatchers.IO, stores both on the
     * item and sends a ProgressPayload so that only the progress part of the row rebinds. If the
     * position is out of range the item is not updated, but the notify still goes out.
     */
    suspend fun updateProgress(position: Int) {
        val musicPlayer = player ?: return
        val progress = withContext(Dispatchers.IO, ProgressReader(musicPlayer, null))
        val playedPosition = progress.first
        val duration = progress.second
        val song = adapter.items.getOrNull(position)
        if (song != null) {
            song.playedPosition = playedPosition
            song.duration = duration
        }
        adapter.notifyItemChanged(position, RecycleBinAdapter.ProgressPayload(playedPosition, duration))
    }

    fun playItem(item: TrashSong) {
        // Builds the song's content URI from the external audio collection. For example, songId 42
        // becomes EXTERNAL_CONTENT_URI with /42 appended.
        val uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, item.songId)
        var musicPlayer = player
        // The seek, prepare and stop handlers are attached only once, when the player is first
        // created.
        if (musicPlayer == null) {
            musicPlayer = MultiMusicPlayer(this)
            musicPlayer.seekHandler = SeekHandler(this, 5)
            musicPlayer.prepareHandler = z_2(1, musicPlayer, this)
            musicPlayer.stopHandler = RecycleBinErrorHandler(this)
            player = musicPlayer
        }

        // Locking on the player keeps two playItem calls from interleaving the logging, statistics
        // post and data-source setup for the same player.
        synchronized(musicPlayer) {
            PlayerLog.log("" + MediaInfoHelper.getInfo(musicPlayer.context, uri) + ""
                    + Thread.currentThread().name)
            val statistics = PlayerConfig.buildStatistics(musicPlayer.context, null, uri)
            PlayerHandler.mainHandler.post(PlayerEvent(3, "", statistics))
            // The player kind is chosen by PlayerConfig.selectPlayerKind from the context and URI.
            musicPlayer.setDataSourceImpl(uri, true, PlayerConfig.selectPlayerKind(musicPlayer.context, uri), 0L)
        }
    }

    fun writeRestorePref() {
        // A missing stats entry counts as 0, so the preference is written only when the stored
        // count is positive.
        val count = StatsStore.getStats(this)[StringDecoder.decode("", "")] as Int?
        if ((count ?: 0) > 0) {
            val key = StringDecoder.decode("", "")
            val value = StringDecoder.decode("", "")
            val editor = AppPrefs.prefs.edit()
            editor.putString(key, value)
            editor.apply()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(2131689490, menu)
        // The menu item is looked up once here and later shown or hidden by updateMenuVisibility,
        // which is called at once because items and edit mode may already be known.
        selectMenuItem = menu.findItem(2131361880)
        updateMenuVisibility()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This only turns edit mode on in the view model; ModeCollector then updates the views.
        if (item.itemId == 2131361880) {
            viewModel.setEditMode(true)
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    fun updateSelectAllCheckbox() {
        val allSelected: Boolean
        // all() returns true on an empty list, so the isNotEmpty check keeps an empty bin from
        // showing a checked select-all box.
        if (adapter.items.isNotEmpty() && adapter.items.all { it.selected }) {
            allSelected = true
        } else {
            allSelected = false
        }

        binding.selectAll.isChecked = allSelected
    }

    /**
     * The select menu item is visible only outside edit mode and only when there is at least one
     * item.
     */
    fun updateMenuVisibility() {
        val editMode = viewModel.editMode.value
        val menuItem = selectMenuItem
        if (menuItem != null) {
            val visible: Boolean
            if (!editMode) {
                visible = adapter.items.isNotEmpty()
            } else {
                visible = false
            }

            menuItem.isVisible = visible
        }
    }

    fun updateToolbarTitle() {
        val editMode = viewModel.editMode.value
        val selectedCount = adapter.items.count { it.selected }

        val title: String
        // In edit mode with items, the title is formatted with the selected count, for example "3"
        // when three items are selected. In every other case a fixed title is used.
        if (adapter.items.isNotEmpty() && editMode) {
            title = getString(2131951809, selectedCount.toString())
        } else {
            title = getString(2131952498)
        }

        binding.toolbar.title = title
        val visibility: Int
        // The action container is shown only in edit mode with at least one item selected, so with
        // zero selected it is hidden.
        if (editMode && selectedCount > 0) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }

        binding.container.visibility = visibility
    }

    override fun onStop() {
        super.onStop()

        // The isInitialized check covers onStop running before onCreate has assigned the adapter.
        if (::adapter.isInitialized) {
            val index = playingIndex
            // The playing row is reset to STOPPED with its position back at 0 and fully rebound,
            // so it shows no stale progress when the user returns.
            if (index >= 0 && index < adapter.items.size) {
                val song = adapter.items.getOrNull(index)
                if (song != null) {
                    song.setPlayState(TrashSongPlayState.STOPPED)
                }

                val playedSong = adapter.items.getOrNull(index)
                if (playedSong != null) {
                    playedSong.playedPosition = 0L
                }

                adapter.notifyItemChanged(index)
            }
        }

        val job = updateJob
        if (job != null) {
            job.cancel(null)
        }

        updateJob = null
        val stoppingPlayer = player
        if (stoppingPlayer != null) {
            // The stop is posted to the main handler, while the engine release below runs directly
            // on the current thread.
            PlayerHandler.mainHandler.post(PlayerStopRunnable(stoppingPlayer, 4))
        }

        val releasingPlayer = player
        if (releasingPlayer != null) {
            PlayerLog.log("" + Thread.currentThread().name)
            releasingPlayer.engine.release()
        }
    }

    /** Reacts to the view model leaving or entering edit mode. */
    class ModeCollector(private val activity: RecycleBinActivity) : FlowCollector<Boolean> {
        /**
         * Entering edit mode stops the preview and marks the playing item STOPPED without a notify
         * of its own; the range update further down rebinds every row. Leaving edit mode clears
         * all selections and resets the select-all box.
         */
        override suspend fun emit(value: Boolean) {
            if (value) {
                val musicPlayer = activity.player
                if (musicPlayer != null) {
                    PlayerHandler.mainHandler.post(PlayerStopRunnable(musicPlayer, 4))
                }

                val song = activity.adapter.items.getOrNull(activity.playingIndex)
                if (song != null) {
                    song.setPlayState(TrashSongPlayState.STOPPED)
                }

                activity.binding.emptyText.visibility = View.GONE
            } else {
                val emptyText = activity.binding.emptyText
                // emptyText is shown only when the list has items and is hidden for an empty list.
                emptyText.visibility = if (activity.adapter.items.isNotEmpty()) View.VISIBLE else View.GONE
                activity.binding.emptyText.text = activity.getString(2131952640)

                // Only rows that were actually selected are notified, each with a
                // SelectionPayload(false).
                activity.adapter.items.forEachIndexed { index, item ->
                    if (item.selected) {
                        item.selected = false
                        activity.adapter.notifyItemChanged(index, RecycleBinAdapter.SelectionPayload(false))
                    }
                }

                activity.binding.selectAll.isChecked = false
            }

            val adapter = activity.adapter
            // The rows are rebound only when the adapter's mode really changes, so repeated
            // emissions of the same value cost nothing.
            if (adapter.editMode != value) {
                adapter.editMode = value
                adapter.notifyItemRangeChanged(0, adapter.items.size, RecycleBinAdapter.EditModePayload(value))
            }

            // The select-all box appears only in edit mode with a non-empty list.
            var selectAllVisibility = View.GONE
            if (value && activity.adapter.items.isNotEmpty()) {
                selectAllVisibility = View.VISIBLE
            }
            activity.binding.selectAll.visibility = selectAllVisibility
            if (value) {
                activity.updateSelectAllCheckbox()
            }
            // Menu and title are refreshed last because both read the edit mode and selection
            // state set above.
            activity.updateMenuVisibility()
            activity.updateToolbarTitle()
        }
    }

    /** Answers the confirm dialog; [isDelete] tells which of the two selected-song actions it asks for. */
    inner class ConfirmCallback(val isDelete: Boolean) : ConfirmDialog.DeleteSongCallback {
        override fun onConfirm() {
            if (isDelete) {
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                // The selection is collected when the user confirms. With nothing selected, no
                // coroutine is launched and only the event is logged.
                val selected = adapter.items.filter { it.selected }
                if (selected.isNotEmpty()) {
                    // The work runs in lifecycleScope, so it is cancelled if the activity is
                    // destroyed first.
                    lifecycleScope.launch { deleteSelectedSongs(ArrayList(selected)) }
                    return
                }
            } else {
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                val selected = adapter.items.filter { it.selected }
                if (selected.isNotEmpty()) {
                    lifecycleScope.launch { restoreSelectedSongs(ArrayList(selected)) }
                    return
                }
            }
        }

        /**
         * Each cancel logs one of two events, depending on isDelete.
         */
        override fun onCancel() {
            if (isDelete) {
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                return
            }
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }

    companion object {
        @JvmField
        val PREF_KEY: String = StringDecoder.decode("", "")
    }

    /** Moves the toolbar below the status bar. */
    class TopInsetsListener : OnApplyWindowInsetsListener {
        /**
         * The toolbar's top margin is set to the status bar height. For example, a 63 px inset
         * gives a 63 px margin. Returning CONSUMED stops the insets from being passed on to child
         * views.
         */
        override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = statusBars.top
            view.layoutParams = params
            return WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Used as the error consumer of the position stream, so a failure is logged through
     * SongHandler instead of going to RxJava's global error handler.
     */
    object ErrorLogger : Consumer<Throwable> {
        override fun accept(o: Throwable) {
            SongHandler.logException("", "", o)
        }
    }

    /**
     * Adapts a function object to Observer. Equality and hashing follow the wrapped function, so
     * two adapters around the same function count as the same observer.
     */
    class ObserverAdapter(private val function: Function1<Any?, Any?>) : Observer<Any?>, FunctionAdapter {
        override fun onChanged(value: Any?) {
            function.invoke(value)
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun equals(other: Any?): Boolean {
            // Any other object that is both an Observer and a FunctionAdapter is equal when it
            // wraps an equal function.
            if (other is Observer<*> && other is FunctionAdapter) {
                return function == other.getFunctionDelegate()
            }
            return false
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
}
