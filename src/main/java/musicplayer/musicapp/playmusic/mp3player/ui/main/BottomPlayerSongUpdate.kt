/*
 * Refreshes the bottom player's pages after a song change. After a short delay it fills an empty
 * queue, then asks the player service for the next and previous song ids and matches them against
 * that queue. Last, it redraws the current page and its neighbours on the main thread. The class
 * is itself a suspend block over a coroutine scope, so it can be passed straight to launch; the
 * continuation argument is ignored.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.main

import android.os.RemoteException
import dev.android.player.framework.data.model.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import player2.PlayerServiceClient
import app.dispatch4.ObservableFactory

class BottomPlayerSongUpdate(
    private val view: BottomPlayerVew
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    constructor(view: BottomPlayerVew, continuation: kotlin.coroutines.Continuation<*>?) : this(view)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        delay(50L)
        if (view.queue.isNullOrEmpty()) {
            // blockingFirst holds this thread until the observable emits its first item.
            view.queue = (ObservableFactory.createObservable() as io.reactivex.rxjava3.core.Observable<*>).blockingFirst() as List<Song>?
        }
        // The player service reports song ids; -1 means no id is available
        val nextSongId = try {
            PlayerServiceClient.service?.nextSongId ?: -1L
        } catch (e: RemoteException) {
            -1L
        }
        // With no id, the neighbour page shows the current song; an id not in the queue gives
        // null.
        view.nextSong = when (nextSongId) {
            -1L -> view.currentSong
            else -> view.queue?.find { it.id == nextSongId }
        }
        val previousSongId = try {
            PlayerServiceClient.service?.previousSongId ?: -1L
        } catch (e: RemoteException) {
            -1L
        }
        view.previousSong = when (previousSongId) {
            -1L -> view.currentSong
            else -> view.queue?.find { it.id == previousSongId }
        }
        withContext(Dispatchers.Main) {
            // The guards skip index + 1 at Int.MAX_VALUE, where it would overflow, and skip index
            // - 1 on page 0, which has no previous page.
            if (view.currentPageIndex < Int.MAX_VALUE) BottomPlayerVew.adapterOf(view)
                .notifyItemChanged(view.currentPageIndex + 1)
            if (view.currentPageIndex > 0) BottomPlayerVew.adapterOf(view)
                .notifyItemChanged(view.currentPageIndex - 1)
            BottomPlayerVew.adapterOf(view).notifyItemChanged(view.currentPageIndex)
        }
    }
}
