/*
 * Supplies a deferred value for many unrelated owners through one Function0. The kind fixed at
 * construction picks a branch, and that branch casts the owner to the type it expects, then builds
 * or reads a value from it. Some branches only run side effects and return Unit. Nothing is
 * cached, so each invoke call runs its branch again.
 */
package app.callbacks2

import android.support.v4.media.session.PlaybackStateCompat
import androidx.room.g_2
import androidx.room.j
import androidx.room.m
import androidx.work.Worker
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.v_2
import ui.library.artist.ArtistDetailFragment
import app.backup.RestoreDataSource
import library.folder.FolderHeaderView
import app.lyrics.LyricsUtils
import app.settings.NowPlayingMoreDialog
import app.nowplaying.NowPlayingRectBaseFragment
import app.nowplaying.support.PageScroller
import playback.PlaybackCustomActions as CustomActionRegistry
import playback.PlaybackManager
import app.player.service2.MediaMusicService
import app.lyrics.listeners.SongInfo
import com.inmobi.media.Sk
import dev.android.player.framework.data.model.Song
import dev.android.player.lyrics.provider.data.LyricsFile
import musicplayer.musicapp.playmusic.mp3player.business.timer.SleepTimerResetDialog
import musicplayer.musicapp.playmusic.mp3player.databinding.ActivityLanguageSelectedBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewHeaderFlodersBinding
import musicplayer.musicapp.playmusic.mp3player.ui.backup.RestoreFilePicker
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.RestoreSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BRTrackerInfo
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.RestoreSelectorViewModel
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.ClipContentDialog
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsEditActivity
import musicplayer.musicapp.playmusic.mp3player.ui.settings.LanguageSelectionActivity

/**
 * The owner is cast only inside invoke, so an owner that does not match its kind is accepted here
 * and fails later with ClassCastException.
 */
class LazyValueFactory(
    val owner: Any,
    val kind: Int,
) : Function0<Any?> {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun invoke(): Any? {
        // Kinds 0 to 15 each have their own branch. Any other value, including a negative one,
        // falls to the last branch.
        return when (kind) {
            // 0
            0 -> SleepTimerController((owner as SleepTimerResetDialog).context, true)
            // 1
            1 -> ActivityLanguageSelectedBinding.inflate((owner as LanguageSelectionActivity).getLayoutInflater())
            // 2
            2 -> {
                // The view model is cleared before the picker state is reset, and the branch
                // yields Unit rather than a value.
                val picker = owner as RestoreFilePicker.PickerFragment
                picker.getViewModel().clear()
                picker.updateState(RestoreFilePicker.PickState.Reset)
                Unit
            }
            // 3
            3 -> {
                val database = (owner as g_2).a
                // This yields false only when j() is true and m() is false; every other
                // combination yields true.
                if (database.j() && !database.m()) false else true
            }
            // 4
            4 -> (owner as ArtistDetailFragment).arguments?.getLong(ArtistDetailFragment.ARG_ARTIST_ID) ?: 0L
            // 5
            5 -> ViewHeaderFlodersBinding.bind(owner as FolderHeaderView)
            // 6
            6 -> LyricsUtils.getParcelableExtraCompat(
                (owner as LyricsEditActivity).intent,
                LyricsEditActivity.tagLyrics,
                LyricsFile::class.java
            ) as LyricsFile?
            // 7
            7 -> SongInfo((owner as ClipContentDialog).arguments?.getParcelable<Song>(ClipContentDialog.ARG_SONG) ?: Song())
            // 8
            8 -> (owner as BRActivity).getIntent().getParcelableExtra<BRTrackerInfo>(BRActivity.EXTRA_TRACKER_INFO)
            // 9
            9 -> (owner as RestoreSelectorActivity).getIntent().getParcelableExtra<BRTrackerInfo>(RestoreSelectorActivity.EXTRA_TRACKER_INFO)
            // 10
            10 -> (owner as RestoreSelectorViewModel).dataSourceLazy.value as RestoreDataSource
            // 11
            11 -> (owner as Worker).getForegroundInfo()
            // 12
            12 -> v_2(owner as WorkDatabase_Impl)
            // 13
            13 -> Sk.l(owner as Sk)
            // 14
            14 -> {
                val service = owner as MediaMusicService
                val actions = service.getCustomActions(service.getController())
                // Register every custom action under its key
                for (action in actions as Iterable<PlaybackStateCompat.CustomAction>) {
                    CustomActionRegistry.actions.put(action.action, action)
                }
                // The manager is built after the loop, so the registry already holds this
                // service's actions when it is created. The controller is read once for the
                // actions and again here.
                PlaybackManager(service, service.getController(), service.getCallback())
            }
            // 15
            15 -> (owner as NowPlayingMoreDialog).arguments?.getParcelable<Song>(NowPlayingMoreDialog.ARG_SONG)
            // 16
            else -> {
                // The pager moves forward one page, for example from item 3 to item 4. binding!!
                // throws NullPointerException if the binding is null.
                val fragment = owner as NowPlayingRectBaseFragment
                val scroller = fragment.pageScrollerLazy.value as PageScroller
                scroller.scrollTo(fragment.binding!!.viewPager.currentItem + 1)
                Unit
            }
        }
    }
}
