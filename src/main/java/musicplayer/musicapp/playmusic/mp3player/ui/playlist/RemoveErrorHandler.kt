/*
 * On any failure of the removal stream, emits 3 on RemovePlaylistDialog.removeSignal.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist

object RemoveErrorHandler : db.f_2<Throwable> {
    override fun accept(value: Throwable) {
        RemovePlaylistDialog.removeSignal.onNext(3)
    }
}
