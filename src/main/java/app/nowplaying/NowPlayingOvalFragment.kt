/*
 * Shows the playing song's cover in a ViewPager2 pager whose pages are scaled by a page
 * transformer, and rotates the visible cover while music plays. The base class calls
 * applyPlayingState, onPositionChanged, onQueueChanged, refreshSongInfo and updateCover, which
 * push state into the binding's controls and the OvalCoverAdapter. A swipe posts PlayPrev or
 * PlayNext on the EventBus and raises pendingChanges. refreshSongInfo counts those swipes down
 * before it reloads the queue. currentPosition links the pager item, the adapter's playingPosition
 * and the queue index, and animateCover moves one shared animator between cover views.
 */
package app.nowplaying

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import analytics.EventTracker as Analytics
import app.queue.QueueManager as BackupFiles
import app.vallavex.EventBus
import app.nowplaying.support.AnimatorUtils
import player2.PositionTracker
import player2.PlaybackEvents
import app.dispatch10.NowPlayingClickListener
import dev.android.player.framework.data.model.Song
import app.seekbar.SeekBarListenerFactory
import app.themeselect.ThemePreviewFragment
import app.ui.rx.OvalCoverAdapter
import app.ui.special.CoverTouchHelper
import app.util.AppUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentNowplayingOvalBinding
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.PlayerActivity
import strings.StringDecoder

class NowPlayingOvalFragment : NowPlayingBusinessFragment() {

    /**
     * Set in onCreateView. Calls using ?. do nothing before inflation, while the !! uses assume
     * the view exists.
     */
    internal var binding18: FragmentNowplayingOvalBinding? = null

    /**
     * Returns null until the layout is inflated.
     */
    override val contentContainer: ViewGroup?
        get() = binding18?.touchRelayView

    private val queueAdapterLazy = lazy { OvalCoverAdapter() }
    /**
     * The adapter is created on first access and reused for every later call.
     */
    internal val queueAdapter: OvalCoverAdapter by queueAdapterLazy

    /**
     * Lazy because requireActivity throws before the fragment is attached. The lambda reads
     * binding18 on each call, so it returns the current pager, or null when there is no view.
     */
    internal val layoutHelperLazy = lazy {
        NowPlayingLayoutHelper(
            uiScope = lifecycleScope,
            activity = requireActivity(),
            uiComponents = { binding18?.viewPager }
        )
    }

    /**
     * Pager position, not queue index; -1 means none known yet. Pager positions live in a large
     * virtual range, so position % queue size gives the queue index.
     */
    internal var currentPosition = -1
    /**
     * Number of swipes that posted PlayPrev or PlayNext whose song change has not yet reached
     * refreshSongInfo.
     */
    private var pendingChanges = 0

    override fun applyPlayingState(isPlaying: Boolean) {
        binding18?.operateView?.updatePlayState(isPlaying)

        val vp2 = binding18?.viewPager ?: return
        // findCoverView needs a bound view holder. After layout it can run at once; otherwise it
        // waits for the next layout pass.
        if (vp2.isLaidOut && !vp2.isLayoutRequested) {
            findCoverView()?.let { animateCover(it, true) }
        } else {
            vp2.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removed first so the listener fires only once.
                    view.removeOnLayoutChangeListener(this)
                    findCoverView()?.let { animateCover(it, true) }
                }
            })
        }
    }

    override fun onPositionChanged(position: Long) {
        binding18?.operateView?.binding?.progressLayout?.progressView?.updatePosition(position)
    }

    override fun onQueueChanged() {
        // Cancels the previous job so only one collector runs. repeatOnLifecycle reruns the block
        // each time the fragment resumes.
        queueJob?.cancel()
        // Exceptions thrown in this coroutine reach CoroutineErrorHandler and are printed instead
        // of crashing.
        queueJob = lifecycleScope.launch(CoroutineErrorHandler(CoroutineExceptionHandler.Key)) {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The queue is read on the IO dispatcher only while it is null or empty.
                if (queue.isNullOrEmpty()) {
                    queue = withContext(Dispatchers.IO) {
                        BackupFiles.instance().loadSongs()
                    }
                    queue?.let { queueList ->
                        val oldSize = queueAdapter.songs.size
                        // Converts the old virtual position to a queue index, e.g. oldSize 4 and
                        // currentPosition 1073741826 give 2.
                        val savedRelativePos = if (oldSize > 0 && currentPosition >= 0) {
                            currentPosition % oldSize
                        } else -1

                        queueAdapter.setSongs(queueList)

                        // Re-centres the pager only when the size changed. The old index is
                        // clamped to the new last index.
                        if (savedRelativePos >= 0 && queueList.isNotEmpty() && oldSize != queueList.size) {
                            val safeOffset = if (savedRelativePos > queueList.size - 1) queueList.size - 1 else savedRelativePos
                            // Largest multiple of the size not above Int.MAX_VALUE / 2, so base %
                            // size is 0. For size 3 that is 1073741823, and offset 2 gives page
                            // 1073741825, whose index is 2.
                            val infiniteCenterBase = ((Int.MAX_VALUE / 2) / queueList.size) * queueList.size
                            currentPosition = infiniteCenterBase + safeOffset
                            queueAdapter.playingPosition = currentPosition
                            binding18?.viewPager?.setCurrentItem(currentPosition, false)
                        }
                    }
                }

                // Child scrolling is enabled only when the queue holds exactly one song.
                binding18?.scrollHost?.setEnableChildScroll(queue?.size == 1)

                // scrollToSong reports the page it picks through the callback, which keeps
                // currentPosition in step with the pager.
                currentSong?.let { song ->
                    AppUtils.scrollToSong(queue, binding18!!.viewPager, song, currentPosition) { newPos -> currentPosition = newPos }
                }
            }
        }
    }

    override fun refreshSongInfo() {
        binding18!!.infoBinding.songStateView.reset()

        toolbarModel.showGuide(StringDecoder.decode("", ""))

        // Two quick swipes set pendingChanges to 2. The first song change lowers it to 1 and
        // returns, and the second reaches 0 and reloads. Returning also skips setSong for changes
        // in between.
        if (currentSong?.id != previousSong?.id) {
            if (pendingChanges > 0) {
                pendingChanges--
            }
            if (pendingChanges != 0) return
            onQueueChanged()
        }

        val song = currentSong ?: return

        // A song with no entry in loadStates counts as true.
        val hasFav = if (queueAdapter.loadStates.keys.contains(song.id)) queueAdapter.loadStates[song.id] else true
        (activity as? PlayerActivity)?.setSong(song)
    }

    override fun updateCover() {
        val song = currentSong ?: return

        // Runs only on the first call. It shows the single current song at item 0 and starts
        // rotation after the pager posts its layout.
        if (!coverAnimated) {
            coverAnimated = true
            queueAdapter.setSongs(listOf(song))
            binding18?.viewPager?.setCurrentItem(0, false)
            binding18?.viewPager?.post { findCoverView()?.let { animateCover(it, true) } }
        }

        binding18!!.infoBinding.titleView.text = song.title
        binding18!!.infoBinding.artistView.text = song.artistName
        binding18!!.operateView.setSongDuration(song.duration)
        // Seeds the bar with the tracker's latest position so it does not wait for the next
        // onPositionChanged.
        binding18?.operateView?.binding?.progressLayout?.progressView?.updatePosition(PositionTracker.Holder.INSTANCE.getLatestPosition())

        updatePlayingState(this)
        binding18!!.infoBinding.songStateView.bindSong(song)
        AppUtils.refreshSong(queueAdapter, song)
    }

    internal fun findCoverView(): View? {
        val vp2 = binding18?.viewPager ?: return null
        // ViewPager2 keeps its RecyclerView as child 0. The result is null when the current page
        // has no bound holder yet.
        val recyclerView = vp2.getChildAt(0) as? RecyclerView
        val holder = recyclerView?.findViewHolderForAdapterPosition(vp2.currentItem)
        val item = if (recyclerView != null && holder != null) holder.itemView else null
        return item?.findViewById(R.id.coverContainer)
    }

    private var coverJob: Job? = null
    private var coverAnimator: ValueAnimator? = null
    private var coverView: View? = null

    internal fun animateCover(view: View, rotated: Boolean) {
        // Only the latest call takes effect. The 50 ms delay absorbs rapid drag and settle
        // switches.
        coverJob?.cancel()
        coverJob = lifecycleScope.launch {
            delay(50)
            // When moving to a new cover, the animator is stopped, reused on the new view, and the
            // old view's rotation is reset to 0.
            if (coverView != view) {
                coverAnimator?.cancel()
            }

            if (coverAnimator == null) {
                // Created once and shared by every cover view.
                coverAnimator = AppUtils.createRotationAnimator()
            }
            AnimatorUtils.syncAnimator(view, coverAnimator, rotated)

            if (coverView != view) {
                coverView?.rotation = 0f
            }
            coverView = view
        }
    }

    /** Stops the cover's rotation while the user seeks and starts it again afterwards. */
    private fun withAnimation(enabled: Boolean) {
        // Rotation resumes after a seek only while PlaybackEvents reports playing.
        findCoverView()?.let { animateCover(it, enabled && PlaybackEvents.playing) }
    }

    /** Toggles the favourite state of [song], the playing song, from the favourite button. */
    private fun setFavorite(activated: Boolean, song: Song?) {
        if (song == null) return
        val favView = binding18?.infoBinding?.favoriteView ?: return
        // Passes the favourite view both as the listener's target and as the clicked view.
        NowPlayingClickListener(0, requireContext(), favView).onClick(favView)
    }

    /**
     * Set once in updateCover. Nothing in this class resets it.
     */
    private var coverAnimated = false
    private var queueJob: Job? = null
    private var touchHelper: CoverTouchHelper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding18 = FragmentNowplayingOvalBinding.inflate(inflater, container, false)
        return binding18!!.rootLayout
    }

    /**
     * lifecycleScope follows the fragment, not its view, so jobs and the animator are cancelled
     * here to stop them touching a destroyed view.
     */
    override fun onDestroyView() {
        touchHelper?.detach()
        coverAnimator?.cancel()
        coverJob?.cancel()
        queueJob?.cancel()

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        binding18?.operateView?.updateRepeatIcon(false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One helper is kept across view recreations. It is attached to each new view and detached
        // in onDestroyView.
        if (touchHelper == null) {
            touchHelper = CoverTouchHelper()
        }
        touchHelper?.attach(view)

        val operateView = binding18!!.operateView
        operateView.logger = toolbarModel
        // Rotation pauses while the user drags the seek bar.
        operateView.seekStartCallback = { withAnimation(false) }
        operateView.seekStopCallback = { withAnimation(true) }
        // While dragging, the artist line shows the progress text. On release it shows the artist
        // name again.
        operateView.setSeekBarListener { dragging, progress -> binding18!!.infoBinding.artistView.text = if (dragging) progress else currentSong?.artistName }

        binding18!!.infoBinding.titleView.setOnClickListener { requireActivity().onBackPressed() }
        binding18!!.infoBinding.artistView.setOnClickListener { requireActivity().onBackPressed() }

        val favView = binding18!!.infoBinding.favoriteView
        val dp12 = com.google.android.play.core.appupdate.d_2.r(12)
        // Posted so it runs after layout. The same value is given for all four sides.
        favView.post(TouchDelegateRunnable(favView, dp12, dp12, dp12, dp12))

        binding18!!.infoBinding.favoriteView.setOnClickListener {
            setFavorite(it.isActivated, currentSong)
        }

        binding18!!.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Page where the current user drag began, or NO_POSITION when no drag is pending.
            private var dragStartPosition = RecyclerView.NO_POSITION

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                when (state) {
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        dragStartPosition = binding18?.viewPager?.currentItem ?: RecyclerView.NO_POSITION
                        // Rotation stops during a drag and resumes once the pager settles.
                        findCoverView()?.let { animateCover(it, false) }
                    }

                    ViewPager2.SCROLL_STATE_SETTLING -> findCoverView()?.let { animateCover(it, true) }
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        // A drag that ends on its starting page is discarded so no event is logged
                        // for it.
                        if (binding18?.viewPager?.currentItem == dragStartPosition) {
                            dragStartPosition = RecyclerView.NO_POSITION
                        }
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                // Ignores the first selection while currentPosition is -1, and reselection of the
                // same page. A lower page index means the previous song.
                if (currentPosition != position && currentPosition != -1) {
                    pendingChanges++

                    val isPrevious = position < currentPosition
                    currentPosition = position

                    if (isPrevious) {
                        EventBus.post(PlayPrev())
                    } else {
                        EventBus.post(PlayNext())
                    }
                    queueAdapter.playingPosition = currentPosition

                    // Logged once per drag, and only when a user drag, not code, changed the page.
                    if (dragStartPosition != RecyclerView.NO_POSITION && dragStartPosition != position) {
                        Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        dragStartPosition = RecyclerView.NO_POSITION
                    }
                }
            }
        })
        binding18!!.viewPager.setPageTransformer(ThemePreviewFragment.ScalePageTransformer(0.7f))
        // The transformer is set before the adapter, so the first pages it lays out are already
        // transformed.
        binding18!!.viewPager.adapter = queueAdapter
        binding18!!.touchRelayView.setTargetView(binding18!!.scrollHost)
        binding18!!.touchRelayView.setTouchCallback(SeekBarListenerFactory(this, 2))
    }

    /**
     * Registered under CoroutineExceptionHandler.Key so coroutines launched with it route uncaught
     * exceptions to handleException.
     */
    class CoroutineErrorHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    /**
     * Replaces the view's touch delegate with a rectangle built directly from the four given
     * values, delegating to the view itself.
     */
    class TouchDelegateRunnable(
        private val view: View,
        private val left: Int,
        private val top: Int,
        private val right: Int,
        private val bottom: Int
    ) : Runnable {
        override fun run() {
            val rect = Rect(left, top, right, bottom)
            view.touchDelegate = TouchDelegate(rect, view)
        }
    }
}
