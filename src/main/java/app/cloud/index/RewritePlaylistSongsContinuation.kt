/*
 * Keeps resume state for CloudIndex.rewritePlaylistSongs, with fields for the playlist record,
 * song list, uuid and new name next to result and stateLabel. invokeSuspend stores the result,
 * sets the sign bit of stateLabel and calls rewritePlaylistSongs again, passing null for the
 * record and songs along with this object.
 */
package app.cloud.index

import dev.android.player.framework.data.model.CloudPlaylistRecord
import java.util.ArrayList

class RewritePlaylistSongsContinuation(private val cloudIndex: CloudIndex) {
    var playlistRecord: CloudPlaylistRecord? = null
    var songs: ArrayList<String>? = null
    var playlistUuid: String? = null
    var newName: String? = null

    var result: Any? = null
    var stateLabel: Int = 0

    fun invokeSuspend(result: Any?): Any? {
        this.result = result
        stateLabel = stateLabel or Integer.MIN_VALUE
        return cloudIndex.rewritePlaylistSongs(null, null, this)
    }
}
