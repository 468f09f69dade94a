/*
 * Shows a full-screen now-playing view. On each song change it loads a blurred, tinted cover into
 * the background frame and a scaled cover into the cover frame on an IO coroutine, using a
 * theme-based default background when no cover loads. It then prefetches small versions of the
 * next and previous songs' covers. A concurrent map records, per song id, whether a cover loaded,
 * so songs known to lack one skip loading; the map is trimmed after each refresh and cleared with
 * the view. onViewCreated wires the callbacks and a one-shot layout listener that sizes the two
 * frames, and updateCover fills the text synchronously.
 */
package app.nowplaying

import actions.OperateViewCallback
import android.animation.ValueAnimator
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.AppContextHolder as App
import callbacks.OperateViewSecondaryCallback
import app.sort.dialog.ClickDispatcher as ClickActions
import com.bumptech.glide.Glide
import app.dispatch4.ClickHandler as FragmentClickListener
import app.queue.QueueManager as SongRepository
import dev.android.player.framework.data.model.Song
import stats.LaunchState
import app.click.ClickDispatcher as ClickEvents
import handlers.ClickHandlers
import app.ui.special.CoverTouchHelper as ViewEffectHelper
import imaging.BlurTransformation
import imaging.ColorAttrs
import imaging.ColorOverlayTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.SeekBarActions
import app.player.multi.ListenerAdapter as TouchActions
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentNowplayingFullBinding
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.widget.FullPlayerCover
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import player2.PlayerServiceClient as MusicServiceHolder
import player2.PositionTracker
import app.prefs.AppPrefs
import app.prefs.AppPreferences
import strings.StringDecoder
import transform.ScaleTransformation
import ui.Dimens
import java.util.concurrent.ConcurrentHashMap

/**
 * currentSong, previousSong and queue are inherited from NowPlayingBusinessFragment; queue is
 * writable and is filled here when empty.
 */
class NowPlayingFullFragment : NowPlayingBusinessFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the many binding!! uses require
     * callers to run inside that window.
     */
    var binding: FragmentNowplayingFullBinding? = null
    private var initialized: Boolean = false
    /**
     * Created once per fragment instance and reattached to each new view, then detached in
     * onDestroyView.
     */
    private var helper: ViewEffectHelper? = null
    /**
     * Cancelled before each new load. A stale job that resumes at its next withContext switch then
     * stops instead of applying an older song's drawables.
     */
    private var songJob: Job? = null
    /**
     * Reused only while it is a BitmapDrawable whose bitmap is not recycled.
     */
    private var cachedBackground: Drawable? = null

    // Song id -> whether its cover could be loaded
    private val cacheStatus = ConcurrentHashMap<Long, Boolean>()
    var primaryCover: FullPlayerCover? = null
    var secondaryCover: FullPlayerCover? = null
    var animator: ValueAnimator? = null
    var cachedCover: Drawable? = null
    var firstLoad = true

    /**
     * Posted to the view so it runs after the view is attached. It installs a TouchDelegate on
     * that same view, built from the four values as rectangle coordinates.
     */
    private class TouchAreaExpander(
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

    /**
     * Same behaviour as TouchAreaExpander; it is posted to the album button.
     */
    private class TouchAreaExpanderAlt(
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

    /**
     * Once the cover frame has been laid out, it gives both the cover and background frames the
     * cover frame's width and a height of at least that width.
     */
    private class LayoutSizeListener(
        private val view: View,
        private val fragment: NowPlayingFullFragment
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removed first because assigning layoutParams below triggers another layout pass,
            // which would otherwise call this again.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val width = fragment.binding!!.coverFrame.width
            val height = fragment.binding!!.coverFrame.height
            fragment.binding!!.coverFrame.layoutParams =
                (fragment.binding!!.coverFrame.layoutParams as FrameLayout.LayoutParams).apply {
                    this.width = width
                    // Example: a 1080x900 frame becomes 1080x1080, while a 1080x1400 frame stays
                    // 1080x1400.
                    this.height = if (width > height) width else height
                }
            // The background frame copies the cover frame's measured size, not its own.
            fragment.binding!!.backgroundFrame.layoutParams =
                (fragment.binding!!.backgroundFrame.layoutParams as FrameLayout.LayoutParams).apply {
                    this.width = width
                    this.height = if (width <= height) height else width
                }
        }
    }

    /**
     * Becomes null once the view is destroyed.
     */
    override val contentContainer: ViewGroup?
        get() = binding?.scrollHost

    override fun createToolbarLayoutParams(): LinearLayout.LayoutParams {
        val toolbarBinding = getToolbarBinding()
        toolbarBinding.divider.visibility = View.GONE
        // Both width and height come from the same dimension resource, so the toolbar item is
        // square.
        return LinearLayout.LayoutParams(Dimens.getPx(2131165761, this), Dimens.getPx(2131165761, this))
    }

    /**
     * Null-safe, so state updates that arrive after the view is gone are dropped.
     */
    override fun applyPlayingState(playing: Boolean) {
        binding?.operateView?.updatePlayState(playing)
    }

    override fun onPositionChanged(position: Long) {
        binding?.operateView?.viewBinding?.progressLayout?.progressView?.setProgress(position)
    }

    /**
     * Queue changes need no action here; refreshSongInfo reloads the queue itself when it is
     * empty.
     */
    override fun onQueueChanged() {}

    override fun refreshSongInfo() {
        val song = currentSong ?: return
        // Same id with a different cover means the artwork changed, so the cached verdict is
        // dropped and the cover is probed again.
        previousSong?.let {
            if (song.id == it.id && song.cover != it.cover) {
                cacheStatus.remove(song.id)
            }
        }
        binding!!.playerCover.reset()
        songJob?.cancel()
        // Runs on IO because every Glide load below blocks with get().
        songJob = lifecycleScope.launch(Dispatchers.IO) {
            // Example: with {5:false} cached and song 5 playing, the default background is shown
            // and the cover frame is cleared without calling Glide.
            if (cacheStatus.keys.contains(song.id)) {
                if (cacheStatus[song.id] == false) {
                    // Cover is known to be missing
                    updateBackgroundDrawable(getDefaultBackground())
                    showDrawableTransition(null)
                } else {
                    val drawable = loadBlurredCover(song)
                    updateBackgroundDrawable(drawable ?: getDefaultBackground())
                    showDrawableTransition(loadScaledCover(song))
                }
            } else {
                // First time this id is seen: whether the blurred load succeeded decides the
                // cached verdict.
                val drawable = loadBlurredCover(song)
                cacheStatus[song.id] = drawable != null
                updateBackgroundDrawable(drawable ?: getDefaultBackground())
                showDrawableTransition(loadScaledCover(song))
            }

            if (queue.isNullOrEmpty()) {
                queue = SongRepository.getInstance().getQueue()
            }

            // Preload the covers of the neighbouring songs
            val nextService = MusicServiceHolder.service
            val nextId = if (nextService != null) {
                try {
                    nextService.getNextSongId()
                } catch (e: RemoteException) {
                    -1L
                }
            } else {
                -1L
            }
            val nextSong = if (nextId == -1L) song else queue?.firstOrNull { it.id == nextId }
            if (nextSong != null && !cacheStatus.keys.contains(nextSong.id)) {
                preloadSongCover(nextSong)
            }

            val prevService = MusicServiceHolder.service
            val prevId = if (prevService != null) {
                try {
                    prevService.getPreviousSongId()
                } catch (e: RemoteException) {
                    -1L
                }
            } else {
                -1L
            }
            val prevSong = if (prevId == -1L) song else queue?.firstOrNull { it.id == prevId }
            if (prevSong != null && !cacheStatus.keys.contains(prevSong.id)) {
                preloadSongCover(prevSong)
            }

            // Keeps only the current, next and previous ids. Example: keys {1,2,3,4} with current
            // 2, next 3 and previous 1 leave {1,2,3}.
            cacheStatus.keys.removeIf { it != song.id && it != nextSong?.id && it != prevSong?.id }
        }
    }

    /**
     * Runs on the caller's thread and dereferences binding with !!, so the view must exist.
     */
    override fun updateCover() {
        val song = currentSong ?: return
        if (!initialized) {
            initialized = true
        }
        binding!!.tvTitle.text = song.title
        binding!!.tvArtist.text = song.artistName
        binding!!.operateView.setSongDuration(song.duration)
        binding?.let {
            val progressView = it.operateView.viewBinding.progressLayout.progressView
            // Seeds the progress bar with the last known position so it does not sit at zero until
            // the next position update.
            progressView.setProgress(PositionTracker.Holder.INSTANCE.getLatestPosition())
        }
        updatePlayingState()
        binding!!.playerCover.bindSong(song)
    }

    /**
     * Blocks until Glide finishes, so it must run off the main thread. The 20-pixel override keeps
     * the request cheap; it only warms Glide's cache and records whether the cover loads, with any
     * exception recorded as false.
     */
    fun preloadSongCover(song: Song) {
        try {
            val result = Glide.with(this@NowPlayingFullFragment).load(song).override(20)
                .submit(Int.MIN_VALUE, Int.MIN_VALUE).get()
            cacheStatus[song.id] = result != null
        } catch (e: Exception) {
            e.printStackTrace()
            cacheStatus[song.id] = false
        }
    }

    /**
     * Returns the cached drawable when its bitmap is still usable. A GradientDrawable never passes
     * that check, so gradients are rebuilt on each call.
     */
    fun getDefaultBackground(): Drawable? {
        if (cachedBackground != null && (cachedBackground as? BitmapDrawable)?.bitmap?.isRecycled == false) {
            return cachedBackground
        }
        // Without a live activity, the fixed drawable is returned from the application context and
        // is not cached.
        if (!isActivityAlive()) {
            return App.context.getDrawable(2131755018)
        }
        val context = hostActivity ?: App.context
        val background = ThemeManager.getCurrentBackground()
        // Theme index 1 or a custom background uses the fixed drawable. Otherwise a top-left to
        // bottom-right gradient is built from three theme colour attributes.
        val drawable = if (background.themeIndex?.toInt() == 1 || background.isCustom()) {
            context.getDrawable(2131755018)
        } else {
            val topColor = ColorAttrs.resolveColor(context, 2130969723)
            val middleColor = ColorAttrs.resolveColor(context, 2130969721)
            val bottomColor = ColorAttrs.resolveColor(context, 2130969722)
            // A middle colour of 0 gives a two-stop gradient: [top, bottom].
            val colors = if (middleColor == 0) {
                intArrayOf(topColor, bottomColor)
            } else {
                intArrayOf(topColor, middleColor, bottomColor)
            }
            GradientDrawable(GradientDrawable.Orientation.TL_BR, colors).apply {
                shape = GradientDrawable.RECTANGLE
            }
        }
        cachedBackground = drawable
        return drawable
    }

    /**
     * Sets the cover frame's background directly on the main thread; it is a no-op once the
     * binding is cleared.
     */
    private suspend fun showDrawableTransition(drawable: Drawable?) =
        withContext(Dispatchers.Main) {
            binding?.coverFrame?.background = drawable
        }

    /**
     * Switches to the main thread because views may only be changed there; it is dropped if the
     * view is gone.
     */
    private suspend fun updateBackgroundDrawable(drawable: Drawable?) =
        withContext(Dispatchers.Main) {
            binding?.backgroundFrame?.background = drawable
        }

    /**
     * Loads at 128 pixels, blurs, then overlays a colour resource (0 when detached from a
     * context). Any failure yields null, which callers treat as "no cover".
     */
    private fun loadBlurredCover(song: Song): Drawable? {
        return try {
            val color = context?.getColor(2131099730) ?: 0
            val drawable = Glide.with(this@NowPlayingFullFragment).load(song)
                .transform(BlurTransformation(2, 12, 0), ColorOverlayTransformation(color)).override(128)
                .submit(Int.MIN_VALUE, Int.MIN_VALUE)
                .get()
            drawable
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Targets half the cover frame's size and reads binding!! from the IO thread. If the view is
     * gone, the resulting NullPointerException is caught below and null is returned.
     */
    private fun loadScaledCover(song: Song): Drawable? {
        return try {
            val drawable = Glide.with(this@NowPlayingFullFragment).load(song)
                .transform(ScaleTransformation(0.45f, 0.3f))
                .override(binding!!.coverFrame.width / 2, binding!!.coverFrame.height / 2)
                .submit(Int.MIN_VALUE, Int.MIN_VALUE)
                .get()
            drawable
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        val binding = FragmentNowplayingFullBinding.inflate(layoutInflater, viewGroup, false)
        this.binding = binding
        return binding.rootView
    }

    /**
     * The job is cancelled and caches are cleared before binding is nulled, so a running load
     * cannot keep the old drawables alive.
     */
    override fun onDestroyView() {
        songJob?.cancel()
        animator?.cancel()
        helper?.detach()
        cachedCover = null
        cachedBackground = null
        cacheStatus.clear()
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the play controls on every resume, with false passed through to refreshState.
        binding?.operateView?.refreshState(false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Keeps one helper across view recreations and attaches it to each new root view.
        if (helper == null) {
            helper = ViewEffectHelper()
        }
        helper?.attach(view)

        // Setup layout listener
        val coverFrame = binding!!.coverFrame
        coverFrame.viewTreeObserver.addOnGlobalLayoutListener(LayoutSizeListener(coverFrame, this))

        // Set listeners
        binding!!.operateView.callback = OperateViewCallback(this)
        binding!!.operateView.secondaryCallback = OperateViewSecondaryCallback(this)
        binding!!.operateView.setSeekBarListener(SeekBarActions(this, 4))

        // Setup text views
        binding!!.tvTitle.setOnClickListener(ClickActions(this, 25))
        binding!!.tvArtist.setOnClickListener(ClickHandlers(this, 20))

        val closeBtn = binding!!.closeButton
        val margin = com.google.android.play.core.appupdate.d_2.r(12)
        // Posted so it runs after the close button is attached.
        closeBtn.post(TouchAreaExpander(closeBtn, margin, margin, margin, margin))
        binding!!.closeButton.setOnClickListener(ClickEvents(this, 15))

        // A launchCount of -1 means it has not been read yet, so it is loaded from preferences
        // once.
        if (LaunchState.launchCount == -1) {
            LaunchState.launchCount = AppPrefs.getLaunchCount()
        }
        val isHighLevel = LaunchState.launchCount >= 19
        val showHint = AppPreferences.prefs.getBoolean(StringDecoder.decode("", ""), true)
        // The hint shows only when launchCount is below 19 and the preference is true, which is
        // also the default when the key is absent.
        binding!!.hintView.visibility = if (isHighLevel || !showHint) View.GONE else View.VISIBLE

        val albumBtn = binding!!.albumButton
        val albumMargin = com.google.android.play.core.appupdate.d_2.r(12)
        albumBtn.post(TouchAreaExpanderAlt(albumBtn, albumMargin, albumMargin, albumMargin, albumMargin))
        binding!!.albumButton.setOnClickListener(FragmentClickListener(this, 12))

        // Setup touch relay
        binding!!.touchRelay.setTargetView(binding!!.scrollHost)
        binding!!.touchRelay.setTouchCallback(TouchActions(this, 1))

        // RTL support
        val config = getActivity()?.resources?.configuration
        // In right-to-left layouts, the title and artist text are forced to right-to-left
        // direction.
        if (config?.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            binding!!.tvTitle.textDirection = View.TEXT_DIRECTION_RTL
            binding!!.tvArtist.textDirection = View.TEXT_DIRECTION_RTL
        }
    }
}
