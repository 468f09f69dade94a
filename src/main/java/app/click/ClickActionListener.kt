/*
 * Routes clicks from many screens through one View.OnClickListener class: the integer selector
 * chosen at construction decides which type the stored target is cast to and which single action
 * runs on each click. Branches finish or launch activities, show or dismiss dialogs, log analytics
 * events, or forward to a helper. Apart from flags written onto the targets themselves, such as
 * resumed, hasExited and handled, no state is kept between clicks. Selectors outside 0 to 21 fall
 * to the last branch, and a target of the wrong type fails at its cast.
 */
package app.click

import analytics.EventTracker as EventLogger
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.inmobi.media.Z3_2
import com.inmobi.media.oi
import app.deletesong.DeleteSongMixedDialog
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.business.service.equalizer.EqualizerActivityV2
import dev.android.player.framework.utils.statics.PlayerActionStatics
import app.ui.FocusLoseResumeDialog
import executor.BackgroundExecutor
import app.hidden.ui.FileExplorerAdapter
import app.ui.dispatch.DispatchHolder
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogHideSongsBinding
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRExecutingActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRResultActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.BrExitConfirmDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.NetworkPreferenceDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.RestoreSelectedTipsDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.PreviousBackupFilesView
import musicplayer.musicapp.playmusic.mp3player.ui.faq.FAQActivity
import musicplayer.musicapp.playmusic.mp3player.ui.feedback.FeedbackActivity
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsFragment
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsMoreDialog
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.PlayerActivity
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.widget.PlayerOperateViewNew
import musicplayer.musicapp.playmusic.mp3player.view.MyFavouriteComponentView
import app.valralix.PickPicContainerFragment
import app.dispatch4.QueueFragment
import app.rate.RateDialogFragment
import album.SearchFragment
import app.hidden.ui.SongListFragment
import strings.StringDecoder
import app.dispatch10.TaggedTask
import text.TextConcat as DecodedStrings
import app.themeselect.ThemeSelectFragment

/** Click listener shared by several screens; [actionId] selects what runs against [target]. */
class ClickActionListener(
    val target: Any,
    val actionId: Int
) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        // The clicked view is only read by branches that need its context or pass it on; the
        // others ignore it.
        when (actionId) {
            0 -> {
                val operateView = target as PlayerOperateViewNew
                operateView.setRepeatMode(view)
            }
            1 -> {
                val fragment = target as QueueFragment
                // The host activity serves as the intent context; with CLEAR_TOP, an existing
                // player screen is brought forward and the activities above it are closed instead
                // of another copy being stacked.
                val intent = Intent(fragment.hostActivity, PlayerActivity::class.java)
                // FLAG_ACTIVITY_CLEAR_TOP
                intent.addFlags(67108864)
                fragment.startActivity(intent)
            }
            2 -> {
                val dialog = target as FocusLoseResumeDialog
                // The flag is written before the event and the dismissal, so it is already set
                // when dismiss(true) runs.
                dialog.resumed = true
                EventLogger.log(
                    DecodedStrings.join("", "", StringDecoder.decode("", ""), "", ""),
                    StringDecoder.decode("", "")
                )
                dialog.dismiss(true)
            }
            3 -> {
                val fragment = target as SearchFragment
                fragment.startSearchActivity(2)
            }
            4 -> {
                val fragment = target as ThemeSelectFragment
                val hostActivity = fragment.hostActivity
                // Nothing happens when the fragment has no host activity, for example once it is
                // detached.
                if (hostActivity != null) {
                    hostActivity.finish()
                }
            }
            5 -> {
                val holder = target as DispatchHolder
                val dispatch = holder.dispatch
                // The dispatch is optional; when present, it receives the clicked view's context
                // rather than one held by the holder.
                if (dispatch != null) {
                    val context = view.context
                    dispatch.invoke(context)
                }
            }
            6 -> {
                val holder = target as MyFavouriteComponentView.FavouriteAdapter.FavouriteViewHolder
                val adapter = holder.adapter
                // The adapter work is handed to the background executor with tag 0, so the logging
                // below can run before it finishes rather than after it.
                BackgroundExecutor.execute(TaggedTask(0, adapter, holder))
                PlayerActionStatics.logAction(StringDecoder.decode("", ""))
                EventLogger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            7 -> {
                val filesView = target as PreviousBackupFilesView
                filesView.toggleExpanded()
            }
            8 -> {
                val holder = target as FileExplorerAdapter.FileViewHolder
                val context = view.context
                val explorer = holder.explorer
                // The explorer may be null, in which case null audio is passed to start.
                SongListFragment.start(context, explorer?.audio)
            }
            9 -> {
                val binding = target as DialogHideSongsBinding
                // Clicking this row forwards to the second option's radio button, so that button's
                // own click handling runs as if it had been tapped.
                binding.optionTwoRadio.performClick()
            }
            10 -> {
                val dialog = target as RateDialogFragment
                // Toggles between 5 and 4: a rating of 5 drops to 4, and any other value,
                // including 4 or 0, jumps to 5.
                if (dialog.value == 5) {
                    dialog.applyValue(4)
                } else {
                    dialog.applyValue(5)
                }
            }
            11 -> {
                val fragment = target as PickPicContainerFragment
                val hostActivity = fragment.hostActivity
                if (hostActivity != null) {
                    hostActivity.finish()
                }
            }
            12 -> {
                val activity = target as FAQActivity
                EventLogger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                // A failed launch is caught and printed, so the FAQ screen stays open; the event
                // is logged before the attempt either way.
                try {
                    activity.startActivity(Intent(activity, FeedbackActivity::class.java))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            13 -> {
                val activity = target as EqualizerActivityV2
                activity.showPresetPopup()
            }
            14 -> {
                val fragment = target as LyricsFragment
                EventLogger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                val fragmentManager = fragment.childFragmentManager
                val lyricsMoreDialog = LyricsMoreDialog()
                // An empty Bundle is attached so that the dialog's arguments are non-null when it
                // is shown.
                lyricsMoreDialog.setArguments(Bundle(0))
                DialogManager.show(fragmentManager, lyricsMoreDialog)
            }
            15 -> {
                (target as BRActivity).finish()
            }
            16 -> {
                (target as BRResultActivity).finish()
            }
            17 -> {
                val dialog = target as BrExitConfirmDialog
                // The exit flag is recorded even when there is no presenter, and the dialog is
                // dismissed in both cases.
                dialog.hasExited = true
                val presenter = dialog.presenter
                if (presenter != null) {
                    // The presenter's target must be the executing backup activity, which handles
                    // the exit reason before it is finished.
                    val activity = presenter.target as BRExecutingActivity
                    val reason = StringDecoder.decode("", "")
                    activity.handleExit(reason)
                    activity.finish()
                }
                dialog.dismissSafely()
            }
            18 -> {
                val dialog = target as NetworkPreferenceDialog
                // Only react to the first click
                if (!dialog.handled) {
                    // Because the flag is set before confirm(), a second tap arriving during
                    // confirmation is ignored as well.
                    dialog.handled = true
                    dialog.confirm()
                }
            }
            19 -> {
                val dialog = target as RestoreSelectedTipsDialog
                // The restore tips dialog reports its result through its own method; this listener
                // adds no logging or dismissal.
                dialog.notifyResult()
            }
            20 -> {
                // Branches 20 and 21 pass the cast target and the clicked view to a static helper.
                Z3_2.a(target as Z3_2, view)
            }
            21 -> {
                oi.g(target as (View) -> Unit, view)
            }
            else -> {
                // Every selector not matched above dismisses the delete dialog.
                val dialog = target as DeleteSongMixedDialog
                dialog.dismissSafely()
            }
        }
    }
}
