/*
 * Holds state for resuming DorveLioPushWorker.showCustomNotification. resume stores the incoming
 * result, sets the sign bit of label, then calls that method and returns its value.
 */
package app.notifications

import android.content.Context
import dev.android.player.framework.data.model.Song
import musicplayer.musicapp.playmusic.mp3player.business.dorveLio.push.DorveLioPushWorker

class ShowCustomNotificationContinuation(
    private val worker: DorveLioPushWorker
) {
    var label: Int = 0
    var context: Context? = null
    var song: Song? = null
    var result: Any? = null
    var title: String? = null

    suspend fun resume(result: Any?): Any? {
        this.result = result
        // OR with Int.MIN_VALUE sets only the top bit, e.g. label 1 becomes -2147483647.
        this.label = this.label or Int.MIN_VALUE
        return worker.showCustomNotification()
    }
}
