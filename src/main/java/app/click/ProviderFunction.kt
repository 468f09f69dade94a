/*
 * Bundles many small deferred actions behind a single Function0: each instance holds a target
 * object and a kind number, and invoke casts the target to the type that kind expects and runs the
 * matching branch. Some branches return a value read from the target, such as fragment arguments
 * or view references, while others only perform side effects and return Unit. The largest branches
 * fill in a gallery fragment's views and adapters, and start a cloud sync when none is running. A
 * target whose class does not fit its kind fails with ClassCastException at invoke time, not at
 * construction.
 */
package app.click

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.BRActivityLambda
import app.album.more.ArtistMoreDialog
import app.core.ValueSource
import app.deletesong.DeleteSongsResultDialog
import app.function2.Function0
import app.genre.GenreDetailFragment
import app.gallery.GalleryFragment
import app.gallery2.AlbumAdapter
import app.gallery2.PhotoAdapter
import app.grid.GridSpacingItemDecoration
import app.model2.BaseThemeActivity
import app.nowplaying.VinylFragment
import app.player.service.PlaybackController
import app.prefs.ViewUtils
import app.serialization2.GeneratedDescriptor
import app.ui.dtap.DtapIncDecView
import app.ui.helpers.ProviderFactory
import app.util2.MixedUtils
import app.backup3.GoogleDriveManager
import app.coroutines.CoroutineLauncher
import bitmaps.ThemeUtils
import com.google.android.play.core.appupdate.d_2
import declarations.model.TypeDescriptor
import dev.android.player.business.service.equalizer.Equalizer5BandsPanelView
import dev.android.player.framework.data.model.Artist
import dev.drojian.gallery.models.album.entity.Photo
import dev.drojian.gallery.ui.widget.PressedTextView
import gallery.album.SelectedPhotos
import gallery.config.AppConfig
import app.timer2.TickScheduler as ProviderHolder
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.business.backup.CloudSyncLauncher
import musicplayer.musicapp.playmusic.mp3player.business.backup.CloudSyncManager
import musicplayer.musicapp.playmusic.mp3player.ui.directory.HiddenFilesActivity
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.widget.NowPlayingBottomVolumeControllerView
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.AddToPlaylistDialog
import musicplayer.musicapp.playmusic.mp3player.ui.settings.LanguageSelectionActivity
import player.AudioFocusPlayer
import player2.PlaybackEvents
import runtime.probe.Logger2
import runtime.probe.RuntimeProbe
import strings.StringDecoder
import com.inmobi.media.Oa_2
import com.inmobi.media.Sk
import com.inmobi.media.Xn
import com.inmobi.media.vf

/**
 * kind picks the branch; any value outside 0 to 18 reaches the last branch, which expects a
 * DeleteSongsResultDialog.
 */
class ProviderFunction(private val target: Any, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> PlaybackController((target as NowPlayingBottomVolumeControllerView).context)
        // Returns the target unchanged.
        1 -> target
        2 -> (target as LanguageSelectionActivity).intent.getBooleanExtra(LanguageSelectionActivity.BUNDLE, false)
        // Null when the dialog has no arguments or no Artist under the key.
        3 -> (target as ArtistMoreDialog).arguments?.getParcelable<Artist>(ArtistMoreDialog.KEY)
        4 -> {
            (target as HiddenFilesActivity).showEmptyState()
            Unit
        }
        5 -> (target as GeneratedDescriptor).let {
            // Unchecked cast: the value source must hold an Array<TypeDescriptor>, otherwise the
            // cast throws here.
            MixedUtils.combine(it, (it.typeParameters as ValueSource<*>).getValue() as Array<TypeDescriptor>)
        }
        // Falls back to 0L when the fragment has no arguments.
        6 -> (target as GenreDetailFragment).arguments?.getLong(GenreDetailFragment.TAG) ?: 0L
        7 -> (target as Equalizer5BandsPanelView).binding.let {
            // The five seek bars are returned in band order, first to fifth.
            arrayOf(it.equalizerSeekbar1, it.equalizerSeekbar2, it.equalizerSeekbar3, it.equalizerSeekbar4, it.equalizerSeekbar5).asList()
        }
        8 -> ProviderHolder(ProviderFactory(target as AudioFocusPlayer, 6))
        9 -> (target as AddToPlaylistDialog).PlaylistAdapter()
        10 -> {
            (target as BaseThemeActivity).onThemeApplied()
            Unit
        }
        11 -> (target as GalleryFragment).let { fragment ->
            val spanCountProvider = fragment.spanCountProvider
            val selectedList = fragment.selectedList

            // Empty album path: shows the empty view, hides the progress, tabs and photo list, and
            // may close the host activity; return@let ends the branch with Unit before any adapter
            // is built.
            if (fragment.albumModel.album.albumItems.isEmpty()) {
                fragment.emptyView?.visibility = View.VISIBLE
                fragment.progressView?.visibility = View.GONE
                fragment.findView(R.id.modern_tab_layout).visibility = View.GONE
                fragment.findView(R.id.photo_recycler).visibility = View.GONE
                val imageView = fragment.findView(R.id.empty_view) as ImageView
                val context: Context? = fragment.context
                // The image is set only while the fragment has a context; the pinned background is
                // mutated before tinting so the tint does not reach other drawables loaded from
                // the same resource.
                if (context != null) {
                    val drawable = context.getDrawable(R.drawable.bg_btn_pinned_shape)
                    val drawable1: Drawable? = context.getDrawable(R.drawable.bg_detail_pinned)
                    val drawable2 = drawable1?.mutate()
                    drawable2?.setTint(ThemeUtils.getDefaultThemeColor(context))
                    imageView.setImageDrawable(ViewUtils.mergeDrawables(drawable, drawable2))
                }
                spanCountProvider.value.visibility = View.GONE
                // When configured, a long toast (duration 1 is Toast.LENGTH_LONG) is shown and the
                // host activity finished; hostActivity must be non-null here.
                if (AppConfig.finishWhenEmpty()) {
                    Toast.makeText(fragment.hostActivity!!.applicationContext, R.string.cannot_read_gallery, 1).show()
                    fragment.hostActivity!!.finish()
                }
                spanCountProvider.value.visibility = View.GONE
                return@let
            }

            AppConfig.enabled

            fragment.coverImage = fragment.findView(R.id.cover_image) as ImageView

            if (!AppConfig.showHeaderShadow) {
                fragment.findView(R.id.layout_header_shadow).visibility = View.GONE
            }

            fragment.infoLayout = fragment.findView(R.id.layout_info) as LinearLayout

            val photoCols = fragment.resources.getInteger(R.integer.gallery_photo_cols)
            fragment.titleView = fragment.findView(R.id.tv_album_title) as PressedTextView
            // The title comes from the first album item, which exists because the empty case
            // returned above.
            fragment.titleView!!.text = fragment.albumModel.album.albumItems[0].name
            fragment.subtitleView = fragment.findView(R.id.tv_album_subtitle) as PressedTextView
            fragment.photoRecycler = fragment.findView(R.id.photo_recycler) as RecyclerView
            (fragment.photoRecycler!!.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)

            // Copied into a new list so selectedList can be compared with and refilled from it
            // without aliasing the album's own list.
            val photoList = ArrayList<Photo>().apply { addAll(fragment.albumModel.album.albumItems[0].photos) }
            if (photoList.isNotEmpty()) {
                fragment.emptyView?.visibility = View.GONE
                fragment.progressView?.visibility = View.GONE
                fragment.findView(R.id.modern_tab_layout).visibility = View.GONE
                fragment.findView(R.id.photo_recycler).visibility = View.VISIBLE
                spanCountProvider.value.visibility = View.GONE
            }

            // First run: the adapter, spacing decoration and grid layout manager are created once,
            // so repeated invokes do not stack item decorations; later runs only refill
            // selectedList when its contents differ and ask the adapter to refresh.
            if (fragment.photoAdapter == null) {
                selectedList.clear()
                selectedList.addAll(photoList)
                fragment.photoAdapter = PhotoAdapter().apply {
                    this.items = selectedList
                    this.actionListener = fragment
                    this.inflater = LayoutInflater.from(fragment.hostActivity)
                    // Single-selection mode is on only when exactly one photo is currently
                    // selected in SelectedPhotos.
                    this.singleSelected = SelectedPhotos.selected.size == 1
                    this.selectionMode = true
                }
                fragment.photoRecycler?.addItemDecoration(GridSpacingItemDecoration(16, true, d_2.r(10)).apply {
                    this.skipCount = 0
                })
                val manager = GridLayoutManager(fragment.hostActivity, photoCols)
                fragment.photoRecycler?.layoutManager = manager
                fragment.photoRecycler?.adapter = fragment.photoAdapter
            } else if (selectedList != photoList) {
                selectedList.clear()
                selectedList.addAll(photoList)
                fragment.photoAdapter?.refresh()
            }

            fragment.countView = fragment.findView(R.id.tv_count) as TextView
            fragment.countView!!.visibility = View.GONE
            fragment.actionView = fragment.findView(R.id.iv_action) as PressedTextView

            fragment.albumRecycler = fragment.findView(R.id.album_recycler) as RecyclerView
            fragment.albumList.clear()
            fragment.albumList.addAll(fragment.albumModel.album.albumItems)
            // Unlike the photo adapter, the album adapter is rebuilt on every invoke and always
            // starts with the first album selected.
            fragment.albumAdapter = AlbumAdapter().apply {
                this.paddingPx = 0
                this.items = fragment.albumList
                this.inflater = LayoutInflater.from(fragment.hostActivity)
                this.listener = fragment
                this.selectedPosition = 0
            }
            fragment.albumRecycler!!.layoutManager = LinearLayoutManager(fragment.hostActivity)
            fragment.albumRecycler!!.adapter = fragment.albumAdapter
            fragment.refreshViews()

            val btnIds = intArrayOf()
            for (i in btnIds.indices) {
                fragment.findView(btnIds[i]).setOnClickListener(fragment)
            }

            // Each of these views must already be set, since !! throws a NullPointerException for
            // any that is null.
            arrayOf<View>(
                fragment.titleView!!,
                fragment.headerLayout!!,
                fragment.subtitleView!!,
                fragment.countView!!,
                fragment.actionView!!,
                fragment.coverImage!!
            ).forEach { it.setOnClickListener(fragment) }

            spanCountProvider.value.visibility = View.GONE
        }
        // Kinds 12 to 15 pass the target to a static method on its own class and return whatever
        // that method returns.
        12 -> Oa_2.a(target as Oa_2, "IncompleteLogFinalizer")
        13 -> Sk.g(target as Sk)
        14 -> Xn.a(target as Xn)
        15 -> vf.a(target as vf)
        16 -> {
            val application = target as Application
            // Without a drive service no sync is started; only a warning is logged, and only when
            // RuntimeProbe reports availability.
            if (GoogleDriveManager.driveService == null) {
                if (RuntimeProbe.isAvailable()) {
                    Logger2.log('W', CloudSyncManager.TAG, StringDecoder.decode("", ""), null)
                }
            } else {
                val syncState = CloudSyncManager.syncState
                when (syncState.value) {
                    // A sync already running or finished only logs, so repeated invokes do not
                    // start a second job.
                    CloudSyncManager.SyncState.SYNCING -> {
                        if (RuntimeProbe.isAvailable()) {
                            Logger2.log('D', CloudSyncManager.TAG, StringDecoder.decode("", ""), null)
                        }
                    }
                    CloudSyncManager.SyncState.DONE -> {
                        if (RuntimeProbe.isAvailable()) {
                            Logger2.log('D', CloudSyncManager.TAG, StringDecoder.decode("", ""), null)
                        }
                    }
                    CloudSyncManager.SyncState.IDLE,
                    CloudSyncManager.SyncState.FAILED -> {
                        val syncLabel = StringDecoder.decode("", "")
                        // The state becomes SYNCING before the job is launched, so a call arriving
                        // meanwhile lands in the SYNCING branch instead of launching again; FAILED
                        // is retried the same way as IDLE.
                        syncState.value = CloudSyncManager.SyncState.SYNCING
                        // The job handle is kept in CloudSyncManager.syncJob; the job runs
                        // launchSync for this application with the decoded label.
                        CloudSyncManager.syncJob = CoroutineLauncher.launch(
                            CloudSyncManager.scope, null, null,
                            { CloudSyncLauncher(application, syncLabel).launchSync() }, 3
                        )
                    }
                }
            }
            Unit
        }
        17 -> (target as DtapIncDecView).let {
            BRActivityLambda(it, 7)
        }
        18 -> {
            (target as VinylFragment).doActionViewAnim(!PlaybackEvents.playing, true)
            Unit
        }
        else -> (target as DeleteSongsResultDialog).let { dialog ->
            val messages = dialog.arguments?.getSerializable(DeleteSongsResultDialog.ARG_MESSAGE)
            // Returns an empty list when the argument is missing or is not a List; otherwise the
            // stored list, untyped.
            messages as? List<*> ?: emptyList<Any?>()
        }
    }
}
