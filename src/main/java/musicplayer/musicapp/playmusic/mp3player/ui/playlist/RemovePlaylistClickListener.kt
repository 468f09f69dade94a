/*
 * Confirm-button handler that signals a removal with 1, runs a SongListUpdateTask built from the
 * songs' paths, and routes the result to SongAddResultHandler or RemoveErrorHandler.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import android.view.View
import dev.android.player.framework.data.model.Song
import disposables.DisposableBinder
import rx.RxHelpers

class RemovePlaylistClickListener(
    val dialog: RemovePlaylistDialog,
    val playlistId: Long,
    val songs: ArrayList<Song>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        RemovePlaylistDialog.removeSignal.onNext(1)
        val activity = dialog.activity
        // Without an attached activity no task starts, but the dialog still dismisses.
        if (activity != null) {
            val task = SongListUpdateTask(
                playlistId,
                ArrayList(songs.map { it.path })
            )
            val source = io.reactivex.rxjava3.internal.operators.flowable.m_2(task)
            val disposable = RxHelpers.observeOnMain(source.k(mb.a_2.a()), "", "")
                .g(SongAddResultHandler<Any>(dialog, activity, songs), RemoveErrorHandler)
            // The subscription's disposal is tied to the dialog through DisposableBinder.
            DisposableBinder.bind(dialog, disposable)
        }
        dialog.dismissSafely()
    }
}
