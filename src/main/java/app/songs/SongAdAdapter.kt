/*
 * Shows a list of songs with native ad rows mixed in, and starts playback when a song row is
 * tapped. loadAd sets up the shared RetryPolicy once, with defaults that remote config can
 * override, and starts the ad through adManager. While the ad is loading or loaded and adEnabled
 * is set, getContentCount, getDataItemViewType and getItem must agree on where ad rows sit, and
 * song positions shift past them. setSource records the list's origin as an id and type that
 * playback later receives. attachOwner and detachOwner tie ad loading and release to the screen's
 * lifetime.
 */
package app.songs

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.recyclerview.widget.RecyclerView

import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.utils.statics.PlayerActionStatics

import player2.PlaybackEvents

import java.io.Serializable

import kotlin.Pair

import musicplayer.musicapp.playmusic.mp3player.databinding.ItemSongAdViewBinding
import musicplayer.playmusic.audioplayer.themes.ThemeManager

import app.AppContextHolder
import app.preferences.items.SelectedValueLabelItem as NativeAdLayout
import app.ads.SimpleNativeAdManager
import app.ads6.AdLoadCallback
import app.ads6.AdManager
import analytics.EventTracker
import app.config.RemoteConfig
import app.config.RetryPolicy
import app.device.DeviceUtils
import app.dispatch10.DraggableItemView
import app.vallavex.EventBus
import app.nativead.NativeAdHolder
import app.nav.AppNavigator
import attrs.AttrUtils as ThemeAttrResolver
import strings.StringDecoder
import ui.adapter.SectionedAdapter

import org.json.JSONObject

class SongAdAdapter : SectionedAdapter<Song, RecyclerView.ViewHolder>() {

    /** The adapter position of the first song row (after the header rows). */
    fun getCollapseIndex(): Int = headerViews.size()

    var canDrag = false
    var showTrackNumber = false

    /** The album page's name for [showTrackNumber]: its rows show the track numbers. */
    var selectionMode: Boolean
        get() = showTrackNumber
        set(value) {
            showTrackNumber = value
        }
    /**
     * Set by setSource together with sourceKey, and handed to each song row on bind.
     */
    var fromSource: Serializable? = null
    /**
     * Turned on by loadAd; while false, every row is a song row and no ad rows are counted.
     */
    var adEnabled = false
    var sourceKey: Pair<Long, IdType> = Pair(0L, IdType.NA)
    val adManager = AdManager()

    /** The list's ad as the daily playlist reads it: where the songs start, and letting the ad go. */
    val adHelper: AdHelper by lazy { AdHelper() }

    /** Redraws the rows in the colors of the current theme. */
    fun updateHeaderColor(context: Context?) {
        notifyDataSetChanged()
    }

    /**
     * Records which observers are registered, so attaching the same observer twice registers it
     * only once.
     */
    private val emptyViewObservers = HashSet<RecyclerView.AdapterDataObserver>()

    /** Lets [observer] follow the list's changes (once), and tells it of the current content. */
    fun attachEmptyView(observer: RecyclerView.AdapterDataObserver) {
        if (emptyViewObservers.add(observer)) {
            registerAdapterDataObserver(observer)
        }
        // Runs even for an observer that is already attached, so its view matches the current
        // content at once.
        observer.onChanged()
    }

    /** Stops [observer] following the list's changes. */
    fun detachEmptyView(observer: RecyclerView.AdapterDataObserver) {
        if (emptyViewObservers.remove(observer)) {
            unregisterAdapterDataObserver(observer)
        }
    }

    inner class AdHelper {
        /** The adapter position of the first song, after the header views. */
        fun firstSongPosition(): Int = headerViews.size()

        /**
         * Only clears the reference; destroyAd also hands the activity to the holder's destroy.
         */
        fun destroy() {
            adManager.adHolder = null
        }
    }

    /**
     * Example, non-verbose with 2 songs and an ad start index of 3: content count is 3 and
     * position 1 is the ad, so the ad sits before the last song.
     */
    override fun getDataItemViewType(position: Int): Int {
        val adLoaded = (adManager.adHolder?.target as? SimpleNativeAdManager)?.isLoaded == true
        // Ad rows exist only while ads are enabled and the ad is loaded or still loading; during
        // loading the ad row shows the placeholder animation.
        if (!(adLoaded || adManager.loading) || !adEnabled) return 0

        // 1 marks an ad row, 0 a song row
        return if (dataCount < adManager.adStartIndex()) {
            if (position == contentCount - 2) 1 else 0
        } else {
            if (adManager.retryPolicy?.verbose != true) {
                if (position == adManager.adStartIndex()) 1 else 0
            } else {
                // Verbose mode repeats the ad: with retries 30 and start 3, ads sit at 3, 34, 65,
                // leaving 30 song rows between them; a null policy counts as 30.
                if (position == adManager.adStartIndex()) 1
                else if (position > adManager.adStartIndex() && (position - adManager.adStartIndex()) % ((adManager.retryPolicy?.retries ?: 30) + 1) == 0) 1
                else 0
            }
        }
    }

    override fun getItem(position: Int): Song? {
        val adLoaded = (adManager.adHolder?.target as? SimpleNativeAdManager)?.isLoaded == true
        if (!(adLoaded || adManager.loading) || !adEnabled) return super.getItem(position) as Song?

        // Shift the position back past the ad rows placed before it
        return if (dataCount < adManager.adStartIndex()) {
            // Short list: positions before the last map straight through, and the last row is the
            // final song, one back past the ad.
            if (position < contentCount - 1) super.getItem(position) as Song? else super.getItem(position - 1) as Song?
        } else {
            if (position > adManager.adStartIndex()) {
                // Example, verbose with retries 30 and start 3: position 35 gives i = 32 / 31 + 1
                // = 2, which is song 33. Positions up to the start index need no shift.
                val i = (if (adManager.retryPolicy?.verbose == true) ((position - adManager.adStartIndex()) / ((adManager.retryPolicy?.retries
                    ?: 30) + 1) + 1) else 1)
                super.getItem(position - i) as Song?
            } else {
                super.getItem(position) as Song?
            }
        }
    }

    override fun getContentCount(): Int {
        val adLoaded = (adManager.adHolder?.target as? SimpleNativeAdManager)?.isLoaded == true
        return if (!(adLoaded || adManager.loading) || !adEnabled) dataCount
        else {
            // The retries > 0 check keeps the division off zero. Example: 64 songs, start 3,
            // retries 30 give 64 + 1 + 61 / 30 = 67 rows, matching ads at 3, 34 and 65.
            if (adManager.retryPolicy?.verbose == true && (adManager.retryPolicy?.retries ?: 30) > 0) {
                dataCount + 1 + ((dataCount - adManager.adStartIndex()) / (adManager.retryPolicy?.retries ?: 30))
            } else dataCount + 1
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // View type 1 gets the ad layout; any other type gets a draggable song row.
            1 -> AdViewHolder(ItemSongAdViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> SongViewHolder(DraggableItemView(parent.context))
        }
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SongViewHolder -> getItem(position)?.let { holder.bind(it, indexKey) }
            is AdViewHolder -> holder.bind()
        }
    }

    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

    @SuppressLint("NotifyDataSetChanged")
    fun loadAd(context: Context) {
        if (context !is Activity) return
        adEnabled = true
        /**
         * f refreshes the whole list; every path below either calls it or hands it to the load
         * callback.
         */
        val f = ::notifyDataSetChanged
        /**
         * The policy is built once per process. It is stored in RetryPolicy.instance before
         * parsing, so later calls reuse it and do not read the remote config again.
         */
        if (RetryPolicy.instance == null) {
            val policy = RetryPolicy()
            policy.enabled = true
            policy.verbose = false
            policy.retries = 30
            policy.startPosition = 3
            RetryPolicy.instance = policy
            val config = RemoteConfig.getString(context, RemoteConfig.songListAdKey)
            // Invalid JSON keeps the defaults set above, and a missing key falls back to the same
            // default values.
            try {
                val json = JSONObject(config)
                policy.enabled = json.optBoolean(StringDecoder.i("", ""), true)
                policy.retries = json.optInt(StringDecoder.i("", ""), 30)
                policy.startPosition = json.optInt(StringDecoder.i("", ""), 3)
                policy.verbose = json.optBoolean(StringDecoder.i("", ""), false)
                // Retries below 20 are raised to 20, so in verbose mode repeated ads are never
                // closer than every 21 rows.
                if (policy.retries < 20) {
                    policy.retries = 20
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val policy = RetryPolicy.instance
        adManager.retryPolicy = policy
        /**
         * Ads turned off by config only refresh the rows; no ad holder is created or loaded.
         */
        if (policy != null && !policy.enabled) {
            f()
        } else {
            // The holder is reused across calls and created only when none exists, for example
            // after destroyAd.
            if (adManager.adHolder == null) {
                adManager.adHolder = NativeAdHolder(NativeAdLayout(2131558875))
            }
            if ((adManager.adHolder?.target as? SimpleNativeAdManager)?.isLoaded == true) {
                f()
            } else {
                (adManager.adHolder?.target as? SimpleNativeAdManager)?.listener = AdLoadCallback(adManager, f)
                // Marking loading makes the counts include the ad row now, so the placeholder
                // appears before the ad arrives.
                adManager.loading = true
                // Place the ad choices icon on the side matching the layout direction
                if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    (adManager.adHolder?.target as? SimpleNativeAdManager)?.adChoicesPlacement = 0
                } else {
                    (adManager.adHolder?.target as? SimpleNativeAdManager)?.adChoicesPlacement = 1
                }
                adManager.adHolder?.load(context)
                // Refreshes right away so the placeholder ad row shows while the load runs.
                f()
            }
        }
    }

    fun setSource(s: Serializable?) {
        fromSource = s
        // Playback receives this pair as the source id and type; directories and any other source
        // give (0, NA).
        sourceKey = when (fromSource) {
            is Album -> Pair((fromSource as Album).id, IdType.Album)
            is Artist -> Pair((fromSource as Artist).id, IdType.Artist)
            is PlayList -> Pair((fromSource as PlayList).id, IdType.Playlist)
            is Genre -> Pair((fromSource as Genre).id, IdType.Genre)
            is Directory -> Pair(0L, IdType.NA)
            else -> Pair(0L, IdType.NA)
        }
        notifyDataSetChanged()
    }

    /** Starts loading the list's ad for [activity]'s screen. */
    fun bindActivity(activity: Activity?) {
        if (activity != null) loadAd(activity)
    }

    /** The list is shown on the screen of [context]: it loads its ad there. */
    fun attachOwner(context: Context?) {
        bindActivity(context as? Activity)
    }

    /** The screen of [context] goes away: the list lets its ad go. */
    fun detachOwner(context: Context?) {
        unbindActivity(context as? Activity)
    }

    /** Releases the list's ad when [activity]'s screen goes away. */
    fun unbindActivity(activity: Activity?) {
        if (activity != null) destroyAd(activity)
    }

    /**
     * Only an Activity context releases the ad. The holder is then null, so the next loadAd builds
     * a new one.
     */
    fun destroyAd(context: Context) {
        if (context !is Activity) return
        adManager.adHolder?.destroy(context)
        adManager.adHolder = null
    }

    inner class SongViewHolder(val songView: DraggableItemView) :
        BaseViewHolder(songView), View.OnClickListener {
        var highlightAnimator: ValueAnimator? = null
        var song: Song? = null

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * Ending the animator resets the background through its end listener. Clearing it means
         * the next highlight is rebuilt with the current theme color. Errors during binding are
         * only printed.
         */
        fun bind(song: Song, indexKey: String?) {
            try {
                this.song = song
                songView.setShowTrackNumber(showTrackNumber)
                songView.setIsCanDrag(canDrag)
                songView.fromSource = fromSource
                songView.bind(song, indexKey)
                highlightAnimator?.end()
                highlightAnimator = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun startHighlight() {
            val target = songView
            // Built once per holder, and rebuilt only after bind clears it.
            if (highlightAnimator == null) {
                val accentColor = ThemeAttrResolver.applyThemeAttribute(
                    ThemeManager.currentSkin(), AppContextHolder.appContext.resources.newTheme(), true, 2130968912, true
                ).data
                // Fades from a fully transparent accent color to the same color at alpha 60 of
                // 255.
                val color0 = Color.argb(0, Color.red(accentColor), Color.green(accentColor), Color.blue(accentColor))
                val color1 = Color.argb(60, Color.red(accentColor), Color.green(accentColor), Color.blue(accentColor))

                highlightAnimator = ValueAnimator.ofArgb(color0, color1).apply {
                    duration = 350
                    interpolator = AccelerateDecelerateInterpolator()
                    // Three reverse repeats give four 350 ms runs, about 1.4 s in all, ending back
                    // at the transparent color; the end listener then clears the background.
                    repeatCount = 3
                    repeatMode = ValueAnimator.REVERSE
                    addUpdateListener { animation: ValueAnimator ->
                        target.setBackgroundColor(animation.animatedValue as Int)
                    }
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            target.setBackgroundColor(Color.TRANSPARENT)
                        }
                    })
                }
            }

            highlightAnimator?.let {
                // Ending first fires the end listener and resets the background, so a repeated
                // call restarts the highlight from the transparent color.
                it.end()
                it.start()
            }
        }

        override fun onClick(v: View?) {
            val context = v?.context ?: return
            val song = song ?: return

            // Taps in the daily playlist are tracked before playback is handled.
            if (fromSource is PlayList && (fromSource as PlayList).id == PlayList.SPECIAL_ID_DAILY_PLAYLIST) {
                EventTracker.track(StringDecoder.i("", ""), StringDecoder.i("", ""))
            }

            // Tapping the song that matches PlaybackEvents.position while playback is running only
            // opens the player.
            if (song.id == PlaybackEvents.position && PlaybackEvents.playing) {
                AppNavigator.openPlayer(context as Activity)
            } else {
                val source = StringDecoder.i("", "")
                PlayerActionStatics.playSource = source
                PlayerActionStatics.sendAction(PlayerActionStatics.category, source + "")
                // PlaySongRunnable makes the play call with this adapter's items and sourceKey and
                // then opens the player.
                EventBus.post(PlaySongRunnable(this, this@SongAdAdapter, song, context))
                PlaybackEvents.songEvents.onNext(song)
            }
        }
    }

    inner class AdViewHolder(val binding: ItemSongAdViewBinding) :
        BaseViewHolder(binding.root) {
        fun bind() {
            // A loaded ad is shown in the container. Otherwise the row shows a loading animation,
            // with one choice for large tablet screens and another for everything else.
            if ((adManager.adHolder?.target as? SimpleNativeAdManager)?.isLoaded == true) {
                val container = binding.adContainer
                try {
                    adManager.adHolder?.show(container.context, container)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                binding.adContainer.visibility = View.VISIBLE
                binding.loadingAnimation.visibility = View.GONE
            } else {
                binding.adContainer.visibility = View.GONE
                binding.loadingAnimation.visibility = View.VISIBLE

                if (app.prefs.ScreenUtils.isLargeScreen(binding.root.context) && DeviceUtils.isTabletDevice(binding.root.context)) {
                    binding.loadingAnimation.setAnimation(StringDecoder.i("", ""))
                }
                else {
                    binding.loadingAnimation.setAnimation(StringDecoder.i("", ""))
                }

                binding.loadingAnimation.playAnimation()
            }
        }
    }

}
