/*
 * Produces a value for one of many screens, chosen by kind, when invoked as a function. It also
 * serves as a RemoteRunnable that queues the songs from a song more dialog. Most kinds read an
 * argument or intent extra with a fallback, while some change UI state or start work and return
 * Unit. The secondary constructor is the only place songIds is set.
 */
package app.dispatch6

import android.content.ClipboardManager
import android.view.View
import androidx.lifecycle.lifecycleScope

import com.inmobi.media.Ed_2
import com.inmobi.media.Ej
import com.inmobi.media.N0_2
import com.inmobi.media.Sk
import com.inmobi.media.Xn
import com.inmobi.media.t2_2
import com.inmobi.media.vf

import app.album.more.SongMoreDialog
import player2.PlayerServiceClient
import app.fileutil.PreferenceBooleanLiveData
import app.nowplaying.support.PageScroller
import app.restore.RestoreSource
import app.ui.click.SongFileActions
import dev.android.player.business.backup.model.BRMode
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.storage.sync.MusicSyncService
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BackupSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.RestoreSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.helpers.BRPreflightCheck
import musicplayer.musicapp.playmusic.mp3player.ui.guide.NewUserGuideActivity
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsSearchFragment
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlaylistDetailFragment
import musicplayer.musicapp.playmusic.mp3player.ui.scan.ScanFolderActivity
import musicplayer.musicapp.playmusic.mp3player.ui.splash.PermissionRequestActivity
import app.nowplaying.NowPlayingOvalFragment
import app.deletesong.DeleteSongDialog
import strings.StringDecoder

/** Supplier shared by several screens; [kind] selects which value is produced for [target]. */
class DispatchSupplier(
    val target: Any?,
    val kind: Int
) : () -> Any?, app.functional.RemoteRunnable {

    /** The songs that [run] plays next (kind 19). */
    private var songIds: LongArray? = null

    /**
     * run casts target to SongMoreDialog and reads songIds, so instances meant for run come from
     * this constructor; with the primary one songIds stays null.
     */
    constructor(dialog: SongMoreDialog, ids: LongArray) : this(dialog, 19) {
        songIds = ids
    }

    /** Kind 19: the songs of the more dialog [target] play next. */
    override fun run() {
        PlayerServiceClient.enqueue(
            (target as SongMoreDialog).context, songIds,
            0L, dev.android.player.framework.data.model.IdType.NA
        )
    }
    override fun invoke(): Any? {
        return when (kind) {
            18 -> {
                target as NowPlayingOvalFragment
                val scroller = target.layoutHelperLazy.value as PageScroller
                val binding = target.binding18!!
                // Moves the pager one page forward, e.g. from page 4 to page 5.
                scroller.scrollTo(binding.viewPager.currentItem + 1)
                Unit
            }
            17 -> {
                target as String
                // Builds a boolean preference live data keyed by the target string, with a fixed
                // kind of 26.
                PreferenceBooleanLiveData(target, 26)
            }
            16 -> {
                target as vf
                // Kinds 10 to 16 each cast target to its class and return the result of that
                // class's static method applied to it.
                vf.g(target)
            }
            15 -> {
                target as t2_2
                t2_2.e(target)
            }
            14 -> {
                target as Xn
                Xn.k(target)
            }
            13 -> {
                target as Sk
                Sk.s(target)
            }
            12 -> {
                target as N0_2
                N0_2.a(target)
            }
            11 -> {
                target as Ej
                Ej.b(target)
            }
            10 -> {
                target as Ed_2
                Ed_2.b(target)
            }
            9 -> {
                target as PlaylistDetailFragment
                val args = target.getArguments()
                // Falls back to 0 when the fragment has no arguments.
                args?.getLong(PlaylistDetailFragment.TAG) ?: 0L
            }
            8 -> {
                target as RestoreSelectorActivity
                val filesView = target.binding.filesView
                if (filesView.expanded) {
                    // Collapses the file list only when it is expanded, since toggleExpanded would
                    // otherwise expand it.
                    filesView.toggleExpanded()
                }
                Unit
            }
            7 -> {
                target as BackupSelectorActivity
                // Returns a backup preflight check tied to the activity's lifecycle scope and
                // built with the activity's BackupStateCallback.
                BRPreflightCheck(
                    target,
                    target.lifecycleScope,
                    BRMode.BACKUP,
                    BackupSelectorActivity.BackupStateCallback(target)
                )
            }
            6 -> {
                target as LyricsSearchFragment
                // Yields null when the fragment has no context or the service is not a
                // ClipboardManager.
                val clipboard = target.context?.getSystemService(StringDecoder.decode("", "")) as? ClipboardManager
                clipboard
            }
            5 -> {
                target as NewUserGuideActivity
                val intent = target.getIntent()
                if (intent != null) {
                    // False when the activity has no intent or the extra is missing.
                    val hSrc = intent.getBooleanExtra(NewUserGuideActivity.TAG, false)
                    hSrc
                } else {
                    false
                }
            }
            4 -> {
                target as RestoreSource
                val songs = target.songs
                val hashMap = mutableMapOf<String, Song>()
                songs.forEach {
                    // Songs are keyed by path; if two songs share a path, the later one wins.
                    hashMap.put(it.path, it)
                }
                hashMap
            }
            3 -> {
                target as SongMoreDialog
                val bundle = target.getArguments()
                // Null when the dialog has no arguments or the song is absent.
                bundle?.getParcelable<Song>(SongMoreDialog.KEY_SONG)
            }
            2 -> {
                target as SongFileActions
                val args = target.getArguments()
                val bsrc = args?.getString(SongFileActions.ARG_VALUE)
                // Empty string when the arguments or the value are missing.
                bsrc ?: ""
            }
            1 -> {
                target as PermissionRequestActivity
                // awaitingSettings is set before refreshPermissionState, so the refresh sees it as
                // true.
                target.awaitingSettings = true
                target.binding.icon.visibility = View.VISIBLE
                target.binding.cancelButton.isEnabled = true
                target.binding.cancelButton.alpha = 1.0f
                // Starts the library sync, then refreshes the permission view and moves on at once
                // if continueWhenReady is set.
                MusicSyncService.Starter.start(target, null)
                target.refreshPermissionState(target.awaitingSettings, target.notificationGranted)
                if (target.continueWhenReady) {
                    target.continueToNext()
                }
                Unit
            }
            0 -> {
                target as ScanFolderActivity
                val intent = target.getIntent()
                val extra = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
                extra
            }
            else -> {
                target as DeleteSongDialog
                val args = target.getArguments()
                if (args != null) {
                    // Defaults to 0 when there are no arguments or the key is missing.
                    val int = args.getInt(DeleteSongDialog.ARG_TITLE, 0)
                    int
                } else {
                    0
                }
            }
        }
    }
}
