/*
 * Routes one shared click handler to fifteen or more UI actions, picked by the integer actionId
 * given at construction, with target cast to the type that branch expects. One instance serves a
 * single action, so each view or dialog gets its own listener with its own id. Most branches work
 * on their target, such as dismissing a dialog, starting an activity or showing a sort dialog, and
 * many also log an analytics event through SharedHelpers.
 */
package app.dispatch4

import android.content.Context
import android.content.Intent
import android.view.View
import strings.StringDecoder
import app.dispatch10.SongsHeaderView
import app.nav.AppNavigator
import app.sort.dialog.SortDialogFragment
import app.sort.dialog.SortOptionSource
import app.typeface.SharedHelpers
import app.settings.PlaybackSettingDialog
import app.nowplaying.NowPlayingFragmentV2
import app.deletesong.DeleteSongTrashDialog
import dev.android.player.business.service.equalizer.EqualizerActivityV2
import musicplayer.musicapp.playmusic.mp3player.business.timer.TimerStatusDialog
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogPlaybackSettingBinding
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.RestoreDeleteConfirmDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.UseCellularTipDialog
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsSearchFragment
import musicplayer.musicapp.playmusic.mp3player.ui.main.BottomPlayerVew
import musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade.UpgradeDialog
import musicplayer.musicapp.playmusic.mp3player.ui.manager.ListManagerActivity
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlaylistHeaderView2
import musicplayer.musicapp.playmusic.mp3player.ui.scan.ScanFolderActivity
import musicplayer.musicapp.playmusic.mp3player.ui.scan.SongScanActivity
import musicplayer.musicapp.playmusic.mp3player.widget.PlayerOperateView
import ui.library.artist.ArtistsFragment
import ui.library.artist.SortFunctionAdapter

/**
 * Shared click listener; [actionId] selects which action runs on [target].
 */
class ClickActionListener(
    val target: Any,
    val actionId: Int
) : View.OnClickListener {
    /**
     * Each branch casts target with as, so a target of the wrong type for its id throws
     * ClassCastException at click time. The id is never range-checked.
     */
    override fun onClick(v: View?) {
        if (actionId == 0) {
            // The confirm callback is optional and gets false. It runs before the dismiss, so it
            // still sees the dialog while it is open.
            val dialog = target as ClearQueueDialog2
            dialog.onConfirm?.invoke(false)
            dialog.dismissSafely()
        } else if (actionId == 1) {
            val activity = target as SongScanActivity
            // Opens the folder picker through the activity's own result launcher, which delivers
            // the result back to SongScanActivity, then logs the tap.
            activity.folderPickerLauncher.launch(Intent(activity, ScanFolderActivity::class.java))
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else if (actionId == 2) {
            val dialog = target as TimerStatusDialog
            val companion = TimerStatusDialog.Companion
            val firstAction = StringDecoder.decode("", "")
            val clickText: String
            val clickKey: String
            // isTimerSet only decides which pair goes to decode for the event value. The event is
            // logged before the dismiss either way.
            if (dialog.isTimerSet) {
                clickText = ""
                clickKey = ""
            } else {
                clickText = ""
                clickKey = ""
            }
            SharedHelpers.logEvent(firstAction, StringDecoder.decode(clickText, clickKey))
            dialog.dismissSafely()
        } else if (actionId == 3) {
            (target as SongsHeaderView).refreshSource(false)
        } else if (actionId == 4) {
            val playerView = target as PlayerOperateView
            // The guide steps run only when a listener is set. The same decoded value goes to
            // markPending and then to showGuide, in that order.
            playerView.listener?.also {
                val guide = StringDecoder.decode("", "")
                it.markPending(guide)
                it.showGuide(guide)
            }
            // Skipping forward happens whether or not a listener exists. It is passed the forward
            // control view from the binding.
            playerView.onForward(playerView.binding.controls.forwardView)
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else if (actionId == 5) {
            // Any Context works here, for example an Activity or a view's context.
            val context = target as Context
            context.startActivity(Intent(context, EqualizerActivityV2::class.java))
        } else if (actionId == 6) {
            val fragment = target as ArtistsFragment
            val childFragmentManager = fragment.childFragmentManager
            val sortStatus = fragment.sortStatus
            val optionSource = SortOptionSource()
            val adapter = SortFunctionAdapter(fragment)
            // Using the fragment's childFragmentManager ties the sort dialog to the fragment's
            // lifecycle. The current sortStatus sets its initial selection.
            SortDialogFragment.Companion.show(childFragmentManager, sortStatus, optionSource, adapter)
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else if (actionId == 7) {
            val fragment = target as LyricsSearchFragment
            val companion = LyricsSearchFragment.Companion
            fragment.closeParentDialog()
        } else if (actionId == 8) {
            val dialog = target as RestoreDeleteConfirmDialog
            val companion = RestoreDeleteConfirmDialog.Companion
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            dialog.dismissSafely()
        } else if (actionId == 9) {
            val dialog = target as UseCellularTipDialog
            // The handled flag makes repeated clicks dismiss only once, and it is set before
            // dismissing.
            if (!dialog.handled) {
                dialog.handled = true
                dialog.dismissSafely()
            }
        } else if (actionId == 10) {
            (target as BottomPlayerVew).playerHelper?.also {
                // Runs the helper only when BottomPlayerVew has one. The event at the next step is
                // logged in both cases.
                it.run()
            }
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else if (actionId != 11) {
            // From here the ids are matched by negation. 11 reaches the final else branch and 12
            // is handled here.
            if (actionId == 12) {
                val header = target as PlaylistHeaderView2
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                val intent = Intent(header.context, ListManagerActivity::class.java).apply {
                    // The playlist goes in as a nullable Parcelable next to an int extra of 0, and
                    // the activity is started from the header's context.
                    putExtra(StringDecoder.decode("", ""), header.playList as android.os.Parcelable?)
                    putExtra(StringDecoder.decode("", ""), 0)
                }
                header.context.startActivity(intent)
            } else if (actionId != 13) {
                // Any id other than 0 to 14, such as 20 or -1, lands in the DeleteSongTrashDialog
                // branch below, not only one id.
                if (actionId != 14) {
                    val dialog = target as DeleteSongTrashDialog
                    val companion = DeleteSongTrashDialog.Companion
                    dialog.dismissSafely()
                } else {
                    val fragment = target as NowPlayingFragmentV2
                    val flag = NowPlayingFragmentV2.DEFAULT_FLAG
                    // Nothing happens when no song is current. requireActivity throws if the
                    // fragment is no longer attached.
                    fragment.currentSong?.also { song ->
                        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        val activity = fragment.requireActivity()
                        AppNavigator.openSongDetail(activity, song.albumId)
                    }
                }
            } else {
                val binding = target as DialogPlaybackSettingBinding
                val defaultValue = PlaybackSettingDialog.DEFAULT_VALUE
                // performClick goes through the switch's own click handling, so its listeners fire
                // as they would on a real tap.
                binding.thirdSwitch.performClick()
            }
        } else {
            // Reached only for actionId 11.
            val dialog = target as UpgradeDialog
            val companion = UpgradeDialog.Companion
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            dialog.dismissSafely()
        }
    }

}
