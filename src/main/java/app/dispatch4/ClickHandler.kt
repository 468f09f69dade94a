/*
 * Acts as one View.OnClickListener that maps an integer kind to a click action on a target. The
 * actions include dismissing dialogs, showing a clear-queue dialog, toggling a rating, starting
 * activities, logging events and storing a preference flag. Each branch casts the target to its
 * own type, so the kind passed at construction must agree with the target, or the click throws
 * ClassCastException. Kinds above 12 all go to the vinyl branch.
 */
package app.dispatch4

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentManager
import com.inmobi.media.oi
import musicplayer.musicapp.playmusic.mp3player.ui.manager.ListManagerActivity
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.NowPlayingThemeActivity
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.BackupRestoreLauncher
import strings.StringDecoder
import app.prefs.AppPreferences
import app.nav.AppNavigator
import app.dialogs.MessageDialog
import app.dispatch6.ActionDialog
import app.feedback.FeedbackSuccessDialog
import app.rate.RateDialogFragment
import app.typeface.SharedHelpers
import app.callbacks.ViewCallback
import dev.android.player.app.business.dialog.DialogManager
import dialog.EditExistDialog
import ui.library.artist.ArtistHeaderView
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.ClipContentDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.InvalidRestoreFileDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.RestorePlaylistPickerDialog
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.SpecialPlaylistHeaderView
import app.nowplaying.NowPlayingFullFragment
import app.nowplaying.VinylFragment

/**
 * Click listener that runs one of several handlers on [target], chosen by [kind].
 */
class ClickHandler(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
   0 -> with(target as QueueFragment) {
            // The dialog is shown through the child fragment manager, so it belongs to this
            // fragment and not to the activity.
            if (adapter.itemCount>=0) {
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                val manager: FragmentManager = getChildFragmentManager()
                DialogManager.showDialog(
                    manager,  ClearQueueDialog())
            }
        }
   // Kinds 1 to 4 only dismiss their dialog, each through its own dismissSafely.
   1 -> with(target as MessageDialog) {
            dismissSafely()}
   2 -> with(target as ActionDialog) {
            dismissSafely()}
   3 -> with(target as FeedbackSuccessDialog) {
            dismissSafely()}
   4 -> with(target as EditExistDialog) {
            dismissSafely()}
   5 -> with(target as RateDialogFragment) {
            // The rating toggles: 4 becomes 3 and any other value becomes 4. For example, a rating
            // of 2 becomes 4.
            if(rating==4) setRating(3 as  Int) else setRating(4 as  Int)
           }
   6 -> with(target as ArtistHeaderView) {
            // Opens ListManagerActivity with an int extra of 2 under the decoded key; the event is
            // logged after the launch.
            val intent =  Intent(context, ListManagerActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""),  2)
            context.startActivity(intent)
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
   7 -> with(target as ClipContentDialog) {
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            dismissSafely()
            }
   8 -> with(target as InvalidRestoreFileDialog) {
            // The cancel callback runs before the dismiss, so the owner hears of the cancel while
            // the dialog is still shown; a null callback is skipped.
            this@with.onCancelCallback?.invoke()
            this@with.dismissSafely()
            }
   9 -> with(target as RestorePlaylistPickerDialog) {
            // The flag is set before any other step, so it is already true by the time the restore
            // starts and the dialog is dismissed.
            resultDelivered = true
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            // Backup or restore starts only when a callback is set. Its fields supply the
            // activity, both tracker infos, the options and whether to back up before restoring.
            playlistCallback?.let {
                BackupRestoreLauncher.startBackupOrRestore(it.activity,it.trackerInfo, it.otherTrackerInfo,  it.options, it.isBackupBeforeRestore)
            }
            dismissSafely()
            }
    10 ->  (target as SpecialPlaylistHeaderView).refresh(false)
    11 ->  oi.e(target as ViewCallback, view)
    12 ->  with(target as NowPlayingFullFragment) {
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            // binding!! throws NullPointerException if the view binding is already gone, for
            // example after the view is destroyed.
            val operateView = binding!!.operateView
            StringDecoder.decode("", "")
            operateView.visibility = View.GONE
            val key = StringDecoder.decode("", "")
            // The flag is saved as false with apply, which writes asynchronously and does not
            // block the click.
            val editor = AppPreferences.prefs.edit()
            editor.putBoolean(key, false)
            editor.apply()
            // getContext is null once the fragment is detached, and then the theme activity is not
            // started.
            val context = getContext()
            context?.startActivity(
                Intent(
                    context,
                    NowPlayingThemeActivity::class.java
                )
            )}
    else ->  with(target as VinylFragment) {
            // Only when a song is current does this log the event and open the artist detail for
            // that song's artist id.
            if(currentSong!=null) {
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                val activity = getActivity()
                AppNavigator.openArtistDetail(activity, currentSong!!.artistId)
            }
        }
        }
    }
}
