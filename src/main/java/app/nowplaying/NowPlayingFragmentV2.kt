/*
 * Runs the now-playing screen: a looping ViewPager2 of cover pages fed by SubPicAdapter, the title
 * and artist text, a seek bar and play/pause controls, all updated through overrides of
 * NowPlayingBusinessFragment. updateCover fills the views for currentSong, and onQueueChanged
 * loads the queue on the IO dispatcher while resumed and moves the pager to a large virtual index
 * aligned to the queue size. Swipes reach onPageSelected, which moves currentPosition and counts
 * each one in pendingChanges. refreshSongInfo counts those swipes back down as the playing song id
 * changes and only re-syncs the pager once none are outstanding.
 */
package app.nowplaying

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.AppContextHolder
import app.queue.QueueManager as BackupFiles
import app.typeface.SharedHelpers
import app.themeselect.ThemePreviewFragment.ScalePageTransformer
import app.ui.rx.SubPicAdapter
import app.ui.special.CoverTouchHelper
import app.audio.equalizer.ProcessPrefs
import app.vallavex.EventBus
import media.BoxCheckedListener
import app.device.DeviceUtils
import equalizer.EqualizerPrefs
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentNowplayingV2Binding
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.widget.TouchRelayView
import musicplayer.musicapp.playmusic.mp3player.widget.PlayerOperateView
import player2.PositionTracker
import startup.StartupTasks
import strings.StringDecoder

class NowPlayingFragmentV2 : NowPlayingBusinessFragment() {

    companion object {
        const val DEFAULT_FLAG = 0
        /**
         * Runs once, when the class is first initialised, before any instance exists.
         */
        init {
            StringDecoder.decode("", "")
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; code using binding16!! must only run while
     * the view exists, and the ?. calls become no-ops after it is gone.
     */
    var binding16: FragmentNowplayingV2Binding? = null

    private var playStatusJob: Job? = null

    private var viewHelper1: CoverTouchHelper? = null

    /**
     * Set only once per fragment instance, so the one-song placeholder list is shown only on the
     * first cover update.
     */
    private var initialLoadDone = false

    val adapter by lazy {
        SubPicAdapter(AppContextHolder.context)
    }

    /**
     * Virtual pager index, not a queue index; -1 until a position has been chosen, which
     * onPageSelected treats as "not yet counting swipes".
     */
    internal var currentPosition = -1

    /**
     * Number of swipes whose song change has not yet come back through refreshSongInfo.
     */
    private var pendingChanges = 0

    private var queueJob : Job? = null

    /**
     * Without a song nothing is drawn; the first call shows just this song so the pager has a page
     * before the full queue loads.
     */
    override fun updateCover() {
        val song = currentSong ?: return
        if (!initialLoadDone) {
            initialLoadDone = true
            adapter.items = listOf(song)
            binding16?.pager?.setCurrentItem(0, false)
        }
        binding16!!.run {
            infoBinding.run {
                titleView.text = song.title
                artistView.text = song.artistName
            }
            operateView.run {
                setSongDuration(song.duration)
                val position = PositionTracker.Holder.INSTANCE.getLatestPosition()
                binding.progressBinding.seekBar.setPosition(position)
            }
        }
        updatePlayingState(this)
        StringDecoder.decode("", "")
        val ll = binding16!!.infoBinding.coverBinding
        ll.bind(song)
        refreshSong(adapter, song)
    }

    /**
     * Example: two quick swipes raise pendingChanges to 2; the first song change drops it to 1 and
     * skips the re-sync, the second drops it to 0 and calls onQueueChanged. A change not caused by
     * a swipe finds 0 and re-syncs at once.
     */
    override fun refreshSongInfo() {
        binding16!!.run {
            infoBinding.coverBinding.refresh()
            toolbarModel?.showGuide(StringDecoder.decode("", ""))
        }
        val currentSong = currentSong
        val previousSong = previousSong
        if (currentSong?.id != previousSong?.id) {
            if (pendingChanges > 0) {
                pendingChanges -= 1
            }
            if (pendingChanges == 0) {
                onQueueChanged()
            }
        }
    }

    override fun onQueueChanged() {
        // Cancelling the previous job keeps at most one queue coroutine alive per fragment.
        queueJob?.cancel()
        queueJob = lifecycleScope.launch(ExceptionLogHandler(CoroutineExceptionHandler.Key)) {
            // The block restarts on every return to RESUMED and is cancelled when the fragment
            // drops below it.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The queue is read from storage only when none is held; otherwise the existing
                // list is reused and only the scroll and background steps run.
                if (queue.isNullOrEmpty()) {
                    queue = withContext(Dispatchers.IO) {
                        BackupFiles.get().loadQueue()
                    }
                    val list = queue
                    if (list != null) {
                        val oldSize = adapter.items.size
                        // Maps the virtual index back to a queue index, e.g. 1073741822 % 5 = 2.
                        val oldPosition = if (oldSize > 0 && currentPosition >= 0) {
                            currentPosition % oldSize
                        } else {
                            -1
                        }

                        adapter.items = list

                        // Re-centring happens only when the list size changed and an old position
                        // is known; the old index is clamped, e.g. index 4 in a new list of 3
                        // becomes 2.
                        if (oldPosition >= 0 && list.isNotEmpty() && oldSize != list.size) {
                            val newPosition = if (oldPosition > list.size - 1) {
                                list.size - 1
                            } else {
                                oldPosition
                            }
                            // Start from the middle of the looping pager, aligned to the queue size
                            currentPosition = Int.MAX_VALUE / 2 - Int.MAX_VALUE / 2 % list.size + newPosition
                            // currentPosition is updated before setCurrentItem, so the resulting
                            // onPageSelected sees no change and does not count a swipe.
                            adapter.playingPosition = currentPosition
                            binding16?.pager?.setCurrentItem(currentPosition, false)
                        }
                    }
                    binding16?.pager?.let { pager ->
                        pager.viewTreeObserver.addOnGlobalLayoutListener(
                            LayoutHeightAdjuster(pager, this@NowPlayingFragmentV2)
                        )
                    }
                }
                // The flag is true only when the queue holds exactly one song.
                binding16?.pagerHost?.setEnableChildScroll(!queue.isNullOrEmpty() && queue!!.size == 1)
                val song = currentSong
                if (song != null) {
                    val q = queue
                    StringDecoder.decode("", "")
                    val container = binding16!!.pager
                    // changeBackground is passed as the callback, so whatever page is chosen
                    // becomes currentPosition and the adapter's playing page.
                    q.scrollToSong(container, song, currentPosition, ::changeBackground)
                }
            }
        }
    }

    override val contentContainer: ViewGroup? get() = binding16?.touchRelayView

    /** Whether this page is on screen (resumed and visible). */
    fun isShowing(): Boolean = isResumed && isVisible

    /** Shows [page] of the cover pager as the playing page. */
    private fun changeBackground(page: Int) {
        // Setting currentPosition before moving the pager makes onPageSelected skip this
        // programmatic move.
        currentPosition = page
        adapter.playingPosition = page
        binding16?.pager?.setCurrentItem(page, false)
    }

    /**
     * Each call cancels the pending one and waits 100 ms, so rapid toggles only apply the last
     * state, and nothing happens if the view is gone by then.
     */
    override fun applyPlayingState(isPlaying: Boolean) {
        playStatusJob?.cancel()
        playStatusJob = lifecycleScope.launch {
            delay(100L)
            binding16?.run {
                val operateBinding = operateView.binding
                if (isPlaying) {
                    operateBinding.controlBinding.playPauseButton.setPlayStatus(true)
                } else {
                    operateBinding.controlBinding.playPauseButton.setPauseStatus(true)
                }
            }
        }
    }

    override fun onPositionChanged(position: Long) {
        binding16?.run {
            operateView.binding.progressBinding.seekBar.setPosition(position)
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding16 = FragmentNowplayingV2Binding.inflate(inflater, container, false)

        // Title text direction follows an RTL layout direction from the configuration.
        if (context?.resources?.configuration?.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            binding16!!.infoBinding.titleView.textDirection = View.TEXT_DIRECTION_RTL
        }

        return binding16!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The helper lives in a field and is reused across view recreations; it is attached here
        // and detached in onDestroyView.
        if (viewHelper1 == null) {
            viewHelper1 = CoverTouchHelper()
        }
        viewHelper1?.attach(view)
        binding16!!.run {
            operateView.guideHelperV2 = toolbarModel
            operateView.player = object : PlayerOperateView.Player {
                override fun skipToNext() {
                    PlayerController.next()
                }

                override fun switchPlayPauseMode() {
                    PlayerController.switchPlayPauseMode()
                }
            }

            operateView.callback = object : PlayerOperateView.Callback {
                override fun bindPlayState(isPlaying: Boolean) {
                    applyPlayingState(isPlaying)
                }
            }

            touchRelayView.run {
                setTargetView(pagerHost)
            }

            touchRelayView.setTouchCallback(object : TouchRelayView.TouchCallback {
                override fun onContainerTouchEnd() {
                    // Ending a touch on the relay container resets the cover touch helper.
                    val helpy = viewHelper1
                    if (helpy != null) {
                        helpy.reset()
                    }
                }
            })

            pager.apply {
                // ViewPager2's first child is its internal RecyclerView; turning off clipping lets
                // pages drawn outside the padding stay visible.
                val recyclerView = getChildAt(0) as RecyclerView
                recyclerView.clipToPadding = false
                recyclerView.clipChildren = false

                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    // Pager item at the moment dragging began, or -1 when no drag is in progress.
                    var pendingPage = -1

                    override fun onPageScrollStateChanged(state: Int) {
                        super.onPageScrollStateChanged(state)
                        when (state) {
                            ViewPager2.SCROLL_STATE_IDLE -> {
                                val page = binding16?.pager?.currentItem
                                // Settling back on the page the drag started from clears the mark
                                // without logging.
                                if (page != null && pendingPage == page) {
                                    pendingPage = -1
                                }
                            }
                            ViewPager2.SCROLL_STATE_DRAGGING -> {
                                // Inside pager.apply, plain adapter would mean the pager's own
                                // property, so the fragment's adapter is named explicitly; the
                                // playing page is rebound with paused true while dragging and
                                // false once settling.
                                this@NowPlayingFragmentV2.adapter.paused = true
                                this@NowPlayingFragmentV2.adapter.notifyItemChanged(currentPosition)
                                pendingPage = binding16?.pager?.currentItem ?: -1
                            }
                            ViewPager2.SCROLL_STATE_SETTLING -> {
                                this@NowPlayingFragmentV2.adapter.paused = false
                                this@NowPlayingFragmentV2.adapter.notifyItemChanged(currentPosition)
                            }
                        }
                    }

                    override fun onPageSelected(position: Int) {
                        // Reselecting the same page and selections before any position is set are
                        // ignored and not counted.
                        if (currentPosition != position && currentPosition != -1) {
                            pendingChanges += 1
                            // A lower index means a move back, a higher one a move forward; each
                            // direction posts its own StartupTasks event.
                            if (position < currentPosition) {
                                currentPosition = position
                                EventBus.post(StartupTasks(16))
                            } else {
                                currentPosition = position
                                EventBus.post(StartupTasks(25))
                            }
                            this@NowPlayingFragmentV2.adapter.playingPosition = currentPosition
                            // Logs only when a drag ended on a page different from where it began,
                            // then clears the mark.
                            if (pendingPage != -1 && pendingPage!= position) {
                                SharedHelpers.logEvent(
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", "")
                                )
                                pendingPage = -1
                            }
                        }
                    }
                })

                setPageTransformer(ScalePageTransformer(0.8F))
                adapter = this@NowPlayingFragmentV2.adapter
            }

            operateView.setSeekBarListener(object : BoxCheckedListener.SeekBarListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Only user drags seek; setPosition calls from onPositionChanged also fire
                    // this but are skipped.
                    if (fromUser) {
                        PlayerController.seekTo(progress.toLong())
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) { }

                override fun onStopTrackingTouch(seekBar: SeekBar) { }
            })
            // Taps on both title and artist show the guide through toolbarModel.
            infoBinding.titleView.setOnClickListener {
                toolbarModel?.showGuide(StringDecoder.decode("", ""))
            }
            infoBinding.artistView.setOnClickListener {
                toolbarModel?.showGuide(StringDecoder.decode("", ""))
            }

            // When enabled, the info block uses RTL layout on RTL devices.
            if (AppContextHolder.isEnabled()) {
                infoBinding.root.run {
                    if (DeviceUtils.isRtl(context)) {
                        layoutDirection = View.LAYOUT_DIRECTION_RTL
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The repeat icon, flag and equalizer visibility are refreshed on every resume so settings
        // changed while away show on return.
        binding16?.operateView?.updateRepeatIcon(false, null)
        binding16?.run {
            operateView.binding.run {
                StringDecoder.decode("", "")
                optionBinding.flagView.visibility = if (ProcessPrefs.getInstance(AppContextHolder.context).isFlagSet()) { View.VISIBLE } else { View.GONE }
                optionBinding.equalizerView.visibility = if (!EqualizerPrefs.isEnabled) { View.GONE } else { View.VISIBLE }
            }
        }
    }

    /**
     * The helper is detached before super, the delayed play-state update is cancelled, and the
     * guide view is removed from its container and dropped before the binding is cleared.
     */
    override fun onDestroyView() {
        viewHelper1?.detach()
        super.onDestroyView()
        playStatusJob?.cancel()
        toolbarModel?.let { helper ->
            val guideView = helper.guideView
            if (guideView != null) {
                helper.container?.removeView(guideView)
            }
            helper.guideView = null
        }
        binding16 = null
    }

    /**
     * Registered under CoroutineExceptionHandler.Key, so uncaught exceptions in the queue
     * coroutine are printed instead of reaching the thread's default handler.
     */
    private class ExceptionLogHandler(
        key: CoroutineContext.Key<CoroutineExceptionHandler>
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

}
