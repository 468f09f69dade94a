/*
 * A function object that returns a value picked by kind and casts target to the type that branch
 * expects. Most branches read a fragment's arguments or an activity's intent and fall back to a
 * default when the entry is missing. Others build a helper object, finish an activity, run a fixed
 * series of cancel and cleanup calls, or pass the target to a static function on its own class.
 * Kind 0 supplies DeletePlaylistDialogFragment.playlists, and any kind above 15 reads
 * DeleteSongPermanentDialog arguments.
 */
package unnamed

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import android.os.Build
import android.os.Parcelable
import albums.AlbumDetailFragment
import app.callbacks2.SleepTimerController
import app.deletesong.DeleteSongPermanentDialog
import app.scheduler.util.AppHelper
import bitmaps.ThemeUtils
import com.inmobi.media.De_2
import com.inmobi.media.Sk
import com.inmobi.media.V2_2
import com.inmobi.media.Xn
import com.inmobi.media.kp
import musicplayer.musicapp.playmusic.mp3player.business.timer.SleepToolbarHorizontalView
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BackupSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.NoNetworkDialog
import musicplayer.musicapp.playmusic.mp3player.ui.guide.NewUserGuideActivity
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsEditActivity
import musicplayer.musicapp.playmusic.mp3player.ui.manager.PlaylistSongsFragment
import musicplayer.musicapp.playmusic.mp3player.view.NowPlayingFavouriteView
import p2.H_2
import p2.s_2
import strings.StringDecoder

class DispatchingSupplier(val target: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val fragment = target as DeletePlaylistDialogFragment
            val arg = fragment.arguments
            // Gives an empty list when there are no arguments or no entry, which makes
            // DeletePlaylistDialogFragment dismiss itself.
            arg?.getParcelableArrayList<Parcelable>("") ?: ArrayList<Parcelable>()
        }
        1 -> SleepTimerController(
            (target as SleepToolbarHorizontalView).context, true
        )
        2 -> {
            val view = target as NowPlayingFavouriteView
            // A missing favouriteIcon throws UninitializedPropertyAccessException instead of
            // passing null to the listener.
            view.FavouriteAnimationEndListener(
                view.favouriteIcon
                    ?: throw UninitializedPropertyAccessException(StringDecoder.decode("", ""))
            )
        }
        3 -> ThemeUtils.getDefaultThemeColor(target as Context)
        4 -> {
            val json = AppHelper.loadJsonConfig(
                target as NewUserGuideActivity
            )
            // The same 15_000L default applies when no config loads and when the key is absent.
            json?.optLong(StringDecoder.decode("", ""), 15_000L) ?: 15_000L
        }
        5 -> {
            val fragment = target as AlbumDetailFragment
            val arg = fragment.arguments
            // Yields 0L when there are no arguments, and Bundle.getLong also returns 0 when the
            // key is absent.
            arg?.getLong(AlbumDetailFragment.tag) ?: 0L
        }
        // finish() returns Unit, so this branch yields Unit.
        6 -> (target as LyricsEditActivity).finish()
        7 -> {
            val activity = target as BackupSelectorActivity
            (activity.intent.getParcelableArrayListExtra<Parcelable>(BackupSelectorActivity.KEY)
                ?: ArrayList<Parcelable>())
        }
        8 -> {
            val fragment = target as NoNetworkDialog
            val arg = fragment.arguments
            // Kind 8 is the only branch that can return null: with no arguments, or when the
            // message key is absent.
            arg?.getString(NoNetworkDialog.ARG_MESSAGE)
        }
        9 -> {
            val fragment = target as PlaylistSongsFragment
            val arg = fragment.arguments
            arg?.getLong(PlaylistSongsFragment.TAG_ONE) ?: 0L
        }
        10 -> {
            val workManager = target as H_2
            val workDatabase = workManager.c
            val context = workManager.a
            // The API 34 and higher cancelAll runs first. Then each pending JobInfo id goes to
            // r2.c_2.c, and a null or empty job list skips only that loop. Then w().m() and s_2.b
            // run, and the branch returns Unit.
            if (Build.VERSION.SDK_INT >= 34) {
                r2.a_2.a(context).cancelAll()
            }
            val jobScheduler = context.getSystemService("") as JobScheduler
            val pendingJobs = r2.c_2.e(context, jobScheduler)
            if (pendingJobs != null && !pendingJobs.isEmpty()) {
                for (job in pendingJobs) {
                    r2.c_2.c(jobScheduler, (job as JobInfo).id)
                }
            }
            workDatabase.w().m()
            s_2.b(workManager.b, workDatabase, workManager.e)
            Unit
        }
        // Kinds 11 to 15 pass the target to a static function on its own class and return that
        // function's result unchanged.
        11 -> De_2.b(target as De_2)
        12 -> Sk.q(target as Sk)
        13 -> V2_2.a(target as V2_2)
        14 -> Xn.n(target as Xn)
        15 -> kp.a(target as kp)
        else -> {
            val fragment = target as DeleteSongPermanentDialog
            val arg = fragment.arguments
            // Defaults to 1 both when there are no arguments and when the key is absent.
            arg?.getInt(DeleteSongPermanentDialog.ARG_SUBTEXT, 1) ?: 1
        }
    }
}
