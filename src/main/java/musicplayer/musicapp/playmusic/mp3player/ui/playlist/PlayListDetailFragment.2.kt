package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import analytics.EventTracker
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ui.special.BaseDetailFragment
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.storage.sort.data.SortStatus
import drawables.InitClient
import app.ui.empty.EmptyViewBuilder
import app.ads.PlayListCountTask
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.ui.manager.AddSongToPlaylistActivity
import musicplayer.musicapp.playmusic.mp3player.ui.manager.ListManagerActivity
import app.fileutil.ShimmerPlaceholder
import player2.PlaybackEvents
import app.recycler.ItemDragDecoration
import music.library.AppGlobals
import rxscope.DisposableRegistry
import rx.RxBus
import rxutil.RxUtils
import app.songs.SongAdAdapter
import app.sort.dialog.SortDialogFragment
import sort.SortOptionProvider
import app.storage.CoroutineHelper
import strings.StringDecoder
import bitmaps.ThemeUtils
import java.io.Serializable

class PlayListDetailFragment : BaseDetailFragment(), SortDialogFragment.OnSortSelectedListener {

    private val playListId by lazy { requireArguments().getLong(StringDecoder.decode("", "")) }
    private val songAdapter by lazy { SongAdAdapter(false) }
    private val searchProvider by lazy { BackupRetryHandler() }
    private lateinit var sortStatus: SortStatus

    private var emptyViewBuilder: EmptyViewBuilder? = null
    private var headerView: PlaylistHeaderView2? = null
    private var playList: PlayList? = null

    companion object {
        val TAG = StringDecoder.decode("", "")
    }

    override fun onViewCreatedCompat(view: View, savedInstanceState: Bundle?) {
        headerView = PlaylistHeaderView2(view.context).apply {
            setMenuItemClick { item ->
                onOptionsItemSelected(item)
                return@setMenuItemClick false
            }
        }
        songAdapter.isAdsReady = true
        songAdapter.notifyDataSetChanged()
        songAdapter.addHeader(headerView!!)
        if (songAdapter.isAdsReady) {
            // touch and scroll handling for the native ad header row
            ItemDragDecoration().also {
                it.headerId = R.id.layout_native_ad_recycle_item
                it.listener = {
                    songAdapter.isAdsReady = false
                    songAdapter.notifyDataSetChanged()
                }
                recyclerView.addItemDecoration(it)
                recyclerView.addOnItemTouchListener(it)
                recyclerView.addOnScrollListener(it.scrollListener)
            }
        }

        binding.subtitleText.ellipsize = TextUtils.TruncateAt.MIDDLE
        setAdapter(songAdapter)

        lifecycleScope.launch {
            CoroutineHelper.observePlayOrder(playListId) { playOrder, currentPlayOrder ->
                lifecycleScope.launch { refreshSongs(playOrder, currentPlayOrder) }
            }
        }

        val emptyDrawable = view.context.getDrawable(R.drawable.ic_video_create_400px)

        val girl = view.context.getDrawable(R.drawable.ic_girl)?.mutate()?.apply {
            setTint(ThemeUtils.getDefaultThemeColor(view.context))
        }
        emptyViewBuilder = EmptyViewBuilder(view.context).apply {
            setImage(InitClient.mergeDrawables(emptyDrawable, girl))
            setMessageResId(R.string.empty_playlist_message)

            this.addButton(
                iconRes = R.drawable.ic_add_32dp,
                titleRes = R.string.add_song2playlist,
                colorAttrRes =
                com.google.android.play.core.appupdate.d_2.r(46)
            ) { v: View ->
                with(activity as? AppCompatActivity ?: return@addButton) {
                    val space = playList ?: return@with
                    AddSongToPlaylistActivity.start(this, space.id, false)
                }
            }
        }

        ShimmerPlaceholder.attachIndexOverlay(
            recyclerView, emptyViewBuilder!!.rootView
        )

        AppGlobals.instance.observePlayList(playListId)
            .distinctUntilChanged()
            .map { space -> space.also { this.playList = it } }
            .filter { it.id > 0 }
            .subscribe({ space ->
                headerView?.setPlayList(space)
            }, { it.printStackTrace() })
            .also { DisposableRegistry.register(this, it) }

        PlaybackEvents.changes.toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                songAdapter.notifyDataSetChanged()
            }, { it.printStackTrace() })
            .also { DisposableRegistry.register(this, it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    private fun subscribeToSongs() {
        RxUtils.compose(
            Flowable.fromCallable { AppGlobals.instance.getPlayListSongs(playListId) }
                .subscribeOn(Schedulers.io()), "", ""
        ).subscribe()
            .also { DisposableRegistry.register(this, it) }
    }

    private suspend fun refreshSongs(playOrder: Int, currentPlayOrder: Int) {
        if (playOrder != currentPlayOrder) {
            withContext(Dispatchers.IO) {
                CoroutineHelper.saveSortStatus(
                    playListId,
                    sortStatus
                )
            }
        }
        (subscribeToSongs())
    }

    override fun onSortSelected(status: SortStatus) {
        lifecycleScope.launch {
            EventTracker.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            this@PlayListDetailFragment.sortStatus = status

            withContext(Dispatchers.IO) {
                CoroutineHelper.saveSortStatus(
                    playListId,
                    status
                )
            }
            playList?.also {
                RxBus.post(PlayListCountTask(it, songAdapter.items))
            }
            RxUtils.compose(
                Flowable.fromCallable { AppGlobals.instance.getPlayListSongs(playListId) }
                    .map { songs -> songs.toMutableList() }
                    .subscribeOn(Schedulers.io()), "", ""
            ).subscribe({ songs ->
                songAdapter.items = songs
                songAdapter.notifyDataSetChanged()
            }, { it.printStackTrace() })
                .also { DisposableRegistry.register(this@PlayListDetailFragment, it) }
        }
    }

    override fun onResume() {
        super.onResume()
        playList?.also {
            RxBus.post(PlayListCountTask(it, songAdapter.items))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventTracker.logMessage(StringDecoder.decode("", ""))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.m_tab_qu -> {
                EventTracker.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                with(activity as? AppCompatActivity ?: return false) {
                    Flowable.fromCallable(
                        PlaylistAddTask(
                            this,
                            playList ?: return false
                        )
                    )
                        .filter { it.isNotEmpty() }
                        .subscribe(ActivityConsumer(this))
                        .also { DisposableRegistry.register(this@PlayListDetailFragment, it) }
                }
            }
            R.id.m_tab_scroll_top -> {
                EventTracker.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                val intent = Intent(context, ListManagerActivity::class.java)
                intent.putExtra(StringDecoder.decode("", ""), playList as Serializable?)
                intent.putExtra(StringDecoder.decode("", ""), 0)
                context?.startActivity(intent)
            }
            R.id.m_tab_to_edit -> {
                EventTracker.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
            R.id.m_menu_boot -> {
                lifecycleScope.launch {
                    if (!::sortStatus.isInitialized) {
                        sortStatus = withContext(Dispatchers.IO) {
                            CoroutineHelper.getSortStatus(playListId)
                        }
                    }
                    EventTracker.logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    SortDialogFragment.show(
                        parentFragmentManager, sortStatus,
                        SortOptionProvider(), this@PlayListDetailFragment
                    )
                }
            }
        }
        return false
    }

}
