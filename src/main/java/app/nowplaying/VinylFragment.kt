/*
 * Shows the now-playing screen as a pager of spinning record covers with a stylus arm, and keeps
 * the pager position, cover rotation and stylus angle in step with playback. Playback callbacks
 * from the base class (playing state, position, queue, song info, cover) drive the views, while
 * pager swipes and relay gestures send commands back to the player. Page indexes are read modulo
 * the queue size, so the queue is placed near the middle of a very large index range. currentPage,
 * pendingSkipCount and stylusOn are shared by these paths to tell swipe-driven song changes from
 * external ones, and onCreateView must run first because most callbacks dereference binding.
 */
package app.nowplaying

import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dispatch.HashTask
import app.vallavex.EventBus
import app.nowplaying.support.PageScroller
import app.nowplaying.support.ZoomOutPageTransformer
import app.queue.QueueManager
import app.seekbar.SeekBarListener
import app.typeface.SharedHelpers
import app.ui.rx.VinylCoverAdapter
import app.ui.special.CoverTouchHelper
import app.util.AppUtils
import com.google.android.play.core.appupdate.d_2
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentNowplayingVinylBinding
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.PlayerActivity
import player2.PlaybackEvents
import player2.PositionTracker
import startup.StartupTasks
import strings.StringDecoder

/**
 * 黑胶唱片封面的播放界面。
 */
class VinylFragment : NowPlayingBusinessFragment() {
    /**
     * Created in onCreateView; many methods use binding!!, so they must not run before it exists.
     */
    var binding: FragmentNowplayingVinylBinding? = null

    /**
     * Touch events for the content area go through the relay view, which onViewCreated sizes and
     * wires to gestures.
     */
    override val contentContainer: ViewGroup?
        get() = binding?.touchRelay

    val vinylAdapter by lazy {
        VinylCoverAdapter()
    }

    /**
     * The provider lambda reads binding at scroll time, so the scroller always targets the pager
     * of the current view.
     */
    val pageScroller by lazy {
        PageScroller(viewPagerProvider = { binding?.pager })
    }

    private var coverTouchHelper: CoverTouchHelper? = null

    /**
     * Set only in onViewCreated; refreshSongInfo compares against it so page changes within 500 ms
     * of view creation jump instead of animating.
     */
    private var songChangedTime: Long = 0

    /**
     * Counts pages selected by swiping that no song change has matched yet; refreshSongInfo
     * decrements it and only advances the pager itself while it is zero.
     */
    private var pendingSkipCount = 0

    private var attachJob: Job? = null
    /**
     * Set by the first updateCover call that has a song, so the single-song placeholder list is
     * submitted once per fragment instance.
     */
    private var attached = false

    private var updateQueueJob: Job? = null

    private var actionViewJob: Job? = null
    /**
     * Last stylus state actually animated (true means lowered onto the record); doActionViewAnim
     * skips requests that match it.
     */
    private var stylusOn = true

    private var stylusAnimator: ViewPropertyAnimator? = null
    private var stylusColorAnimator: ValueAnimator? = null

    /**
     * Pager index of the shown cover, or -1 before the pager has been placed on the queue;
     * onPageSelected ignores selections while it is -1.
     */
    var currentPage = -1

    var placeholderView: View? = null
    var stylusRotateAnimator: ValueAnimator? = null
    private var pendingSeeking = 0
    private var forbidScroll = false
    private val playbackController = PlayerController

    override fun applyPlayingState(isPlaying: Boolean) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")

        binding?.apply {
            operateView.updatePlayState(isPlaying)
        }

        doActionViewAnim(isPlaying)

        binding?.pager?.apply {
            // A view holder for the current page only exists after layout, so the cover animation
            // waits for one layout pass when one is pending.
            if (!isLaidOut || isLayoutRequested) {
                addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View, left: Int, top: Int, right: Int, bottom: Int,
                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                        ) {
                            // Removed on the first call so the cover animation starts only once
                            // per pending layout.
                            v.removeOnLayoutChangeListener(this)
                            findCurrentCoverView()?.let {
                                animateCoverView(it, isPlaying)
                            }
                        }
                    }
                )
            } else {
                findCurrentCoverView()?.let {
                    animateCoverView(it, isPlaying)
                }
            }
        }
    }

    override fun onPositionChanged(position: Long) {
        binding?.apply {
            operateView.binding.progressLayout.progressBar.setProgress(position)
        }
    }

    override fun onQueueChanged() {
        // Cancelling the previous job keeps two queue loads from racing to reposition the pager.
        updateQueueJob?.cancel(null)
        updateQueueJob = lifecycleScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            // The block runs each time the fragment reaches RESUMED and is cancelled when it drops
            // below, so a queue change seen while paused is applied on return.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The queue is loaded and the pager repositioned only when no queue is held yet.
                if (queue.isNullOrEmpty()) {
                    queue = withContext(Dispatchers.IO) {
                        QueueManager.getInstance().getQueue()
                    }

                    queue?.let { queue ->
                        val listSize = vinylAdapter.songList.size
                        val currentIndex = currentPage

                        // Taken from the old list before submitList replaces it; with one
                        // placeholder song and currentPage 0 this gives songIndex 0.
                        val songIndex = if (listSize > 0 && currentIndex >= 0) {
                            currentIndex % listSize
                        } else {
                            -1
                        }

                        vinylAdapter.submitList(queue)

                        // Repositions only when the list size changed; the index is clamped to the
                        // new last song so the page always exists.
                        if (songIndex >= 0 && queue.isNotEmpty() && listSize != queue.size) {
                            val tmp: Int = if (songIndex > queue.size - 1) {
                                queue.size - 1
                            } else {
                                songIndex
                            }
                            // Picks the multiple of the queue size nearest below the middle of the
                            // Int range, leaving room to swipe both ways: with 10 songs,
                            // 1073741823 % 10 = 3, so 1073741820 + tmp, and tmp 4 gives page
                            // 1073741824, which is 4 modulo 10.
                            currentPage = Int.MAX_VALUE / 2 - Int.MAX_VALUE / 2 % queue.size + tmp
                            vinylAdapter.currentSongId = currentPage

                            binding?.pager?.apply {
                                setCurrentItem(currentPage, false)
                            }
                        } else {
                            currentPage = -1
                        }
                    }
                }

                binding?.scrollHost?.apply {
                    // Child scrolling is enabled only when the queue holds exactly one song.
                    setEnableChildScroll(queue?.size == 1)
                }

                StringDecoder.decode("", "")
                StringDecoder.decode("", "")

                // Brings the pager to the current song after the queue is applied, passing
                // currentPage as the scroll mode.
                currentSong?.let {
                    AppUtils.scrollToSong(
                        songs = queue,
                        viewpager = binding!!.pager,
                        song = it,
                        scrollMode = currentPage
                    ) {}
                }
            }
        }
    }

    override fun refreshSongInfo() {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")

        currentSong.toString()

        binding!!.apply {
            ovalInfo.songActionView.reset()
        }

        toolbarModel.showGuide(StringDecoder.decode("", ""))
        // Song ids are compared rather than song objects; a null song on either side counts as a
        // change unless both are null.
        val isSongChanged = currentSong?.id != previousSong?.id

        // A zero count means the change did not come from a swipe in this pager, so the pager
        // still has to follow it.
        val localSongChangeNotify = pendingSkipCount == 0

        // 只有当 Notify Change 同时播放控制状态已完成时才进行页面切换.
        val allowChangePage =
            localSongChangeNotify && !TextUtils.isEmpty(binding!!.ovalInfo.titleText.text)
        // Moves exactly one page forward, since a change not made by swiping is treated as the
        // next song.
        if (isSongChanged && allowChangePage) {
            val now = System.currentTimeMillis()

            val d = now - songChangedTime
            // songChangedTime is only set when the view is created, so this jumps without
            // animation just after creation and smooth-scrolls afterwards.
            if (d <= 500) {
                binding!!.apply {
                    setCurrentPage(pager.currentItem + 1, false)
                }
            } else {
                binding!!.apply {
                    setCurrentPage(pager.currentItem + 1, true)
                }
            }

            doActionViewAnim(false)
        }

        val currentSongId = currentSong?.id
        val previousSongId = previousSong?.id
        // The check above read pendingSkipCount before this decrement, so a swipe that left a
        // count of 1 does not move the pager a second time.
        if (currentSongId != previousSongId) {
            if ((pendingSkipCount) > 0) {
                pendingSkipCount--
            }

            // While more swipe-driven changes are still due, the queue reload and the activity
            // update are skipped until the last one arrives.
            if (pendingSkipCount != 0) {
                return
            }
            onQueueChanged()
        }

        currentSong?.apply {
            // Songs missing from canSwitchSong default to true; a song mapped to null yields null.
            val localSongPlay: Boolean? = if (vinylAdapter.canSwitchSong.containsKey(id)) {
                vinylAdapter.canSwitchSong[id]
            } else {
                true
            }

            val song = this
            (activity as? PlayerActivity)?.apply {
                localSongPlay == true
                setSong(song)
            }
        }
    }

    override fun updateCover() {
        val song = currentSong ?: return

        if (!attached) {
            attached = true

            // A one-song list lets the cover show at page 0 at once; the full queue is loaded in
            // the posted onQueueChanged after layout.
            vinylAdapter.submitList(listOf(song))

            binding?.apply {
                pager.setCurrentItem(0, false)
            }

            binding?.pager?.post {
                onQueueChanged()
            }
        }

        binding!!.apply {
            ovalInfo.apply {
                titleText.text = song.title
                artistText.text = song.artistName
            }
        }

        binding!!.apply {
            operateView.setSongDuration(song.duration)
        }

        binding?.operateView?.apply {
            // Seeds the bar with the latest known position so it is right before the next
            // onPositionChanged call.
            val currentPosition = PositionTracker.Holder.INSTANCE.getLatestPosition()
            binding.progressLayout.progressBar.setProgress(currentPosition)
        }
        updatePlayingState(this)

        binding!!.apply {
            ovalInfo.songActionView.bindSong(song)
        }

        AppUtils.refreshSong(vinylAdapter, song)
    }

    fun animateCoverView(v: View, showingDisk: Boolean) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        v.toString()
        StringDecoder.decode("", "")

        // Only the newest request takes effect: the older job is cancelled and the running spin
        // stopped before deciding anything.
        attachJob?.cancel(null)
        attachJob = lifecycleScope.launch {
            stylusColorAnimator?.cancel()
            if (!showingDisk) {
                // When not showing the disk the cover simply stays at the angle where the spin was
                // cancelled.
                return@launch
            }
            // 封面持续旋转
            stylusColorAnimator = ValueAnimator.ofFloat(v.rotation, v.rotation + 360f).apply {
                duration = 20_000L
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                addUpdateListener { v.rotation = it.animatedValue as Float }
                start()
            }
        }
    }

    fun doActionViewAnim(isPlaying: Boolean, needAnim: Boolean = true) {
        // Cancelling the pending job together with the 100 ms delay means that, of several calls
        // within 100 ms, only the last one acts.
        if (actionViewJob != null && actionViewJob!!.isActive) {
            actionViewJob?.cancel(null)
        }

        actionViewJob = lifecycleScope.launch(Dispatchers.Main) {
            delay(100)
            if (stylusOn == isPlaying) {
                return@launch
            }

            // Snaps the stylus straight to its angle: 0 degrees when playing, -20 degrees when
            // paused.
            if (!needAnim) {
                binding?.apply {
                    actionImage.apply {
                        rotation = if (isPlaying) 0F else -20F
                    }
                }

                return@launch
            }

            stylusAnimator = binding?.actionImage?.animate()

            stylusAnimator
                ?.rotation(if (isPlaying) 0F else -20F)
                ?.setDuration(200)
                ?.start()

            // Recorded after the animation is started, so later calls with the same state are
            // skipped.
            stylusOn = isPlaying
        }
    }

    private fun setCurrentPage(position: Int, smoothScroll: Boolean) {
        currentPage = position
        if (smoothScroll) {
            // Smooth moves go through PageScroller; otherwise the pager jumps without animation.
            pageScroller.scrollToPage(currentPage)
        } else {
            binding?.apply {
                pager.setCurrentItem(position, false)
            }
        }
        // The adapter is given the page index, the same value as currentPage.
        vinylAdapter.currentSongId = currentPage
    }

    fun findCurrentCoverView(): View? {
        // ViewPager2 holds its pages in an internal RecyclerView as its first child.
        val pagerChild = binding?.pager?.getChildAt(0) ?: return null
        val rv = (pagerChild as? RecyclerView) ?: return null
        // Returns null when the current page has no bound view holder yet, for example before
        // layout.
        val holder = rv.findViewHolderForAdapterPosition(binding?.pager?.currentItem ?: return null)
        val root = holder?.itemView ?: return null
        return root.findViewById(R.id.coverImageView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNowplayingVinylBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Releases the touch helper and stops every animator and coroutine job that touches the
        // views being destroyed.
        coverTouchHelper?.release()
        stylusAnimator?.cancel()
        actionViewJob?.cancel()
        stylusColorAnimator?.cancel()
        attachJob?.cancel()
        updateQueueJob?.cancel()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        binding?.operateView?.updateRepeatIcon(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept across view recreation; only the view it is attached to is replaced.
        if (coverTouchHelper == null) {
            coverTouchHelper = CoverTouchHelper()
        }
        coverTouchHelper?.apply {
            setView(view)
        }
        songChangedTime = System.currentTimeMillis()

        binding!!.apply {
            operateView.apply {
                guideHelperV2 = this@VinylFragment.toolbarModel

                // Seek start and stop calls are counted, and the count never drops below zero.
                seekStartCallback = {
                    pendingSeeking++
                }

                seekStopCallback = {
                    if (pendingSeeking > 0) {
                        pendingSeeking--
                    }
                }

                playbackListener = object :
                    app.player.framework.interfaces.PlaybackStatusListener {
                    override fun onReceiveDurationMs(durationMs: Long) {
                        // Durations of zero or less are ignored, so the last valid duration stays
                        // shown.
                        if (durationMs <= 0L) {
                            return
                        }

                        setSongDuration(durationMs)
                    }
                }
                setSeekBarListener(object : SeekBarListener {
                    override fun onPlayingSeek(newPosition: Long) {
                        playbackController.seekTo(newPosition)
                    }
                })
            }

            ovalInfo.titleText.setOnClickListener {
                requireActivity().accept(true)
            }
            ovalInfo.artistText.setOnClickListener {
                requireActivity().accept(true)
            }

            ovalInfo.actionButton.apply {
                StringDecoder.decode("", "")
                val extent = d_2.r(12)

                // The delegate is installed after posting, once the button is attached.
                post {
                    val rect = Rect(extent, extent, extent, extent)
                    touchDelegate = TouchDelegate(rect, this)
                }

            }

            ovalInfo.actionButton.setOnClickListener {
                requireActivity().openFragment(slide = true)
            }

            root.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removed on the first call so the sizing below happens once, after
                        // albumArt has a measured width.
                        root.viewTreeObserver.removeOnGlobalLayoutListener(this)


                        binding!!.apply {
                            val targetSize = albumArt.width

                            val touchRelay = touchRelay
                            StringDecoder.decode("", "")
                            val relayParams = (touchRelay.layoutParams
                                ?: throw NullPointerException(StringDecoder.decode("", "")))
                                    as ConstraintLayout.LayoutParams
                            // Both views are sized from the album art width: 500 px gives a 600 px
                            // relay height and a 600 x 600 px stylus image.
                            val scale = 1.2f
                            relayParams.apply {
                                height = (targetSize * scale).toInt()
                            }
                            touchRelay.layoutParams = relayParams

                            val actionImage = actionImage
                            StringDecoder.decode("", "")
                            val imageParams = (actionImage.layoutParams
                                ?: throw NullPointerException(StringDecoder.decode("", "")))
                                    as ConstraintLayout.LayoutParams
                            imageParams.apply {
                                width = (targetSize * scale).toInt()
                                height = (targetSize * scale).toInt()
                            }
                            actionImage.layoutParams = imageParams
                        }

                        // Sets the stylus to the current playing state without animation, now that
                        // its size is final.
                        doActionViewAnim(PlaybackEvents.playing, false)
                    }
                }
            )

            pager.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    private var lastScrollPage = -1

                    override fun onPageScrollStateChanged(state: Int) {
                        super.onPageScrollStateChanged(state)
                        when (state) {
                            // When a drag starts the stylus lifts and the cover stops spinning;
                            // the starting page is kept to tell whether the drag changed pages.
                            ViewPager2.SCROLL_STATE_DRAGGING -> {
                                lastScrollPage = binding?.pager?.currentItem ?: -1
                                doActionViewAnim(false)
                                findCurrentCoverView()?.let {
                                    animateCoverView(it, false)
                                }
                            }

                            // On release the stylus lowers and the spin resumes even before the
                            // pager settles.
                            ViewPager2.SCROLL_STATE_SETTLING -> {
                                doActionViewAnim(true)
                                findCurrentCoverView()?.let {
                                    animateCoverView(it, true)
                                }
                            }

                            ViewPager2.SCROLL_STATE_IDLE -> {
                                // A drag that settled back on its starting page clears the record,
                                // so no page-change event is logged.
                                if (lastScrollPage == binding?.pager?.currentItem ?: -1) {
                                    lastScrollPage = -1
                                }
                            }
                        }
                    }

                    override fun onPageSelected(position: Int) {
                        // True only for a real move from an already positioned page; the first
                        // placement and re-selection of the same page are ignored.
                        val isVinylViewVisible = currentPage != position && currentPage != -1
                        if (isVinylViewVisible) {
                            // Counted so that the song change this swipe causes is not followed by
                            // a second page move in refreshSongInfo.
                            pendingSkipCount++
                            if (position < currentPage) {
                                EventBus.post(StartupTasks(16))
                            } else {
                                EventBus.post(HashTask(25))
                            }
                            doActionViewAnim(false)
                            currentPage = position
                            vinylAdapter.currentSongId = currentPage
                            // The event is logged only when a drag, not a programmatic scroll,
                            // ended on a new page.
                            if (lastScrollPage != -1 && lastScrollPage != position) {
                                SharedHelpers.logEvent(
                                    StringDecoder.decode("", ""), StringDecoder.decode("", "")
                                )
                                lastScrollPage = -1
                            }
                        }
                    }
                }
            )
            // The transformer is set before the adapter, so the first pages are already drawn with
            // it.
            pager.setPageTransformer(ZoomOutPageTransformer())
            pager.adapter = vinylAdapter

            StringDecoder.decode("", "")
            // Gestures on the relay are matched against infoLayout, and the callback maps swipes
            // and taps to player commands.
            touchRelay.setTargetView(binding!!.infoLayout)
            touchRelay.setTouchCallback(object : app.playlist.search.GestureCallback {
                // Swiping left always skips to the next song; swiping right and toggling are
                // blocked while forbidScroll is set.
                override fun onSwipeLeft() {
                    playbackController.next()
                }

                override fun onSwipeRight() {
                    val blocked = forbidScroll
                    StringDecoder.decode("", "")
                    blocked.toString()
                    if (forbidScroll) {
                        return
                    }
                    playbackController.prev()
                }

                override fun onTogglePlayPause() {
                    val blocked = forbidScroll
                    StringDecoder.decode("", "")
                    blocked.toString()
                    if (forbidScroll) {
                        return
                    }
                    playbackController.toggle()
                }
            })
        }
    }
}
