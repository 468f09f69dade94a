/*
 * Abstract now-playing fragment that forwards playback streams to hooks its subclasses implement:
 * song changes go to refreshSongInfo and updateCover, position ticks to onPositionChanged,
 * playing-state changes to applyPlayingState and queue-change intents to onQueueChanged. All
 * subscriptions are made in onViewCreated and each is handed to VallaVexHandler together with this
 * fragment. When the parent is a NowPlayingContainerFragment, a toolbar view is inflated once in
 * onPrepareOptionsMenu and placed in the parent's ad container, which is cleared again in
 * onDestroyOptionsMenu. The host activity is closed when the queue turns out empty, and the
 * backward and forward handlers seek by 10 seconds on an IO coroutine.
 */
package app.nowplaying

import android.content.Intent
import android.os.Bundle
import android.os.RemoteException
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.AppContextHolder
import app.model2.ActivityStack
import app.model2.BaseLazyFragment
import dev.android.player.framework.data.model.Song
import zd.PlayerGuideOverlay
import app.typeface.SharedHelpers
import app.hidden.ui.HiddenSongsDialog
import app.nowplaying.support.KeyDownListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.fileutil.LibraryHolder
import app.media.MediaUtils
import analytics.EventTracker as ScreenLogger
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewNowplayingToolbarMoreBinding
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.PlayerActivity
import musicplayer.musicapp.playmusic.mp3player.ui.queue.MusicQueueActivity
import player2.PlaybackEvents
import player2.PlayerServiceClient
import player2.PositionTracker
import app.prefs.AppPreferences
import app.prefs.AppPrefs
import app.vallavex.VallaVexHandler
import rx.RxTasks
import stats.LaunchState
import app.queue.QueueManager as SongListStore
import strings.StringDecoder
import app.nav.ToastHelper
import app.ui.special.BaseActivity

/**
 * Base now-playing fragment that wires playback events to the UI.
 */
abstract class NowPlayingBusinessFragment : BaseLazyFragment(), KeyDownListener {
    /**
     * Only a song that differs from this value triggers refreshSongInfo and updateCover, while
     * previousSong is overwritten by every emitted song, changed or not.
     */
    var currentSong: Song? = null
    var previousSong: Song? = null
    /**
     * In this class the queue is only ever reset to null, when a queue-change intent arrives.
     */
    var queue: List<Song>? = null
    /**
     * Inflated lazily on the first onPrepareOptionsMenu under a NowPlayingContainerFragment, so
     * reading it through getToolbarBinding before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolbarMoreBinding: ViewNowplayingToolbarMoreBinding

    fun getToolbarBinding(): ViewNowplayingToolbarMoreBinding = toolbarMoreBinding

    abstract fun updateCover()

    abstract val contentContainer: ViewGroup?
    abstract fun onQueueChanged()
    abstract fun refreshSongInfo()
    abstract fun applyPlayingState(playing: Boolean)
    abstract fun onPositionChanged(position: Long)

    /**
     * The overlay is built on first access of toolbarModel, for example on the first volume key
     * press.
     */
    private val toolbarModelLazy = lazy { PlayerGuideOverlay(this) }
    val toolbarModel: PlayerGuideOverlay get() = toolbarModelLazy.value

    /** The same overlay as [toolbarModel]. */
    val toolbarViewModel: PlayerGuideOverlay get() = toolbarModel

    /**
     * Enabling the options menu is what makes onPrepareOptionsMenu run, and that is where the
     * toolbar view gets attached.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * Detaches the toolbar view from the parent's container when the menu is torn down; under any
     * other parent this does nothing.
     */
    final override fun onDestroyOptionsMenu() {
        val parent = parentFragment
        if (parent is NowPlayingContainerFragment) {
            parent.getAdContainer().removeAllViews()
        }
    }

    /**
     * Subclasses may override the size; both width and height are resolved from dimension
     * resources to pixels.
     */
    open fun createToolbarLayoutParams(): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(
            MediaUtils.getFragmentDimenPx(R.dimen.menu_width, this),
            MediaUtils.getFragmentDimenPx(R.dimen.native_ad_height, this)
        )
    }

    /**
     * Only acts under a NowPlayingContainerFragment. The first call inflates the binding and wires
     * its listeners, and every later call reuses that same binding and re-attaches its root.
     */
    final override fun onPrepareOptionsMenu(menu: Menu) {
        val parent = parentFragment
        if (parent is NowPlayingContainerFragment) {
            if (!this::toolbarMoreBinding.isInitialized) {
                toolbarMoreBinding = ViewNowplayingToolbarMoreBinding.inflate(LayoutInflater.from(context))
                // The first layout opens song info through SongInfoClickListener; the second opens
                // the queue screen.
                toolbarMoreBinding.firstLayout.setOnClickListener(SongInfoClickListener())
                toolbarMoreBinding.secondLayout.setOnClickListener {
                    startActivity(Intent(requireContext(), MusicQueueActivity::class.java))
                }
                // The launch count is read once and cached
                if (LaunchState.launchCount == -1) {
                    LaunchState.launchCount = AppPrefs.getLaunchCount()
                }
                // The queue icon shows only below 19 launches and while the preference is true (it
                // defaults to true), so a launch count of 5 with the preference unset shows it,
                // while a count of 19 hides it.
                val fullLibraryMode = LaunchState.launchCount >= 19
                val songQueueSwitch = AppPreferences.prefs.getBoolean(StringDecoder.decode("", ""), true)
                toolbarMoreBinding.secondImage.visibility =
                    if (!fullLibraryMode && songQueueSwitch) View.VISIBLE else View.GONE
                toolbarMoreBinding.firstImage.visibility =
                    if (LibraryHolder.getStore().isEnabled()) View.VISIBLE else View.GONE
                // The observer is tied to this fragment's lifecycle and keeps the first icon in
                // step with the store's enabled flag after inflation.
                LibraryHolder.getStore().observe(this) {
                    toolbarMoreBinding.firstImage.visibility =
                        if (LibraryHolder.getStore().isEnabled()) View.VISIBLE else View.GONE
                }
            }

            val layout = toolbarMoreBinding.root
            val layoutParams = createToolbarLayoutParams()
            val parent1 = parentFragment
            if (parent1 is NowPlayingContainerFragment) {
                // Clearing first is required because a View can have only one parent, and adding
                // the same root again while it is still attached would throw
                // IllegalStateException.
                parent1.getAdContainer().removeAllViews()
            }
            val parent2 = parentFragment
            if (parent2 is NowPlayingContainerFragment) {
                parent2.getAdContainer().addView(layout, layoutParams)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ScreenLogger.log(StringDecoder.decode("", ""))
        RxTasks.run { }
        // A missing service or a RemoteException yields null, which is then handled the same as an
        // empty queue and closes the host activity.
        val ids = try {
            PlayerServiceClient.service?.getQueueIds()
        } catch (e: RemoteException) {
            null
        }

        // Nothing left in the queue: close the player screen
        if ((ids ?: LongArray(0)).isEmpty()) {
            hostActivity?.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LATEST backpressure keeps only the newest song while the main thread is busy;
        // Objects.equal compares null-safely, so a repeated song skips the UI refresh.
        val s1 = PlaybackEvents.songEvents
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { song ->
                    if (!com.google.android.gms.common.internal.Objects.equal(song, currentSong)) {
                        currentSong = song
                        refreshSongInfo()
                        updateCover()
                    }
                    previousSong = song
                },
                Consumer { throwable ->
                    SharedHelpers.logException(
                        "ZQ==",
                        "bjCkPysv",
                        throwable
                    )
                }
            )
        VallaVexHandler.register(this, s1)

        // Ticks are subscribed on the computation scheduler and delivered on the main thread;
        // errors are silently dropped.
        val t1 =
            PositionTracker.instance.positionEvents.toFlowable(BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer { position -> onPositionChanged(position) },
                    Consumer { }
                )
        VallaVexHandler.register(this, t1)

        // throttleFirst passes the first event of each 200 ms window, so events at 0, 50, 150 and
        // 250 ms deliver only those at 0 and 250; the map keeps just the pair's second element,
        // the playing flag.
        val t2 = PlaybackEvents.positionEvents
            .toFlowable(BackpressureStrategy.LATEST)
            .throttleFirst(200L, TimeUnit.MILLISECONDS, Schedulers.io())
            .map { it.second }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { playing -> applyPlayingState(playing) },
                Consumer { throwable ->
                    SharedHelpers.logException(
                        "ZQ==",
                        "1Tz1XuGZ",
                        throwable
                    )
                }
            )
        VallaVexHandler.register(this, t2)

        // Intents are handled on the computation scheduler, not the main thread, and the action is
        // compared against three decoded strings in turn.
        val t3 = PlaybackEvents.intentEvents
            .observeOn(Schedulers.computation())
            .subscribe(Consumer { intent ->
                val action = intent.action
                if (action == StringDecoder.decode("", "")) {
                    // Finishes only while attached and not already finishing, so a second finish
                    // call is avoided.
                    if (isAdded && activity != null && !activity!!.isFinishing) {
                        activity?.finish()
                    }
                } else if (action == StringDecoder.decode("", "")) {
                    if (isAdded && activity != null && !activity!!.isFinishing) {
                        // When the snapshot is empty the activity is finished here, and the toast
                        // logic below still runs for that empty case.
                        val currentlyPlaying = SongListStore.getInstance().snapshot() as List<*>
                        if (currentlyPlaying.isEmpty()) {
                            activity?.finish()
                        }

                        val empty = currentlyPlaying.isEmpty()
                        // Switches to the main thread for toast and activity-stack work, and does
                        // nothing unless HiddenSongsDialog.playerShown is set.
                        lifecycleScope.launch(Dispatchers.Main) {
                            if (!HiddenSongsDialog.playerShown) return@launch
                            // With an empty queue the host is closing, so the toast goes to
                            // another activity taken from ActivityStack.
                            if (empty) {
                                if (this@NowPlayingBusinessFragment.activity != null) {
                                    // Skip the queue and player screens when picking where to show the toast
                                    var target = ActivityStack.instance.previousActivity
                                    if (target is MusicQueueActivity || target is PlayerActivity) {
                                        target = ActivityStack.instance.activityBelowPrevious
                                    }
                                    // Only a BaseActivity target gets the toast, launched in that
                                    // activity's own lifecycleScope.
                                    if (target is BaseActivity) {
                                        target.lifecycleScope.launch {
                                            ToastHelper.showToast(target as BaseActivity, 1)
                                        }
                                    }
                                }
                            } else {
                                val hostActivity = this@NowPlayingBusinessFragment.activity
                                if (hostActivity != null) {
                                    ToastHelper.showToast(hostActivity, 1)
                                    // Only this non-empty branch resets playerShown; the empty
                                    // branch leaves the flag set.
                                    HiddenSongsDialog.playerShown = false
                                }
                            }
                        }

                        if (activity != null) {
                            // Invalidating the menu makes onPrepareOptionsMenu run again, which
                            // re-attaches the toolbar view.
                            activity!!.invalidateOptionsMenu()
                        }
                    }
                } else if (intent.action == StringDecoder.decode("", "")) {
                    // onQueueChanged is invoked here on the computation thread, so implementations
                    // receive it off the main thread.
                    queue = null
                    onQueueChanged()
                }
            }, Consumer { })
        VallaVexHandler.register(this, t3)
    }

    /**
     * Volume keys mark the overlay as shown and dismiss it under the same decoded key. The method
     * returns true for every key code it receives, not only volume keys.
     */
    final override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            toolbarModel.also {
                val key = StringDecoder.decode("", "")
                it.markShown(key)
                it.dismiss(key)
            }
        }
        return true
    }

    /**
     * Seeks back 10000 ms, clamped at zero: position 25000 goes to 15000, position 4000 goes to 0.
     */
    fun onBackwardClicked(view: View?) {
        if (!isAdded) return
        lifecycleScope.launch(Dispatchers.IO) {
            PlayerServiceClient.seekTo(
                max(
                    PlayerServiceClient.getPosition() - 10000.toLong(),
                    0.toLong()
                )
            )
        }
    }

    /**
     * The upper bound is the larger of the song duration and the service progress, and failures
     * count as 0. At position 175000 with duration 180000 the seek lands on 180000; if both are 0
     * the seek goes to 0.
     */
    fun onForwardClicked(view: View?) {
        if (!isAdded) return
        lifecycleScope.launch(Dispatchers.IO) {
            val duration = PlaybackEvents.currentSong?.duration?.toLong() ?: 0L
            val progress: Long = try {
                PlayerServiceClient.service?.getProgress() ?: 0L
            } catch (e: RemoteException) {
                0L
            } catch (e: IllegalStateException) {
                0L
            }
            val currentDuration = max(duration, progress)
            PlayerServiceClient.seekTo(
                min(
                    PlayerServiceClient.getPosition() + 10000.toLong(),
                    currentDuration
                )
            )
        }
    }

    /**
     * Pushes the current PlaybackEvents.playing flag into applyPlayingState through the companion
     * method.
     */
    fun updatePlayingState() = updatePlayingState(this)

    companion object {
        // JvmStatic exposes the companion function to Java callers as a static method.
        @JvmStatic
        fun updatePlayingState(fragment: NowPlayingBusinessFragment) {
            fragment.applyPlayingState(PlaybackEvents.playing)
        }
    }
}
