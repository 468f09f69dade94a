/*
 * Runs on the IO dispatcher. It logs the playlist id and the Uri to the file logger and passes the
 * Uri string to PlaylistRepository.setPlaylistName for that id. It then logs the outcome and
 * returns it.
 */
package app.cover2

import android.app.Activity
import android.net.Uri
import app.AppContextHolder
import app.helpers.TaggedCallback
import app.library.db.PlaylistRepository
import app.prefs.FileLogger
import strings.StringDecoder
import dev.android.player.framework.data.model.PlayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlayListCoverHandler(val playList: PlayList) : TrackDeleter {
    override fun getId(): Long = playList.id
    override suspend fun deleteTrack(activity: Activity, id: Long, uri: Uri): Boolean {
        return withContext(Dispatchers.IO) {
            val context = AppContextHolder.application
            val logger = FileLogger.getInstance(context)
            val sb = StringBuilder()
            // The first log line is built in one StringBuilder: a decoded prefix, then whatever
            // appendDecoded adds for the id, then the Uri itself.
            sb.append(StringDecoder.decode("", ""))
            TaggedCallback.appendDecoded(id, "", "", sb)
            logger.log(sb.append(uri).toString())
            val result = PlaylistRepository.setPlaylistName(id, uri.toString())
            FileLogger.getInstance(context).log(
                StringDecoder.decode("", "") + result + StringDecoder.decode("", "") + id
            )
            // The repository's Boolean is returned unchanged after being logged together with the
            // id.
            result
        }
    }
}
