/*
 * Implements a mini player bar as a FrameLayout, showing the current song's title, cover and
 * progress, with play/pause and next buttons. The init block inflates the layout and sets up a
 * ViewPager2 whose adapter reports Int.MAX_VALUE items, starting from the middle page. It also
 * subscribes, on the main thread, to the PlaybackEvents and PositionTracker streams. Song events
 * update the progress bar, the cover and the bar's visibility, then start a queue reload on the IO
 * dispatcher; position events move the progress bar. The songs, queue and position written by
 * these handlers are read by the pager adapter when it binds pages, and both coroutine jobs are
 * cancelled when the view detaches.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.main

import app.typeface.SharedHelpers
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.coroutines.CoroutineLauncher
import app.coroutine.CoroutineScopes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import covers.loadCover
import dev.android.player.framework.data.model.Song
import app.ui.dialog.ClickDispatcher
import dimens.getViewDimen
import app.dispatch3.ActionClickListener
import app.dispatch4.AnimatorUpdateAdapter
import app.dispatch4.ClickActionListener
import app.dispatch4.ClickDispatcher2
import app.dispatch4.DispatchRunnable
import app.functional.ValueConsumer
import app.image2.ImageOptions
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.internal.operators.flowable.f_2
import kotlinx.coroutines.CoroutineExceptionHandler
import app.vallavex.VallaVexHandler
import musicplayer.playmusic.audioplayer.base.R
import musicplayer.playmusic.audioplayer.base.databinding.ViewBottomPlayerBinding
import musicplayer.playmusic.audioplayer.base.databinding.ViewBottomViewpagerItemBinding
import player2.PlaybackEvents
import player2.PositionTracker
import com.bumptech.glide.request.RequestOptions
import scheduler.android.MainScheduler
import app.schedulers.AppSchedulers
import app.ui.special.CoverTouchHelper
import app.res.ids.StyleableIds
import app.storage.SongHandler
import strings.StringDecoder
import app.prefs.isTargetDevice as isFeatureEnabled
import views.isRtl
import app.prefs.setRoundedOutline

/**
 * A cover touch detector opens the now-playing screen; it is attached only while the view is in a
 * window, and only when the skipDetector attribute is false.
 */
class BottomPlayerVew @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    val binding: ViewBottomPlayerBinding
    private val vpAdapter: PlayerPagerAdapter by lazy { PlayerPagerAdapter() }
    /**
     * Stays -1 only until the init block sets it to the middle page.
     */
    var currentPageIndex: Int = -1
    /**
     * Holds the running reload started by reloadQueue; each call replaces it, and detaching
     * cancels it and clears it.
     */
    private var queueJob: Job? = null
    /**
     * The volume and broadcast handlers set this to null just before they reload the queue.
     */
    var queue: List<Song>? = null
    /**
     * The pager adapter reads these three songs: next for the page after the current item,
     * previous for the page before it, and current for every other page.
     */
    var previousSong: Song? = null
    var currentSong: Song? = null
    var nextSong: Song? = null

    /** Hears when the song playing changes. */
    var onPlayingItemChangedListener: ((Song) -> Unit)? = null
    private val mDetectorSwitcher by lazy { DetectorSwitcher(this) }

    private var playbackJob: Job? = null

    private var position: Int = 0

    var playerHelper: DispatchRunnable? = null
    /**
     * Read from index 0 of the bottomPlayerAttrs styleable array, defaulting to false; it selects
     * the next button's icon and listener and whether the detector is used.
     */
    private val skipDetector: Boolean

    init {
        val ta =
            context.obtainStyledAttributes(attrs, StyleableIds.bottomPlayerAttrs)
        // The typed array must be recycled right after reading; no attribute value is needed past
        // this point.
        this.skipDetector = ta.getBoolean(0, false)
        ta.recycle()

        clipChildren = false
        clipToPadding = false
        LayoutInflater.from(context).inflate(R.layout.view_bottom_player, this)

        binding = ViewBottomPlayerBinding.bind(this)
        val playPauseButton = binding.playButton
        val nextButton = binding.nextButton
        val viewPager = binding.songPager

        binding.playerLayout.setRoundedOutline(
            getViewDimen(R.dimen.small_rounded_radius, this)
        )
        binding.playButton.setImageResource(
            if (PlaybackEvents.playing) R.drawable.ic_bottom_pause
            else R.drawable.ic_baseline_play_arrow_24
        )
        // In right-to-left layouts the bar is turned 180 degrees so that progress fills from the
        // start side.
        if (binding.rootView.isRtl) {
            binding.progressBar.rotation = 180f
        }

        viewPager.adapter = this.vpAdapter
        viewPager.offscreenPageLimit = 1

        // Start in the middle so the pager can be swiped both ways
        currentPageIndex = Int.MAX_VALUE / 2
        viewPager.setPageTransformer(AlphaPageTransformer())
        // Int.MAX_VALUE / 2 is 1073741823, which leaves about a billion pages on each side of the
        // start.
        viewPager.setCurrentItem(currentPageIndex, false)

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Rebinding the pages on either side of the new position lets onBindViewHolder hand
            // out the next, previous and current titles against the updated current item.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                adapterOf(this@BottomPlayerVew).notifyItemChanged(position - 1)
                adapterOf(this@BottomPlayerVew).notifyItemChanged(position + 1)
                adapterOf(this@BottomPlayerVew).notifyItemChanged(position)
            }
        })

        // Play/pause button
        playPauseButton.setOnClickListener(ClickDispatcher(this, 8))

        // Next Button
        if (skipDetector) {
            // With skipDetector true the skip icon is shown; otherwise the plain next icon is
            // shown and a different listener type is used.
            nextButton.setImageResource(R.drawable.ic_bottom_skipnext)
            nextButton.setOnClickListener(ClickActionListener(this, 10))
        } else {
            nextButton.setImageResource(R.drawable.ic_bottom_next)
            nextButton.setOnClickListener(ClickDispatcher2(this, 14))

        }


        // Track position changes
        val positionSubscription = PlaybackEvents.positionEvents
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(MainScheduler.getMainScheduler())
            .subscribe({ _ ->
                playbackJob?.cancel(null)
                // Each position event cancels the previous update coroutine before launching a new
                // one, so launches made here never overlap.
                playbackJob = CoroutineLauncher.launch(
                    CoroutineScopes.newScope(), null, null, BottomPlayerUpdateCoroutine(this, null), 3
                )
            }, QueueErrorHandler)
        // The subscription and the context are handed to VallaVexHandler; nothing else in this
        // class keeps a reference to the subscription.
        VallaVexHandler.register(context, positionSubscription)

        // Track song changes
        val songSubscription = f_2(
            PlaybackEvents.songEvents
                .toFlowable(BackpressureStrategy.LATEST)
        )
            .observeOn(MainScheduler.getMainScheduler())
            .subscribe({ song ->
                this.currentSong = song
                // The listener is called before the UI is updated, with the raw song from the
                // event.
                onPlayingItemChangedListener?.invoke(song)

                val duration = song.duration
                binding.progressBar.max = duration
                // Secondary progress is set to the full duration, so the secondary track always
                // fills the bar. Progress takes the last tracked position plus one; for example,
                // position 0 gives progress 1.
                binding.progressBar.secondaryProgress = duration
                binding.progressBar.progress = position + 1

                binding.thumbnailArt.setImageResource(ImageOptions.placeholderRes())
                // The thumbnail is reset to the placeholder at full opacity before the 600 ms
                // animator starts driving its update listener.
                binding.thumbnailArt.alpha = 1f

                val animator = ValueAnimator.ofFloat(0f, 1f)
                animator.duration = 600
                animator.addUpdateListener(AnimatorUpdateAdapter(this, 3))
                animator.start()

                val requestOptions = RequestOptions()
                    .placeholder(ImageOptions.placeholderRes())
                    .error(ImageOptions.placeholderRes())
                    .centerCrop()
                // Glide falls back to the same placeholder drawable when the album art fails to
                // load.
                loadCover(null, binding.albumArt, requestOptions, song)

                // A song id of zero or below hides the whole bar, and any positive id shows it
                // again.
                if (song.id <= 0L) {
                    binding.rootView.visibility = View.GONE
                } else {
                    binding.rootView.visibility = View.VISIBLE
                }

                // Every song change reloads the queue, so the previous and next titles follow the
                // new song.
                reloadQueue(this)
            }, SongErrorHandler)

        VallaVexHandler.register(context, songSubscription)

        val positionEventSubscription =
            f_2(PositionTracker.Holder.INSTANCE.positionSubject.toFlowable(BackpressureStrategy.LATEST))
                .subscribeOn(AppSchedulers.getMainThreadScheduler())
                .subscribe({ position ->
                    this.position = position.toInt()
                    // The value is cast to Int here, and also stored so the next song event can
                    // seed the progress bar.
                    binding.progressBar.progress = position.toInt()
                }, PositionErrorHandler)

        VallaVexHandler.register(context, positionEventSubscription)

        // Reload the queue when it changes
        val volumeSubscription = PlaybackEvents.volumeEvents
            .observeOn(MainScheduler.getMainScheduler())
            .subscribe({
                this.queue = null
                // Clearing the cached queue first means the reload does not begin with the old
                // list.
                reloadQueue(this)
            }, ErrorLogger)
        VallaVexHandler.register(context, volumeSubscription)

        // Reload the queue on a matching broadcast
        val intentSubscription = PlaybackEvents.intentEvents
            .observeOn(MainScheduler.getMainScheduler())
            .subscribe({ msg ->
                if (msg.action == StringDecoder.decode(
                        "",
                        ""
                    )
                ) {
                    // Only a broadcast whose action equals the decoded string clears and reloads
                    // the queue; any other action is ignored.
                    this.queue = null
                    reloadQueue(this)
                }
            }, StackTracePrinter)
        VallaVexHandler.register(context, intentSubscription)

        playbackJob?.cancel(null)
        // Starts one update coroutine straight away, without waiting for the first position event.
        playbackJob = CoroutineLauncher.launch(
            CoroutineScopes.newScope(), null, null, BottomPlayerUpdateCoroutine(this, null), 3
        )
    }

    fun openNowPlaying() {
        // A playback position of zero or below means there is nothing to show, so no activity is
        // started and no event is logged.
        if (PlaybackEvents.position <= 0L) {
            return
        }

        val intent = Intent(
            StringDecoder.decode(
                "",
                ""
            )
        )
        // The intent is limited to the decoded package before it is launched.
        intent.setPackage(
            StringDecoder.decode(
                "",
                ""
            )
        )
        context.startActivity(intent)
        SharedHelpers.logEvent(
            StringDecoder.decode(
                "",
                ""
            ), StringDecoder.decode("", "")
        )
    }

    override fun onAttachedToWindow() {
        // Attaching cancels any update coroutine that is still running; the next position event
        // starts a new one.
        playbackJob?.cancel(null)
        if (!skipDetector) {
            mDetectorSwitcher.attach(this)
        }
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        if (!skipDetector) {
            mDetectorSwitcher.detach()
        }
        // Both jobs are cancelled on detach. The queue job is also set to null, so reloadQueue
        // starts fresh after the view is reattached.
        playbackJob?.cancel(null)
        queueJob?.cancel(null)
        queueJob = null
        super.onDetachedFromWindow()
    }

    object ErrorLogger : ValueConsumer<Any?> {
        override fun accept(t: Any?) {
            // Each of these error handlers casts its argument to Throwable and logs it through
            // SongHandler with its own fixed pair of tags.
            SongHandler.logException("ZQ==", "o7D1nuEe", t as Throwable)
        }
    }

    object QueueErrorHandler : ValueConsumer<Any?> {
        override fun accept(t: Any?) {
            SongHandler.logException("HnQ=", "ZbMAVff4", t as Throwable)
        }
    }

    companion object {
        /**
         * Used as the current item when songPager is null while comparing page positions.
         */
        const val ZERO = 0

        object StackTracePrinter : ValueConsumer<Throwable?> {
            override fun accept(t: Throwable?) {
                // Broadcast stream errors are only printed; they are not logged through
                // SongHandler.
                t?.printStackTrace()
            }
        }

        object SongErrorHandler : ValueConsumer<Any?> {
            override fun accept(t: Any?) {
                SongHandler.logException("ZQ==", "fg24ZZTs", t as Throwable)
            }
        }

        object PositionErrorHandler : ValueConsumer<Any?> {
            override fun accept(t: Any?) {
                SongHandler.logException("HnQ=", "b2RNlexz", t as Throwable)
            }
        }

        fun adapterOf(vew: BottomPlayerVew): PlayerPagerAdapter {
            return vew.vpAdapter
        }

        fun reloadQueue(vew: BottomPlayerVew) {
            // An active reload is cancelled before the new one is launched, so a burst of song or
            // queue events ends up with one reload running here.
            if (vew.queueJob?.isActive == true) {
                vew.queueJob?.cancel(null)
            }
            vew.queueJob = CoroutineLauncher.launch(
                CoroutineScopes.scopeOf(Dispatchers.IO),
                CoroutineErrorLogger(CoroutineExceptionHandler.Key),
                null,
                BottomPlayerSongUpdate(vew, null),
                2
            )
        }
    }

    inner class PlayerPagerAdapter() :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * The page's layout position is used instead of the itemPosition argument. With current
         * item 1073741823, the page at 1073741824 gets the next song's title, 1073741822 gets the
         * previous one, and every other page gets the current one.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, itemPosition: Int) {
            val inner = holder as ItemViewHolder
            val binding = inner.binding
            val position = inner.getLayoutPosition()
            val vew = this@BottomPlayerVew
            val currentIndex = (vew.binding.songPager?.currentItem ?: ZERO) + 1
            if (position == currentIndex) {
                binding.subtitle.text = vew.nextSong?.title

            } else if (position == (vew.binding.songPager?.currentItem ?: ZERO) - 1) {
                binding.subtitle.text = vew.previousSong?.title

            } else {
                binding.subtitle.text = vew.currentSong?.title
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ViewBottomViewpagerItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ItemViewHolder(binding)
        }

        override fun getItemCount(): Int {
            // Reporting Int.MAX_VALUE items lets the pager be swiped indefinitely while it shows
            // only three songs.
            return Int.MAX_VALUE
        }

        inner class ItemViewHolder(val binding: ViewBottomViewpagerItemBinding) :
            RecyclerView.ViewHolder(binding.title) {
            init {
                if (isFeatureEnabled()) {
                    // End truncation of the subtitle is applied only when isFeatureEnabled returns
                    // true.
                    binding.subtitle.ellipsize = TextUtils.TruncateAt.END
                }

                if (binding.title.isRtl) {
                    // Right-to-left titles get the subtitle aligned to the end edge and centered
                    // vertically.
                    binding.subtitle.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                }
                binding.title.setOnClickListener(ActionClickListener(this@BottomPlayerVew, 12))

            }

        }
    }

    class DetectorSwitcher(private val vew: BottomPlayerVew) : CoverTouchHelper() {
        /**
         * openNowPlaying returns without doing anything while the playback position is zero or
         * below.
         */
        override fun onDetected() {
            vew.openNowPlaying()
        }
    }
}
