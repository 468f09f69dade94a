/*
 * Supplies values on demand to many screens and components. ActionInvoker is a no-argument
 * function that casts its target according to kind and returns what that kind computes. Results
 * include an argument read from a fragment bundle, a newly built adapter, open helper or scroller,
 * a system service, or Unit after a side effect. Each kind expects one concrete target type, and a
 * mismatch throws ClassCastException when invoked. The companion's execute runs a remote call and
 * only prints a RemoteException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch3

import android.database.sqlite.SQLiteOpenHelper
import android.media.AudioManager
import android.text.TextUtils
import android.view.View
import androidx.media3.exoplayer.x_2
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import app.album.more.GenreMoreDialog
import app.album.more.SongMoreDialog
import app.audio.equalizer.EffectBinder
import app.backup3.LocalRestoreSink
import app.deletesong.DeleteSongTrashDialog
import app.adapter.ReasonListAdapter
import app.feedback.ui.FeedbackFragment
import app.gallery.GalleryFragment
import app.nowplaying.VinylFragment
import app.nowplaying.support.PageScroller
import app.search.SearchFragmentBase
import app.sort.dialog.SortDialogFragment
import app.storage.permission.StoragePermissionFragment
import strings.StringDecoder
import com.inmobi.media.Ee_2
import com.inmobi.media.Id_2
import com.inmobi.media.Sk
import com.inmobi.media.Xn
import com.inmobi.media.vf
import datastore.SessionProcessChecker
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.storage.sort.data.SortStatus
import java.io.File
import java.time.LocalTime
import musicplayer.musicapp.playmusic.mp3player.business.backup.BackupForegroundService
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRActivity
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsSearchFragment
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlaylistDetailFragment as PlayListDetailFragment
import musicplayer.musicapp.playmusic.mp3player.ui.splash.PermissionRequestActivity
import p2.H_2
import p2.s_2

/**
 * Value provider that picks its work by [kind] and runs it against [target].
 */
class ActionInvoker(
    val target: Any,
    val kind: Int
) : () -> Any? {
    /**
     * Nothing is cached, so every invoke recomputes, and the branches that build objects return a
     * new instance on each call.
     */
    override fun invoke(): Any? {
        // Kinds outside 0 to 23 fall to the else branch, which needs a DeleteSongTrashDialog
        // target.
        return when (kind) {
            0 -> {
                val fragment = target as DailyRecommendGuideDialog
                // -1 marks a missing key. Then, or when there are no arguments, the current local
                // hour is used: with no stored value at 14:30, the result is 14.
                fragment.arguments?.getInt(DailyRecommendGuideDialog.EXTRA_KEY, -1).takeIf { it != -1 }
                    ?: LocalTime.now().hour
            }
            1 -> {
                val fragment = target as SearchFragmentBase
                fragment.createAdapter()
            }
            2 -> {
                val fragment = target as SortDialogFragment
                // Null when the fragment has no arguments or nothing is stored under the key.
                fragment.arguments?.getParcelable<SortStatus>(SortDialogFragment.ARG_SORT_STATUS)
            }
            3 -> {
                val activity = target as PermissionRequestActivity
                // Defaults to false when the launching intent lacks the extra.
                activity.intent.getBooleanExtra(PermissionRequestActivity.EXTRA_FLAG, false)
            }
            4 -> {
                val fragment = target as StoragePermissionFragment
                // The callback runs first, then the fragment removes itself;
                // commitAllowingStateLoss lets the removal go through after state is saved. The
                // branch yields the activity, or null if detached.
                fragment.onPermissionGranted?.invoke()
                fragment.activity?.apply {
                    supportFragmentManager.beginTransaction().run {
                        remove(fragment)
                        commitAllowingStateLoss()
                    }
                }
            }
            5 -> {
                val fragment = target as GenreMoreDialog
                fragment.arguments?.getParcelable<Genre>(GenreMoreDialog.ARG_GENRE)
            }
            6 -> {
                val fragment = target as SongMoreDialog
                // A missing bundle and a missing key both give true.
                fragment.arguments?.getBoolean(SongMoreDialog.KEY_SHOW_ACTIONS, true) ?: true
            }
            7 -> {
                val fragment = target as FeedbackFragment
                ReasonListAdapter(fragment.style.reasons, fragment.style.reasonStyle)
            }
            8 -> {
                val helper = target as FrameworkSQLiteOpenHelper
                // A null name means an in-memory SQLite database, so it never takes the no-backup
                // path.
                val name = helper.name
                // Databases flagged for it live in the no-backup directory
                val openHelper: SQLiteOpenHelper = if (name != null && helper.useNoBackupDirectory) {
                    val file = File(helper.context.noBackupFilesDir, name)
                    // Both paths build an OpenHelper with a fresh empty DBRefHolder and the same
                    // callback and recovery flag; only the name differs, an absolute no-backup
                    // path versus the plain name.
                    FrameworkSQLiteOpenHelper.OpenHelper(
                        helper.context,
                        file.absolutePath,
                        FrameworkSQLiteOpenHelper.DBRefHolder(null),
                        helper.callback,
                        helper.allowDataLossOnRecovery
                    )
                } else {
                    FrameworkSQLiteOpenHelper.OpenHelper(
                        helper.context,
                        helper.name,
                        FrameworkSQLiteOpenHelper.DBRefHolder(null),
                        helper.callback,
                        helper.allowDataLossOnRecovery
                    )
                }
                // The write-ahead logging setting is copied onto the new helper before it is
                // returned.
                openHelper.setWriteAheadLoggingEnabled(helper.writeAheadLoggingEnabled)
                openHelper
            }
            9 -> {
                val checker = target as SessionProcessChecker
                checker.getProcessName()
            }
            10 -> {
                val binder = target as EffectBinder
                // The cast assumes the decoded service name yields an AudioManager.
                binder.service.getSystemService(StringDecoder.decode("", "")) as AudioManager
            }
            11 -> {
                val fragment = target as LyricsSearchFragment
                fragment.clipboardManager?.let { clipboardManager ->
                    if (clipboardManager.hasPrimaryClip() && (clipboardManager.primaryClip?.itemCount ?: 0) > 0) {
                        val text = clipboardManager.primaryClip?.getItemAt(0)?.text?.toString()
                        if (!TextUtils.isEmpty(text)) {
                            fragment.lyricsSource.onNext(text!!)
                        }
                    }
                }
                Unit
            }
            12 -> {
                val activity = target as BRActivity
                // Hides the loading view and dims the content to 40% opacity before the backup
                // state is refreshed.
                activity.binding.loadingView.visibility = View.GONE
                activity.binding.contentLayout.alpha = 0.4f
                activity.updateBackupState()
            }
            13 -> {
                val fragment = target as PlayListDetailFragment
                fragment.playlistId
            }
            14 -> {
                val fragment = target as GalleryFragment
                fragment.findViewById(2131362608)
            }
            // Kinds 15 to 19 each pass the target to a static method on its own class and return
            // that method's result.
            15 -> Ee_2.a(target as Ee_2)
            16 -> Id_2.a(target as Id_2)
            17 -> Sk.d(target as Sk)
            18 -> Xn.l(target as Xn)
            19 -> vf.e(target as vf)
            20 -> {
                val service = target as BackupForegroundService
                service.stopSilentPlayback()
            }
            21 -> {
                val sink = target as LocalRestoreSink
                // Prefers a directory under the external files dir; when that is null, a directory
                // under internal filesDir is used instead. Either way mkdirs is called and the
                // File is returned.
                sink.context.getExternalFilesDir(StringDecoder.decode("", ""))?.apply {
                    mkdirs()
                } ?: File(sink.context.filesDir, StringDecoder.decode("", "")).apply {
                    mkdirs()
                }
            }
            22 -> {
                val helper = target as H_2
                val workDatabase = helper.c
                // Passes a new x_2, built from 3, the database and the helper, to workDatabase.o,
                // then calls s_2.b with the helper's b, c and e; returns Unit.
                workDatabase.o(x_2(3, workDatabase, helper))
                s_2.b(helper.b, helper.c, helper.e)
                Unit
            }
            23 -> {
                val fragment = target as VinylFragment
                // A new PageScroller is built on every call over the pager with 400L; binding must
                // be non-null.
                PageScroller(
                    fragment.binding!!.pager,
                    400L
                )
            }
            else -> {
                val fragment = target as DeleteSongTrashDialog
                // Falls back to an empty string when the arguments or the subtext are missing.
                fragment.arguments?.getString(DeleteSongTrashDialog.ARG_SUBTEXT) ?: ""
            }
        }
    }

    companion object {
        /** Runs [action] now; a failed call to the player service is only logged. */
        @JvmStatic
        fun execute(action: app.functional.RemoteRunnable) {
            // Only RemoteException is caught; any other exception reaches the caller.
            try {
                action.run()
            } catch (e: android.os.RemoteException) {
                e.printStackTrace()
            }
        }
    }
}
