/*
 * Fills a four-argument function type by ignoring the engine, playlist and index, then posting the
 * throwable with the activity to the UI thread in a DispatchRunnable.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui

import androidx.appcompat.app.player.core.inner.PlayerEngine as a_2

import task.DispatchRunnable

class RecycleBinErrorHandler(val activity: RecycleBinActivity) :
    (a_2, Any?, Long, Throwable) -> Unit {
    override fun invoke(
        engine: a_2,
        playlist: Any?,
        startIndex: Long,
        error: Throwable
    ) {
        // Handle the error on the main thread
        activity.runOnUiThread(DispatchRunnable(3, activity, error))
    }
}
