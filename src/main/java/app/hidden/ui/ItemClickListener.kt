/*
 * Handles row clicks for two different lists, chosen by type: 0 for song rows of
 * HiddenSongsAdapter, and any other value for playlist rows of AddToPlaylistDialog. holder and
 * data are cast per branch, so type must agree with what was passed or the cast throws. A song
 * click forwards to the adapter's onSongClick callback. A playlist click either opens the
 * create-playlist dialog for the CREATE_NEW entry or, for an existing playlist, builds a reactive
 * chain on that playlist and subscribes to it with the dialog as owner.
 */
package app.hidden.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.dispatch6.FunctionThunk
import app.vallavex.VallaVexHandler
import app.playlist.tasks.MultiTaskWrapper
import app.schedulers.AppSchedulers
import app.dispatch.HashTask
import app.typeface.SharedHelpers
import app.ui.dispatch.ActionHandler
import dev.android.player.framework.data.model.PlayList
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.AddToPlaylistDialog
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.CreatePlaylistDialog2
import errors.DefaultErrorHandler
import strings.StringDecoder

class ItemClickListener(
    val holder: RecyclerView.ViewHolder,
    val data: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val songHolder = holder as HiddenSongsAdapter.SongViewHolder
                val adapter = data as HiddenSongsAdapter
                val song = songHolder.song
                // A holder that has not been bound yet has no song, and its click is ignored.
                if (song != null) {
                    // bindingAdapterPosition is the row's position within this adapter, not within
                    // any ConcatAdapter that wraps it, and may be NO_POSITION while an update is
                    // pending.
                    adapter.onSongClick?.invoke(v, null, songHolder.bindingAdapterPosition, song)
                }
            }
            else -> {
                val playlistHolder = holder as AddToPlaylistDialog.PlaylistViewHolder
                val dialog = data as AddToPlaylistDialog
                val item = playlistHolder.playlist
                if (item != null) {
                    // The create-new entry is recognized by id, not by object identity.
                    if (item.id == PlayList.CREATE_NEW.id) {
                        dialog.dismiss()
                        val args = dialog.arguments
                        val serializable = args?.getSerializable(AddToPlaylistDialog.ARG_PAIR_KEY)
                        // The safe casts make a missing or non-Pair argument, and a context that
                        // is not an AppCompatActivity, arrive as null instead of throwing.
                        val pair = serializable as? Pair<*, *>
                        val activity = dialog.context as? AppCompatActivity
                        CreatePlaylistDialog2.show(
                            activity?.supportFragmentManager,
                            dialog.selectedPaths, pair
                        )
                        SharedHelpers.logEvent(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                    } else {
                        // The stream starts from the chosen playlist and is then chained with a
                        // wrapper holding both the playlist and the dialog.
                        var flow =
                            io.reactivex.rxjava3.internal.operators.flowable.m_2(FunctionThunk(item, 4))
                                .e(MultiTaskWrapper(3, item, dialog))
                        val mainFlow = HashTask.toSingleResult(
                            flow.k(AppSchedulers.mainThread()), "", ""
                        )
                        val disposable = mainFlow.g(
                            ActionHandler(7, item, dialog), DefaultErrorHandler.errorConsumer
                        )
                        // The subscription is handed to VallaVexHandler together with the dialog
                        // that started it.
                        VallaVexHandler.register(dialog, disposable)
                    }
                }
            }
        }
    }

}
