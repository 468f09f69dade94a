/*
 * Shows today's recommended songs under a collapsing toolbar, driven by a view model that is
 * rebuilt whenever the music library's song stream emits (subscribed in onCreate). onViewReady
 * fills the list with a cover header, a count header, an action header and a zero-height footer
 * spacer, then attaches the adapter and builds the empty state. onLazyLoad collects the view-model
 * state, pushes it into the adapter and headers, loads the first song's cover, and may start
 * playback once when the launching intent carries a flag. Scroll, app-bar offset and layout
 * listeners call updateHeaderAlpha and updateSpacerHeight, which share the header and spacer views
 * that onDestroyView releases.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import android.os.Bundle
import android.text.format.DateUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.typeface.SharedHelpers
import strings.StringDecoder
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import dorvelio.AppPrefs
import dorvelio.DorveLioStore
import dorvelio.DorveLioUtils
import app.dorvelio.DailyCoverHeaderView
import app.dorvelio.DorveLioFragment
import dao.DailySongDao
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.utils.statics.PlayerActionStatics
import app.ui.empty.EmptyViewBuilder
import emptystate.EmptyViewLayoutListener
import emptystate.EmptyViewPlacer
import app.dispatch3.DailyRecommendGuideDialog
import app.util2.MixedUtils
import app.image2.ImageOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import library.MusicLibrary
import app.media.MediaUtils
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.ui.main.AllSongsViewModel
import musicplayer.musicapp.playmusic.mp3player.view.ActionHeaderInnerView
import app.notifications.NotificationHelper
import app.prefs.AppPreferences
import app.prefs.ScreenUtils
import app.prefs.ViewUtils
import app.vallavex.EventBus
import app.vallavex.VallaVexHandler
import app.songs.SongAdAdapter
import app.storage.SongHandler
import bitmaps.ThemeUtils
import java.time.LocalTime
import kotlin.math.max

class PlayListDailyDetailFragment : DorveLioFragment() {
    private val viewModel by viewModels<AllSongsViewModel>()
    /**
     * Guards the intent-triggered playback so that later state emissions do not restart it; it
     * resets only with a new fragment instance.
     */
    private var autoPlayed = false
    /**
     * Mirrors the last collected state and is read by onPrepareOptionsMenu; starting true keeps
     * the playlist and regenerate items hidden until a non-empty list arrives.
     */
    private var isEmpty = true

    private var countHeader: DorveLioHeaderView? = null
    private var actionHeader: ActionHeaderInnerView? = null
    var coverHeader: DailyCoverHeaderView? = null
    private var bottomSpacer: View? = null
    /**
     * Mini player peek height subtracted from the free space in updateSpacerHeight; it is 0 when
     * no mini player is shown.
     */
    private var topInset = 0
    /**
     * Screen Y of the count header when first measured; 0 means it has not been captured yet.
     */
    private var initialY = 0
    private var emptyStateBuilder: EmptyViewBuilder? = null

    /**
     * Time of the last applied alpha update; with the 16 ms throttle, calls that come closer
     * together are dropped.
     */
    private var lastUpdateTime = 0L
    private val throttleMillis = 16L

    /**
     * Held by the fragment rather than the view, so it outlives view recreation; onDestroyView
     * clears its extras and ad helper.
     */
    private val adapter by lazy {
        SongAdAdapter()
    }

    override fun onLazyLoad() {
        // Collection runs on the view lifecycle scope, so it stops when the view is destroyed; a
        // null state means not yet computed and is skipped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collectLatest {
                if (it == null) return@collectLatest

                // isEmpty is updated before invalidateOptionsMenu so that onPrepareOptionsMenu
                // reads the new value.
                countHeader?.setCount(it.size)
                adapter.setItems(it)
                isEmpty = it.isEmpty()
                activity?.invalidateOptionsMenu()

                binding!!.coverImage.isVisible = !isEmpty

                if (it.isEmpty()) {
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                } else {
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }

                val recyclerView = binding!!.recyclerView

                // Item heights are only known after the next layout pass, so spacer and alpha are
                // recomputed then; the listener removes itself to run once per emission.
                recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        updateSpacerHeight()
                        updateHeaderAlpha()
                    }
                })

                // --- 渲染 Cover ---
                coverHeader?.let { cover ->
                    val firstSong = it.firstOrNull()
                    // The cover loads only when at least one song exists; an empty list leaves the
                    // old cover in place, hidden by the visibility line above.
                    if (firstSong != null) {
                        MixedUtils.loadCover(
                            { bitmap ->
                                Glide.with(this@PlayListDailyDetailFragment)
                                    .load(bitmap)
                                    .into(binding!!.coverImage)
                            },
                            cover.getIconWidget(),
                            ImageOptions.coverOptions.value,
                            firstSong
                        )
                    }
                }


                // When the launching intent has this flag set, the screen logs its events, sets
                // the playlist source and auto-plays.
                if (activity?.intent?.getBooleanExtra(StringDecoder.decode("", ""), false) == true) {
                    val hour = LocalTime.now().hour
                    // The current hour as decimal text, e.g. 9 gives "9" and 14 gives "14",
                    // appended to the event value.
                    val s = if (hour < 10) "" + hour else hour.toString()

                    SharedHelpers.logEvent(
                        "" + "" + StringDecoder.decode("", "") + "" + "",
                        StringDecoder.decode("", "") + s
                    )
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

                    PlayerActionStatics.setPlaylist(StringDecoder.decode("", ""))

                    // Song ids keep list order; an empty list still sets autoPlayed, so a later
                    // non-empty emission will not auto-play.
                    if (!autoPlayed) {
                        val songIds = it.map { song -> song.id }.toLongArray()
                        viewLifecycleOwner.lifecycleScope.launch {
                            DorveLioUtils.playSongs(songIds)
                        }
                        autoPlayed = true
                    }
                }
            }
        }
    }


    override fun onViewReady(view: View, extras: Bundle?) {
        super.onViewReady(view, extras)
        // Stores today's date under dailyDateKey each time the view is created.
        DorveLioUtils.getCurrentDate().let { d ->
            AppPreferences.presentation.edit { putString(AppPrefs.dailyDateKey, d) }
        }
        // Formats today as a short date with an abbreviated month and no year; if the context is
        // null, an empty string fills the title argument.
        val title = getString(
            R.string.detail_toolbar_title,
            view.context?.let {
                DateUtils.formatDateRange(
                    it,
                    System.currentTimeMillis(),
                    System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_ABBREV_MONTH
                )
            } ?: ""
        )

        binding!!.collapsingToolbar.setTitleEnabled(true)

        binding!!.collapsingToolbar.setTitle(title)

        // --- Cover Header ---
        coverHeader = DailyCoverHeaderView(view.context)
        // Headers are added cover, count, action, in that order.
        adapter.addHeader(coverHeader)

        // --- Header ---
        countHeader = DorveLioHeaderView(view.context)
        adapter.addHeader(countHeader)

        actionHeader = ActionHeaderInnerView(view.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )

            val addTxt = getString(R.string.add_to_playlist)
            setLeftButtonIcon(R.drawable.ic_add_to_playlist)
            setLeftButtonText(addTxt)

            val orderTxt = getString(R.string.order)
            setRightButtonIcon(R.drawable.btn_descend_unselected_ripple)
            setRightButtonText(orderTxt)
        }
        // The left button plays shuffled and the right one in list order; both go through
        // playSongs.
        actionHeader?.setLeftViewOnClickListener { playSongs(true) }
        actionHeader?.setRightViewOnClickListener { playSongs(false) }
        adapter.addHeader(actionHeader)

        // --- Bottom Spacer ---
        bottomSpacer = View(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                0
            )
        }
        adapter.addFooter(bottomSpacer) // 放在最后一个位置

        // The source is set before the adapter is attached to the recycler view.
        adapter.setSource(PlayList.DAILY_RECOMMEND)
        binding!!.recyclerView.adapter = adapter

        emptyStateBuilder = EmptyViewBuilder(view.context).apply {
            val playMusicDrawable = view.context.getDrawable(R.drawable.bg_play_circle_3)
            val appCompatImageView = view.context.getDrawable(R.drawable.ic_ads_trend)
            // mutate keeps the tint from changing other users of the same drawable.
            val defaultThemeColor = appCompatImageView?.mutate()?.apply {
                setTint(ThemeUtils.getDefaultThemeColor(view.context))
            }
            setImage(ViewUtils.mergeDrawables(playMusicDrawable, defaultThemeColor))
            setMessageResId(R.string.no_local_music_tip)
            // Button size comes from one of two dimension resources chosen by screen size.
            val px1 = MediaUtils.getFragmentDimenPx(
                if (ViewUtils.isSmallScreen(view.context)) 2131165515 else 2131165739,
                this@PlayListDailyDetailFragment
            )
            val py1 = getString(R.string.addmusic)
            addButtonView(
                R.drawable.ic_scan_fill,
                py1.uppercase(),
                px1,
                { button ->
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Today's daily rows are deleted on the IO dispatcher before regenerating,
                        // so regeneration starts only after the delete has finished.
                        val buttonContext = button.context
                        val currentDate = DorveLioUtils.getCurrentDate()
                        withContext(Dispatchers.IO) {
                            DailySongDao.delete(buttonContext, 0, currentDate)
                        }
                        DorveLioStore.regenerateDailySongs()
                        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    }
                },
                getString(R.string.addmusic)
            )
            // Smaller fraction on small screens; it is passed to EmptyViewLayoutListener for
            // placing the empty view.
            val vt = if (ViewUtils.isSmallScreen(view.context)) {
                0.05f
            } else {
                0.25f
            }
            val recyclerView = getRecyclerView()
            val emptyView = getContentView()
            recyclerView.viewTreeObserver.addOnGlobalLayoutListener(
                EmptyViewLayoutListener(recyclerView, vt, recyclerView, emptyView)
            )
            // Places the empty view once right away, before any layout callback fires.
            EmptyViewPlacer.updatePosition(recyclerView, emptyView, null)
        }

        // The app-bar and root-layout listeners are removed in onDestroyView; the scroll listener
        // goes away with the recycler view.
        binding!!.appBarLayout.addOnOffsetChangedListener(pageChangeListener)


        // --- 监听 Header 滑动 ---
        getRecyclerView().setOnScrollChangeListener(
            View.OnScrollChangeListener { _, _, _, _, _ ->
                updateHeaderAlpha()
            }
        )

        binding!!.rootView.addOnLayoutChangeListener(rootLayoutListener)
    }


    override fun updateBottomMargin(hasMiniPlayer: Boolean) {
        super.updateBottomMargin(hasMiniPlayer)

        // Sets topInset first, then resizes the spacer so the footer height reflects the mini
        // player's presence.
        topInset = if (hasMiniPlayer) MediaUtils.getFragmentDimenPx(
            R.dimen.mini_player_peek_height, this
        ) else 0
        updateSpacerHeight()
    }

    fun playSongs(shuffle: Boolean) {
        // Keeps only Song entries, dropping header and other non-song items.
        val fine = adapter.items.filterIsInstance<Song>()
        PlayerActionStatics.setPlaylist(
            if (shuffle) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        )
        SharedHelpers.logEvent(
            StringDecoder.decode("", ""),
            if (shuffle) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        )
        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // Posts the songs with this fragment and the shuffle flag; whoever handles the event does
        // the playback.
        EventBus.post(
            AddSongsRunnable(
                fine,
                this,
                shuffle
            )
        )
    }

    // Fades the cover as the count header scrolls up under the toolbar; throttled to one update per frame.
    fun updateHeaderAlpha() {
        val header = countHeader ?: return
        val ctx = context ?: return

        val now = System.currentTimeMillis()
        // Drops calls within 16 ms of the last applied one.
        if (now - lastUpdateTime < throttleMillis) return
        lastUpdateTime = now

        val loc = IntArray(2)
        header.getLocationOnScreen(loc)
        val y = loc[1]

        // Captured on the first call; if the header first reads y 0, it is captured again on later
        // calls.
        if (initialY == 0) initialY = y

        val statusBarHeight = ScreenUtils.getStatusBarHeight(ctx)
        val actionBarHeight = ScreenUtils.getActionBarHeight(ctx)
        val hideStartY = statusBarHeight + actionBarHeight

        // Example: status bar 24 and action bar 56 give hideStartY 80; initialY 400 gives fade
        // 320; at y 240, p = (320 − 160) / 320 = 0.5, so alpha is 0.5. At y 80 or above the
        // toolbar, alpha is 0; at y 400 or lower, it is 1.
        val fade = initialY - hideStartY

        val alpha =
            if (fade <= 0) 1f
            else {
                val p = (fade - (y - hideStartY)).toFloat() / fade
                1f - p.coerceIn(0f, 1f)
            }

        binding!!.coverImage.alpha = max(0f, alpha)
    }

    // Sizes the footer so that a short list still fills the space below the toolbar.
    fun updateSpacerHeight() {

        // Returns early once the activity is gone, because the visible-rect reads need a live
        // window.
        if (!isActivityAlive()) return

        // Free height is the root's visible bottom minus the toolbar's visible bottom, minus
        // topInset.
        val gap = binding!!.rootView.let { root ->
            val full = android.graphics.Rect().also { root.getGlobalVisibleRect(it) }
            val toolbar = binding!!.toolbar.let { tb ->
                android.graphics.Rect().also { tb.getGlobalVisibleRect(it) }.bottom
            }
            full.bottom - toolbar
        } - topInset

        val hc = countHeader?.height ?: 0
        val ah = actionHeader?.height ?: 0

        // Measures a real song row when one is laid out, else falls back to the item_height
        // dimension.
        val holder = binding!!.recyclerView
            .findViewHolderForAdapterPosition(adapter.adHelper.firstSongPosition())

        val ih = holder?.itemView?.height
            ?: MediaUtils.getFragmentDimenPx(R.dimen.item_height, this)

        // Example: gap 1600, headers 200 + 120, 5 items × 160 = 800, giving a 480 px spacer; when
        // the list overflows the gap, the spacer height is 0.
        val needBottomSpace =
            max(0, gap - (hc + ah + adapter.items.size * ih))

        bottomSpacer?.updateLayoutParams<ViewGroup.LayoutParams> {
            height = needBottomSpace
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 1) 首屏进入 Daily 页面 → 清理 Daily Notification
        SharedHelpers.logMessage(StringDecoder.decode("", ""))
        // Entering the screen dismisses the daily notification and any guide dialog still
        // attached.
        val ctx = context

        if (ctx != null) {
            NotificationHelper.dismissNotification(ctx)
        }
        val cur = DialogManager.getCurrentDialog()
        if (cur is DailyRecommendGuideDialog && cur.isAdded) {
            cur.dismiss()
        }

        // Each library emission rebuilds the daily state; with no songs, the add-music button,
        // found by its tag text, is removed from the empty state.
        val disposable = io.reactivex.rxjava3.internal.operators.observable.g_2(
            MusicLibrary.instance.observeSongs(false)
        )
            .map { it.toList() }
            .subscribe({ songs ->
                if (songs.isEmpty()) {
                    // emptyStateBuilder is null until onViewReady, so emissions that arrive
                    // earlier skip the button removal.
                    emptyStateBuilder?.let { builder ->
                        val tag = getString(R.string.addmusic)
                        val buttonContainer = builder.binding.container
                        val oldView = buttonContainer.findViewWithTag<View>(tag)

                        if (oldView != null) {
                            buttonContainer.removeView(oldView)
                        }
                    }
                }
                viewModel.regenerate(songs)
            }, { SongHandler.logException("", "", it) })
        // The subscription is handed to VallaVexHandler together with this fragment.
        VallaVexHandler.register(this, disposable)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_daily, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_playlist_daily -> {
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                // Offers the currently listed songs to the add-to-playlist dialog.
                DorveLioUtils.showAddToPlaylistDialog(
                    activity,
                    adapter.items.filterIsInstance<Song>(),
                    StringDecoder.decode("", "")
                )
                return true
            }


            R.id.action_regenerate_daily -> {
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

                // Regeneration runs on the view lifecycle scope; the new list arrives through the
                // state collector.
                viewLifecycleOwner.lifecycleScope.launch {
                    regenerateDailySongs()
                }

                return true
            }

            // Only logs the event and reports the item as handled.
            R.id.action_rate -> {
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                return true
            }

            else -> return false
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Playlist and regenerate items show only for a non-empty list; rate always shows.
        menu.findItem(R.id.action_playlist_daily)?.isVisible = !isEmpty
        menu.findItem(R.id.action_regenerate_daily)?.isVisible = !isEmpty
        menu.findItem(R.id.action_rate)?.isVisible = true
    }

    override fun onDestroyView() {
        // Listeners are removed and Glide requests cleared before super, while binding is still
        // non-null.
        binding!!.rootView.removeOnLayoutChangeListener(rootLayoutListener)
        binding!!.appBarLayout.removeOnOffsetChangedListener(pageChangeListener)

        coverHeader?.getIconWidget()?.let {
            Glide.with(this).clear(it)
        }

        Glide.with(this).clear(binding!!.coverImage)

        // The adapter outlives the view, so its ad helper and extras are released here.
        adapter.adHelper.destroy()
        adapter.clearExtras()

        // Nulling the headers makes updateHeaderAlpha return early if a late callback arrives.
        coverHeader = null
        countHeader = null
        actionHeader = null

        super.onDestroyView()
    }


    private val pageChangeListener =
        AppBarLayout.OnOffsetChangedListener { _, _ ->
            updateHeaderAlpha()
        }

    /**
     * Compares new width r − l with old width or − ol, so height-only changes do not resize the
     * spacer.
     */
    private val rootLayoutListener =
        View.OnLayoutChangeListener { _, l, _, r, _, ol, _, or, _ ->
            if (r - l != or - ol) {
                // VIEW 宽度变化(横竖屏 / 分屏)
                updateSpacerHeight()
            }
        }

    /** Once [view] is created: sizes the bottom spacer and sets the header's alpha for the list's position. */
    class ViewCreatedJob(
        private val view: View,
        private val fragment: PlayListDailyDetailFragment,
        private val completion: Any?
    ) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
            fragment.updateSpacerHeight()
            fragment.updateHeaderAlpha()
        }
    }

    /**
     * Suspending wrapper that the regenerate menu item launches.
     */
    private suspend fun regenerateDailySongs() {
        DorveLioStore.regenerateDailySongs()
    }
}
