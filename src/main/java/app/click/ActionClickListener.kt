/*
 * Turns a click into one of seventeen fixed actions chosen by actionCode, each run on the object
 * held in target. Each branch casts target to the one type it expects, so the code and the target
 * must be paired correctly when the listener is built. A mismatch throws ClassCastException on
 * click. The branches share no state with each other; most of them work through the target's own
 * fields and methods, log an analytics event and then dismiss or navigate. Any code outside 0 to
 * 16 falls through to treating target as a plain click callback.
 */
package app.click

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.album.more.SongDetailDialog
import app.bundle.BundleFactory
import app.coroutines.CoroutineLauncher as Launcher
import app.feedback.RateListener
import album.SearchFragment
import app.ui.FocusLoseResumeDialog
import app.lifecycle.LifecycleScopes
import app.rate.RateDialogFragment
import app.rate.RateThankDialog
import app.typeface.SharedHelpers
import text.TextConcat as StringParts
import app.ui.helpers.CallbackDispatcher
import com.inmobi.media.oi
import dev.android.player.app.business.dialog.DialogManager
import images.UiActionRunnable
import library.folder.FolderHeaderView
import musicplayer.musicapp.playmusic.mp3player.business.backup.BackupRunner
import musicplayer.musicapp.playmusic.mp3player.business.timer.SleepTimerResetDialog
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogHideSongsBinding
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRExecutingActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.RestoreSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.BrExitConfirmDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.NetworkPreferenceDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.RestoreSelectedTipsDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.RestoreTipsJob
import musicplayer.musicapp.playmusic.mp3player.ui.backup.fragment.RestoreDeletingFragment
import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.PreviousBackupFilesView
import musicplayer.musicapp.playmusic.mp3player.ui.detail.DetailContainerActivity
import musicplayer.musicapp.playmusic.mp3player.ui.edit.EditArtistFragment
import musicplayer.musicapp.playmusic.mp3player.ui.faq.FAQActivity
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsFragment
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsResetDialog
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.widget.PlayerOperateViewNew
import app.cover2.ChangeCoverLauncher
import strings.StringDecoder

// Runs one of several click handlers, chosen by actionCode, on the given target.
class ActionClickListener(
    @JvmField val target: Any?,
    @JvmField val actionCode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val arg = target
        when (actionCode) {
            // Notifies the operate listener before moving the player, calling onOperate and then
            // onAction with the same decoded source. After that it forwards using the left icon
            // from the progress binding and logs the click. With no listener set, it still
            // forwards and logs.
            0 -> {
                val view = arg as PlayerOperateViewNew
                val listener = view.operateListener
                if (listener != null) {
                    val source = StringDecoder.decode("", "")
                    listener.onOperate(source)
                    listener.onAction(source)
                }
                view.onForward(view.binding.progressBinding.leftIcon)
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            1 -> {
                val dialog = arg as FocusLoseResumeDialog
                // Sets resumed before dismissing, so the flag is already true by the time
                // dismiss(false) runs.
                dialog.resumed = true
                SharedHelpers.logEvent(
                    StringParts.join("", "", StringDecoder.decode("", ""), "", ""),
                    StringDecoder.decode("", "")
                )
                dialog.dismiss(false)
            }
            2 -> {
                val fragment = arg as SearchFragment
                // Category index 3 is fixed for this code; MiscClickListener code 1 selects index
                // 4 on the same fragment type.
                fragment.selectCategory(3)
            }
            3 -> {
                val dialog = arg as SleepTimerResetDialog
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                dialog.dismiss()
            }
            4 -> {
                val dialog = arg as SongDetailDialog
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                dialog.dismiss()
            }
            5 -> {
                val view = arg as PreviousBackupFilesView
                // The restore callback runs only when the adapter has a selected file and a
                // listener is set; otherwise the click does nothing.
                val data = view.adapter.selectedFile
                if (data != null) {
                    view.onRestoreClickListener?.invoke(data)
                }
            }
            6 -> {
                val binding = arg as DialogHideSongsBinding
                // Forwards the click to the first radio option, so a tap on this area behaves
                // exactly like a tap on that radio button.
                binding.optionOneRadio.performClick()
            }
            7 -> {
                val dialog = arg as RateDialogFragment
                // The store page opens only for a 5-star rating. Its URL is a decoded prefix
                // followed by this app's own package name. The first attempt limits the intent to
                // a decoded package. If that throws, the same action and URI are retried with no
                // package and with FLAG_ACTIVITY_NEW_TASK. A second failure is only printed.
                if (dialog.rating == 5) {
                    val ctx = dialog.requireContext()
                    val packageName = StringDecoder.decode("", "")
                    val url = StringDecoder.decode("", "") + ctx.packageName
                    try {
                        val intent = Intent(StringDecoder.decode("", ""), Uri.parse(url))
                        intent.setPackage(packageName)
                        ctx.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        try {
                            val intent = Intent(StringDecoder.decode("", ""), Uri.parse(url))
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            ctx.startActivity(intent)
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                        }
                    }
                }
                // Dismisses for every rating, whether or not the store could be opened.
                dialog.dismiss()
                val listener = dialog.listener
                if (listener != null) {
                    val rating = dialog.rating
                    val ctx = listener.context
                    // Only a 5-star rating stores ratedKey as true. commit writes it synchronously
                    // before the code goes on.
                    if (rating == 5) {
                        val prefs = listener.prefs.value
                        val editor = prefs.preferences.edit()
                        editor.putBoolean(prefs.ratedKey, true)
                        editor.commit()
                    }
                    // The follow-up needs an activity found from the listener's context; without
                    // one, only the event logging below runs. For example, rating 3 skips the
                    // store intent and the preference write, opens FAQActivity, and then logs with
                    // "3" appended. Rating 5 shows RateThankDialog instead, with a one-entry
                    // boolean argument set to true. Exceptions from either path are caught and
                    // printed.
                    val baseActivity = RateListener.findActivity(ctx)
                    if (baseActivity != null) {
                        try {
                            if (rating < 5) {
                                FAQActivity.start(ctx)
                                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            } else {
                                val rateThankDialog = RateThankDialog()
                                rateThankDialog.setArguments(BundleFactory.create(Pair(StringDecoder.decode("", ""), true)))
                                DialogManager.showInActivity(baseActivity, rateThankDialog)
                            }
                        } catch (e3: Exception) {
                            e3.printStackTrace()
                        }
                    }
                    // The event name and label prefix depend on fromUser, and the rating number is
                    // appended to the label in both cases.
                    if (listener.fromUser) {
                        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "") + rating)
                    } else {
                        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "") + rating)
                    }
                }
            }
            8 -> {
                val fragment = arg as EditArtistFragment
                val artist = fragment.artist
                // Nothing happens without an artist. The fragment's activity is passed as is, and
                // the result comes back through CallbackDispatcher with code 6 on this fragment.
                if (artist != null) {
                    val act = fragment.activity
                    ChangeCoverLauncher(act).launch(artist, CallbackDispatcher(fragment, 6))
                }
            }
            9 -> {
                val fragment = arg as com.google.android.material.datepicker.r_2
                fragment.R0.isEnabled = fragment.H0().D0()
                fragment.P0.toggle()
                val flag = fragment.E0
                // This is a toggle between 1 and 0: a value of 1 becomes 0, and any other value, 0
                // included, becomes 1. It runs after the toggle() call and before the two calls
                // that follow.
                fragment.E0 = if (flag != 1) 1 else 0
                fragment.L0(fragment.P0)
                fragment.K0()
            }
            10 -> {
                val detail = arg as FolderHeaderView
                // The header's context must be an Activity; a wrapped or application context fails
                // this cast.
                val activity = detail.context as Activity
                SharedHelpers.logMessage(StringDecoder.decode("", ""))
                DetailContainerActivity.start(activity, 6, null)
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            11 -> {
                val fragment = arg as LyricsFragment
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                val fm = fragment.childFragmentManager
                val dialog = LyricsResetDialog()
                DialogManager.showDialog(fm, dialog)
            }
            12 -> {
                val activity = arg as RestoreSelectorActivity
                val layoutBottom = activity.binding.layoutBottom
                // Collapses the bottom layout only if it is expanded. It then hides the settings
                // layout (8 is View.GONE), shows the file-selection layout (0 is View.VISIBLE) and
                // refreshes the selection.
                if (layoutBottom.expanded) {
                    layoutBottom.collapse()
                }
                val o = activity.binding.layoutSettings
                o.setVisibility(8)
                val layoutSelectFiles = activity.binding.layoutSelectFiles
                layoutSelectFiles.setVisibility(0)

                activity.updateSelection()

                // Posting queues the runnable on the view's message queue, so it runs after this
                // click handler and the visibility changes above have returned.
                activity.binding.layoutSelectFiles.post(UiActionRunnable(activity, 6))
            }
            13 -> {
                val dialog = arg as BrExitConfirmDialog
                // Marks the dialog confirmed before any shutdown work, and the dialog is dismissed
                // whether or not a callback exists. With a callback, the owner must be a
                // BRExecutingActivity. The steps then run in this order: update the status text,
                // set interrupted, cancel the current task, report the two counts and finish the
                // activity.
                dialog.confirmed = true
                val param = dialog.callback
                if (param != null) {
                    val activity = param.owner as BRExecutingActivity
                    val v = StringDecoder.decode("", "")
                    activity.updateStatus(v)
                    activity.interrupted = true
                    BackupRunner.cancel(activity.currentTask())
                    val pair = activity.counts()
                    val (arr1, arr2) = pair
                    activity.reportCounts(arr1, arr2)
                    activity.finish()
                }
                dialog.dismiss()
            }
            14 -> {
                val dialog = arg as NetworkPreferenceDialog
                dialog.dismiss()
            }
            15 -> {
                val dialog = arg as RestoreSelectedTipsDialog
                val selectedFile = dialog.backupFile
                if (selectedFile != null) {
                    val isGlobal = selectedFile.isGlobalRestoreFile()
                    val isPlaylist = selectedFile.isPlaylistRestoreFile()
                    // Plain backup files start restoring at once. Global or playlist restore files
                    // go through RestoreTipsJob, launched in the scope of the dialog's view
                    // lifecycle owner. Without a backup file the click does nothing.
                    if (!isGlobal && !isPlaylist) {
                        dialog.startRestore()
                    } else {
                        Launcher.launch(
                            LifecycleScopes.scopeOf(dialog.viewLifecycleOwner),
                            null,
                            null,
                            RestoreTipsJob(selectedFile, dialog, null),
                            3
                        )
                    }
                }
            }
            16 -> {
                val fragment = arg as RestoreDeletingFragment
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                // The binding must still exist; a click after the view is destroyed throws here.
                // The loading frame is shown before the view model's deleting flag is set to true.
                val binding = fragment.binding!!
                val loadingLayout = binding.loadingFrame
                loadingLayout.setVisibility(0)
                val viewModel = fragment.viewModel
                viewModel.deleteState.deleting.set(true)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val callback = arg as (View?) -> Unit
                oi.h(callback, view)
            }
        }
    }
}
