/*
 * Handles a click with one of two actions chosen by kind, casting target and extra to the types
 * that action needs. For kind 0 it treats target as a DailyRecommendGuideDialog and extra as a
 * collection of Song. It marks the dialog skipped, logs an event and dismisses the dialog, then
 * offers the song paths to AddToPlaylistDialog and resets an AppPrefs counter. Every other kind
 * treats target as a BackupSelectorAdapter playlist row holder and extra as its adapter, and hands
 * the clicked playlist item to the adapter's onPlaylistChecked callback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch3

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import dorvelio.AppPrefs
import strings.StringDecoder
import app.typeface.SharedHelpers
import dev.android.player.framework.data.model.Song
import kotlin.Pair
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.AddToPlaylistDialog
import app.backup.adapter.BackupSelectorAdapter
import app.collections2.q_2

/**
 * target and extra are held as Any and cast on each click, so a kind paired with the wrong objects
 * compiles but throws ClassCastException when clicked.
 */
class ItemClickListener(
    val kind: Int,
    val target: Any,
    val extra: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // In the non-zero branch, a bindingAdapterPosition of -1 (RecyclerView.NO_POSITION, a
        // holder that is not bound) does nothing, and rows that are not a PlaylistItem are
        // ignored. The callback is cast to (Any) -> Unit and the item is force-unwrapped, so a
        // null item throws.
        when (kind) {

            0 -> {
                (target as DailyRecommendGuideDialog).also { dailyRecommendGuideDialog ->
                    dailyRecommendGuideDialog.skipped = true
                    SharedHelpers.logEvent(
                        StringDecoder.i("", ""),
                        StringDecoder.i("", "")
                    )
                    // When activity is null or not an AppCompatActivity, both the playlist dialog
                    // and the counter reset are skipped. The path list passes through q_2.h0, and
                    // the dialog is shown only if the result is not empty.
                    dailyRecommendGuideDialog.dismissSafely()
                    (dailyRecommendGuideDialog.activity as? AppCompatActivity)?.let { activity ->
                        q_2.h0((extra as Iterable<Song>).map { song ->
                            song.path
                        }).takeIf { list ->
                            list.isNotEmpty()
                        }?.let { list ->
                            AddToPlaylistDialog.showInFragmentManager(
                                activity.supportFragmentManager,
                                list,
                                Pair<String, String>(
                                    StringDecoder.i("", ""),
                                    StringDecoder.i("", "")
                                )
                            )
                        }
                        // Runs whenever the activity cast succeeds, even when the path list was
                        // empty and no dialog was shown.
                        AppPrefs.instance.saveCounter(0)
                    }
                }
            }
            else -> {
                (target as BackupSelectorAdapter.PlaylistViewHolder).also { holder ->
                    (extra as BackupSelectorAdapter<*, *, *, *>).also { backupSelectorAdapter ->
                        holder.bindingAdapterPosition.takeIf { adapterPosition ->
                            adapterPosition != -1
                        }?.let { adapterPosition ->
                            (backupSelectorAdapter.currentItems[adapterPosition] as? BackupSelectorAdapter.PlaylistItem)?.let { playlistItem ->
                                (backupSelectorAdapter.onPlaylistChecked as (Any) -> Unit).invoke(
                                    playlistItem.item!!
                                )
                            }
                        }
                    }
                }
            }
        }
    }

}
