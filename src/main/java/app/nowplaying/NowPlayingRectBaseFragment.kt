/*
 * Shows the current song as a horizontally paged cover strip, with title, artist, a control strip
 * and a seek bar. queueAdapter comes lazily from the subclass's createAdapter and feeds the
 * ViewPager2. updateCover first seeds it with the current song alone, and onQueueChanged later
 * loads the full queue on IO inside a RESUMED-bound job and realigns the page. User page changes
 * post EventBus events and are counted, so that refreshSongInfo reloads the queue only after the
 * matching song changes have arrived. onCreateView must run before onViewCreated and before any
 * method that reads binding with !!.
 */
package app.nowplaying

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import analytics.EventTracker as EventLogger
import app.queue.QueueManager as BackupFiles
import app.backup.service.MultiLambda
import app.callbacks2.LazyValueFactory
import app.click.ActionInvoker
import app.dispatch.HashTask
import app.dispatch4.ActionClickListener
import app.dispatch4.ClickDispatcher
import app.vallavex.EventBus
import player2.PositionTracker
import zd.PlayerGuideOverlay
import app.player.multi.ActionCallback
import startup.StartupTasks
import strings.StringDecoder
import app.themeselect.ThemePreviewFragment.ScalePageTransformer
import app.ui.dialog.ClickDispatcher as DialogClickDispatcher
import app.ui.helpers.ViewProviderFactory
import app.ui.rx.NowPlayingAdapter
import app.ui.special.CoverTouchHelper
import app.util.AppUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentNowplayingRectBinding

abstract class NowPlayingRectBaseFragment : NowPlayingBusinessFragment() {
    var binding: FragmentNowplayingRectBinding? = null
    /**
     * Pager index of the shown cover, or -1 until set. onPageSelected ignores selections while it
     * is -1, and in this class it becomes non-negative only through the realignment in
     * onQueueChanged.
     */
    var currentPage = -1

    /**
     * Counts page changes accepted by onPageSelected. refreshSongInfo takes one off per song-id
     * change and reloads the queue only when the count is back at zero.
     */
    private var pageChangeCount = 0
    /**
     * onQueueChanged cancels this job before launching a new one, so only one queue-loading
     * coroutine is live at a time.
     */
    private var queueJob: Job? = null
    /**
     * Set by the first updateCover, so the adapter is seeded with a one-song list only once per
     * fragment instance.
     */
    private var hasLoadedQueue = false

    /**
     * Kept across view recreation: onViewCreated creates it only when null and attaches it to each
     * new view, and onDestroyView releases it.
     */
    private var overlayHelper: CoverTouchHelper? = null
    /**
     * createAdapter runs on the first read of queueAdapter, not while the object is being
     * constructed.
     */
    private val adapterLazy = lazy { createAdapter() }
    abstract fun createAdapter(): NowPlayingAdapter

    val queueAdapter: NowPlayingAdapter
        get() = adapterLazy.value

    private val guideHelperLazy = lazy { PlayerGuideOverlay(this) }

    /** Scrolls the cover pager smoothly (the seek-start callback moves it to the next page). */
    val pageScrollerLazy = lazy { app.nowplaying.support.PageScroller({ binding?.viewPager }) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is stored before the root is returned; every later method reaches the views
        // through this field.
        return FragmentNowplayingRectBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override val contentContainer: ViewGroup? get() = binding?.touchRelayView

    override fun applyPlayingState(isPlaying: Boolean) {
        binding?.operateView?.updatePlayState(isPlaying)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (overlayHelper == null)
            overlayHelper = CoverTouchHelper()
        overlayHelper?.attach(view)

        // Operation strip.
        binding!!.operateView.logger = toolbarModel
        binding!!.operateView.seekStartCallback = LazyValueFactory(this, 16)
        binding!!.operateView.seekStopCallback = ViewProviderFactory(this, 11)
        binding!!.operateView.setSeekBarListener(MultiLambda(this, 3))

        // Info strip side callbacks.
        binding!!.infoBinding.titleView.setOnClickListener(ClickDispatcher(this, 17))
        binding!!.infoBinding.artistView.setOnClickListener(
            ActionClickListener(
                this,
                16
            )
        )
        val actionButton = binding!!.infoBinding.actionButton
        val padding = com.google.android.play.core.appupdate.d_2.r(12)
        // Posted, so the delegate is installed from the view's message queue after onViewCreated
        // returns; the same padding value is used for all four sides.
        actionButton.post(
            TouchDelegateRunnable(
                touchArea = actionButton,
                left = padding,
                top = padding,
                right = padding,
                bottom = padding
            )
        )
        binding!!.infoBinding.actionButton.setOnClickListener(
            DialogClickDispatcher(
                this,
                13
            )
        )

        // ViewPager2 setup.
        binding!!.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Page the current drag started from, or -1. It is cleared on idle if the drag ended
            // on the same page, so only a drag that moved elsewhere reaches the check in
            // onPageSelected.
            private var pendingPage = -1
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                val page = binding?.viewPager?.currentItem ?: -1
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> if (page == pendingPage) pendingPage = -1
                    ViewPager2.SCROLL_STATE_DRAGGING -> pendingPage = page
                }
            }

            override fun onPageSelected(position: Int) {
                // Selections of the same page, or any made while currentPage is -1, are skipped.
                // For example, with currentPage 5, position 4 takes the backward branch and
                // position 6 the forward one; both update the adapter's playing position.
                if (currentPage != position && currentPage != -1) {
                    pageChangeCount++
                    if (position < currentPage) {
                        currentPage = position
                        EventBus.post(StartupTasks(16))
                    } else {
                        currentPage = position
                        EventBus.post(HashTask(25))
                    }
                    queueAdapter.playingPosition = currentPage
                    // A pending drag that ended on a different page logs one event and resets the
                    // marker, so each drag logs at most once.
                    if (position != pendingPage && pendingPage != -1) {
                        EventLogger.log(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode(
                                "",
                                ""
                            )
                        )
                        pendingPage = -1
                    }
                }
            }
        })
        binding!!.viewPager.setPageTransformer(ScalePageTransformer(0.7f))
        binding!!.viewPager.adapter = queueAdapter

        // Touch routing: tell TouchRelayView which view should get the touches.
        binding!!.touchRelayView.setTargetView(binding!!.scrollHost)
        binding!!.touchRelayView.setTouchCallback(ActionCallback(this, 2))
        run r@{
            // Leaves the title alone for left-to-right layouts or when no activity is attached;
            // only an RTL configuration forces RTL text direction.
            if ((activity?.resources?.configuration?.layoutDirection) != View.LAYOUT_DIRECTION_RTL) return@r
            binding!!.infoBinding.titleView.textDirection = View.TEXT_DIRECTION_RTL
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.operateView?.updateRepeatIcon(false)
    }

    override fun onDestroyView() {
        // The helper is released before the superclass tears the view down.
        overlayHelper?.release()
        super.onDestroyView()
    }

    override fun updateCover() {
        val song = currentSong ?: return
        // On the first call the pager gets a one-song list and jumps to page 0 without animation,
        // so a cover shows before onQueueChanged loads the full queue.
        if (!hasLoadedQueue) {
            hasLoadedQueue = true
            queueAdapter.setSongs(listOf(song))
            binding?.viewPager?.setCurrentItem(0, false)
        }
        // Needs a live view, because binding!! throws once the view is gone.
        binding!!.infoBinding.titleView.text = song.title
        binding!!.infoBinding.artistView.text = song.artistName
        binding!!.operateView.setSongDuration(song.duration)
        binding?.let {
            // The seek bar starts from PositionTracker's latest position rather than waiting for
            // the next onPositionChanged.
            it.operateView.binding.seekLayout.seekBar.updateProgress(PositionTracker.Holder.INSTANCE.getLatestPosition())
        }
        NowPlayingBusinessFragment.updatePlayingState(this)
        binding!!.infoBinding.songStateView.bind(song)
        AppUtils.refreshSong(queueAdapter, song)
    }

    override fun onPositionChanged(position: Long) {
        binding?.let {
            it.operateView.binding.seekLayout.seekBar.updateProgress(position)
        }
    }

    override fun refreshSongInfo() {
        // The reload is gated by pageChangeCount. For example, after two swipes the count is 2:
        // the first song change drops it to 1 with no reload, and the second drops it to 0 and
        // calls onQueueChanged. With the count already at 0, a song change reloads at once.
        binding!!.infoBinding.songStateView.reset()
        toolbarModel.showGuide(StringDecoder.decode("", ""))
        if (currentSong?.id != previousSong?.id) {
            if (pageChangeCount > 0) pageChangeCount--
            if (pageChangeCount == 0) onQueueChanged()
        }
    }

    override fun onQueueChanged() {
        // Queue loading runs each time the fragment reaches Lifecycle.State.RESUMED.
        val lifecycleOwner = this
        queueJob?.cancel()
        queueJob = lifecycleOwner.lifecycleScope.launch(
            CoroutineErrorLogger(
                CoroutineExceptionHandler.Key
            )
        ) {
            // The block restarts each time the lifecycle reaches RESUMED and is cancelled when it
            // falls below, so every return to the foreground runs it again.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The queue is fetched from BackupFiles on the IO dispatcher only when none is
                // held or it is empty; otherwise the block goes straight to the scroll settings
                // below.
                if (queue == null || queue!!.isEmpty()) {
                    queue = withContext(Dispatchers.IO) {
                        BackupFiles.getInstance()
                            .getQueue()
                    }
                    queue?.let { newQueue ->
                        val oldSize = queueAdapter.songs.size
                        // Index of the current song in the old list; for example, currentPage 7
                        // with 3 old songs gives 1. It is -1 when the adapter had no songs or no
                        // page was known.
                        val oldPage = if (oldSize > 0 && currentPage >= 0)
                            currentPage % oldSize
                        else -1

                        queueAdapter.setSongs(newQueue)
                        // The page is left as it is when there was no old index, when the new
                        // queue is empty, or when the old and new sizes are equal.
                        if (oldPage < 0 || newQueue.isEmpty() || oldSize == newQueue.size) return@let
                        // Fix page.
                        currentPage =
                            1073741823 - 1073741823 % newQueue.size +
                                    (if (oldPage > newQueue.size - 1) newQueue.size - 1 else oldPage)
                        // currentPage was set to a multiple of the new size near 1073741823 plus
                        // the clamped old index. With size 5 and old index 2: 1073741823 % 5 = 3,
                        // giving 1073741820 + 2 = 1073741822, and 1073741822 % 5 = 2. An old index
                        // of 4 with new size 3 clamps to 2.
                        queueAdapter.playingPosition = currentPage
                        binding?.viewPager?.setCurrentItem(currentPage, false)
                    }
                }

                // scrollHost child scrolling is enabled only for a one-song queue; a null queue
                // counts as not one.
                binding?.scrollHost?.setEnableChildScroll(queue?.size == 1)

                currentSong?.let {
                    // On every resume the pager is scrolled to the current song, and the chosen
                    // page is handed to ActionInvoker.
                    AppUtils.scrollToSong(queue, binding!!.viewPager, it, currentPage) { page -> ActionInvoker(lifecycleOwner, 10).invoke(page) }
                }
            }
        }
    }

    /**
     * Sets a TouchDelegate on touchArea whose Rect is built directly from the four values given.
     */
    private class TouchDelegateRunnable(
        private val touchArea: View,
        private val left: Int,
        private val top: Int,
        private val right: Int,
        private val bottom: Int
    ) : Runnable {
        override fun run() {
            touchArea.touchDelegate = TouchDelegate(Rect(left, top, right, bottom), touchArea)
        }
    }

    /**
     * Installed as the launch's exception handler, so an uncaught failure in the queue job is
     * printed instead of reaching the thread's default handler.
     */
    private class CoroutineErrorLogger(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }
}
