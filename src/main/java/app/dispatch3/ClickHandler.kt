/*
 * Handles clicks for several screens through one listener, choosing the action by `kind` and
 * casting `owner` and `payload` to the types that action needs. Kind 0 confirms the daily guide
 * dialog, logs an event, sets a playlist, and starts playback of the song list when it has songs.
 * Kind 1 passes the checked song of a backup adapter row to its callback. Kind 2 opens the list
 * manager screen with the folders' sort status. Any other kind opens the upgrade screen and
 * dismisses a snackbar.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch3

import analytics.EventTracker as EventLogger
import android.content.Context
import android.content.Intent
import android.view.View
import app.backup.adapter.BackupSelectorAdapter
import app.helpers.TaggedCallback
import com.google.android.material.snackbar.Snackbar
import app.coroutines.CoroutineLauncher
import dorvelio.AppPrefs
import dev.android.player.framework.utils.statics.PlayerActionStatics
import library.folder.FolderHeaderView
import library.folder.FoldersFragment
import app.lifecycle.LifecycleScopes
import musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade.UpgradeNotificationActivity
import musicplayer.musicapp.playmusic.mp3player.ui.manager.ListManagerActivity
import strings.StringDecoder

/**
 * If `owner` or `payload` does not match the types the branch for `kind` casts to, `onClick`
 * throws ClassCastException.
 */
class ClickHandler(
    val kind: Int,
    val owner: Any,
    val payload: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val b = owner as DailyRecommendGuideDialog
                // Setting this makes the dialog's `onDestroyView` skip counting a dismissal and
                // skip the not-confirmed event.
                b.confirmed = true
                EventLogger.logEvent(
                    TaggedCallback.combineStrings("", "", StringDecoder.decode("", ""), "", ""),
                    b.getGreeting() + StringDecoder.decode("", "")
                )
                PlayerActionStatics.setPlaylist(StringDecoder.decode("", ""))
                val c = payload as List<*>
                // An empty list starts no playback, but the counter below is still reset to 0.
                if (!c.isEmpty()) {
                    CoroutineLauncher.launch(
                        LifecycleScopes.scopeOf(b.viewLifecycleOwner),
                        null,
                        null,
                        PlayDailyRecommendJob(b, c, null),
                        3
                    )
                }
                AppPrefs.saveCounter(0)
            }
            1 -> {
                val b = owner as BackupSelectorAdapter.SongViewHolder
                val c = payload as BackupSelectorAdapter<*, *, *, *>
                val pos = b.bindingAdapterPosition
                // -1 is RecyclerView.NO_POSITION, returned when the holder is not bound to an
                // adapter position.
                if (pos != -1) {
                    // The safe cast skips rows that are not `SongItem`, so the callback only ever
                    // receives song items.
                    val item = c.currentItems[pos] as? BackupSelectorAdapter.SongItem
                    if (item != null) {
                        (c.onSongChecked as (Any) -> Unit).invoke(item.item as Any)
                    }
                }
            }
            2 -> {
                val b = owner as FolderHeaderView
                val c = payload as FoldersFragment
                val intent = Intent(b.context, ListManagerActivity::class.java)
                intent.putExtra(StringDecoder.decode("", ""), 3)
                intent.putExtra(StringDecoder.decode("", ""), c.sortStatus)
                c.startActivity(intent)
                EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            else -> {
                val b = owner as Context
                val c = payload as Snackbar
                b.startActivity(Intent(b, UpgradeNotificationActivity::class.java).addFlags(268435456))
                // The snackbar is dismissed only after the activity start call returns.
                c.dismiss()
            }
        }
    }
}
