/*
 * Maps a click to one of eleven fixed actions chosen by actionCode and applies it to target, cast
 * to the one type that code expects. The codes are a separate numbering from ActionClickListener,
 * although both handle some of the same target types, and a mismatched pair throws
 * ClassCastException. Branches log events, write preferences, post to the event bus, start
 * activities or dismiss dialogs. Any code above 9 treats target as a DeleteSongPermanentDialog.
 */
package app.click

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.toast.ToastCompat
import app.album.more.SongDetailDialog
import app.deletesong.DeleteSongPermanentDialog
import album.SearchFragment
import app.flags.ActionDispatcher
import app.vallavex.EventBus
import app.nav.AppNavigator
import app.prefs.AppPreferences
import app.typeface.SharedHelpers
import text.TextConcat as StringParts
import app.theme.adapter.BackgroundColorAdapter.ColorViewHolder as RatingHolder
import library.folder.FolderHeaderView
import musicplayer.musicapp.playmusic.mp3player.business.timer.SleepTimerResetDialog
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogPlaybackSettingBinding
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.NetworkPreferenceDialog
import musicplayer.musicapp.playmusic.mp3player.ui.directory.HiddenFilesActivity
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsFragment
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.widget.PlayerOperateViewNew
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.CreatePlaylistDialog
import strings.StringDecoder

// Runs one of several click handlers, chosen by actionCode, on the given target.
class MiscClickListener(
    @JvmField val target: Any?,
    @JvmField val actionCode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val arg = target
        when (actionCode) {
            // This mirrors ActionClickListener code 0 but moves backward and passes the right
            // icon. The listener is still notified twice, with the same source, first.
            0 -> {
                val view = arg as PlayerOperateViewNew
                val listener = view.operateListener
                if (listener != null) {
                    val source = StringDecoder.decode("", "")
                    listener.onOperate(source)
                    listener.onAction(source)
                }
                view.onBackward(view.binding.progressBinding.rightIcon)
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            1 -> {
                val fragment = arg as SearchFragment
                fragment.selectCategory(4)
            }
            2 -> {
                val dialog = arg as SleepTimerResetDialog
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                // The dialog must still be attached to a context, or the non-null assertion
                // throws. The order is: log the event, show a toast of the string resource, post
                // ActionDispatcher(4) on the event bus, then dismiss.
                val context = dialog.context!!
                val s = dialog.getString(2131952327)
                ToastCompat.e(true, context, true, s).g()
                EventBus.post(ActionDispatcher(4))
                dialog.dismiss()
            }
            3 -> {
                val holder = arg as RatingHolder
                // adapterPosition is read at click time; a holder that is no longer bound reports
                // RecyclerView's NO_POSITION (-1).
                holder.outer.clickListener.invoke(StringDecoder.decode("", ""), holder.background, holder.adapterPosition)
            }
            4 -> {
                val dialog = arg as SongDetailDialog
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                val song = dialog.song
                // Opens the song only when the dialog holds one; it is dismissed in both cases.
                if (song != null) {
                    AppNavigator.openSong(dialog.context, song, false)
                }
                dialog.dismiss()
            }
            5 -> {
                val view = arg as FolderHeaderView
                val activity = view.context as Activity
                val it = Intent(activity, HiddenFilesActivity::class.java)
                // Starts HiddenFilesActivity with a decoded extra key set to the int 0, then logs
                // the click.
                it.putExtra(StringDecoder.decode("", ""), 0)
                activity.startActivity(it)
                SharedHelpers.logEvent(
                    StringParts.join("", "", StringDecoder.decode("", ""), "", ""),
                    StringDecoder.decode("", "")
                )
            }
            6 -> {
                val fragment = arg as LyricsFragment
                fragment.close()
            }
            7 -> {
                val dialog = arg as NetworkPreferenceDialog
                val v = dialog.eventLabel
                // The event is logged only when the dialog has a label. The checked state is saved
                // under a decoded key whatever the label. apply writes asynchronously, so the
                // dialog dismisses without waiting for the write.
                if (v != null) {
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), v)
                }
                val key = StringDecoder.decode("", "")
                val checked = dialog.checked
                val editor = AppPreferences.preferences.edit()
                editor.putBoolean(key, checked)
                editor.apply()
                dialog.dismiss()
            }
            8 -> {
                val dialog = arg as CreatePlaylistDialog
                dialog.dismiss()
            }
            9 -> {
                val dialog = arg as DialogPlaybackSettingBinding
                // Forwards the click to the first switch, so toggling happens exactly as a direct
                // tap on it would.
                dialog.firstSwitch.performClick()
            }
            else -> {
                // Catches every actionCode other than 0 to 9, so any such code expects this dialog
                // type.
                val dialog = arg as DeleteSongPermanentDialog
                dialog.dismiss()
            }
        }
    }
}
