/*
 * Runs one of a set of small deferred actions chosen by an integer code. The constructor fixes a
 * target and a kind, and each invoke() casts the target to the type that kind expects, then
 * computes a value or runs a side effect. Results come back as Any?, so callers cast them again,
 * and effect-only kinds return Unit. A target of the wrong type fails with ClassCastException when
 * invoke() runs, not at construction, and any kind outside 0 to 15 falls to the trash-dialog
 * branch.
 */
package app.splash

import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.business.backup.BackupForegroundService
import musicplayer.musicapp.playmusic.mp3player.databinding.ActivityPermissionRequestBinding
import musicplayer.musicapp.playmusic.mp3player.ui.guide.NewUserGuideActivity
import musicplayer.musicapp.playmusic.mp3player.ui.splash.PermissionRequestActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.UseCellularTipDialog
import app.ui.click.SongFileActions
import app.album.more.SongMoreDialog
import app.manager.songs.SongsManagerFragment
import app.deletesong.DeleteSongTrashDialog
import app.nowplaying.NowPlayingOvalFragment
import app.backup3.LocalRestoreSink
import app.backup.BackupFiles
import app.manager.songs.SongsHideCoroutine
import app.audio.equalizer.EffectBinder
import app.prefs.FileUtils
import app.restore.RestoreSource
import dev.android.player.business.service.equalizer.PresetListView
import android.os.Handler
import androidx.lifecycle.lifecycleScope
import com.inmobi.media.Ed_2
import com.inmobi.media.Sk
import com.inmobi.media.Xn
import com.inmobi.media.vf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The kind picks the branch and sets the required runtime type of target, so the two must be
 * passed as a matching pair.
 */
class ActionDispatcher(val target: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> ActivityPermissionRequestBinding.inflate((target as PermissionRequestActivity).layoutInflater)
        // A missing arguments bundle or missing key gives an empty string, never null.
        1 -> (target as SongFileActions).arguments?.getString(SongFileActions.KEY_SONG).orEmpty()
        2 -> (target as SongMoreDialog).arguments?.getSerializable(SongMoreDialog.KEY_EXTRA)
        // Indexes restore items by the hash key of their path; when two paths give the same key,
        // associateBy keeps the later item.
        3 -> (target as RestoreSource).items.associateBy { BackupFiles.getFileHashKey(it.path) }
        // Returns the three guide pages as title and drawable pairs, in display order.
        4 -> (target as NewUserGuideActivity).let { g ->
            listOf(
                g.getString(R.string.text_guide_title_1) to R.drawable.ph_guide_1,
                g.getString(R.string.text_guide_title_2) to R.drawable.ph_guide_2,
                g.getString(R.string.text_guide_title_3) to R.drawable.ph_guide_3
            )
        }
        // The handler uses the binder's own thread looper, so its callback runs on that thread,
        // not the main thread.
        5 -> (target as EffectBinder).let { Handler(it.handlerThread.looper, it.CallbackHandler()) }
        6 -> (target as PresetListView).PresetAdapter()
        // Unlike kinds 1 and the default, this can return null when the argument is absent.
        7 -> (target as UseCellularTipDialog).arguments?.getString(UseCellularTipDialog.ARG_MESSAGE)
        8 -> Ed_2.a(target as Ed_2)
        9 -> Sk.c(target as Sk)
        10 -> Xn.o(target as Xn)
        11 -> vf.c(target as vf)
        12 -> (target as SongsManagerFragment).let { f ->
            f.lifecycleScope.launch(Dispatchers.Main, block = SongsHideCoroutine(ArrayList(f.songAdapter.items), f))
            Unit
        }
        13 -> (target as BackupForegroundService).let {
            it.startSilentPlayback()
            Unit
        }
        14 -> (target as LocalRestoreSink).let { java.io.File(FileUtils.getPicturesDir(it.context)) }
        15 -> (target as NowPlayingOvalFragment).let {
            // Both binding18!! calls throw if the view binding has already been cleared.
            it.binding18!!.viewPager.setCurrentItem(it.binding18!!.viewPager.currentItem - 1, true)
            Unit
        }
        else -> (target as DeleteSongTrashDialog).arguments?.getString(DeleteSongTrashDialog.ARG_TEXT).orEmpty()
    }
}
