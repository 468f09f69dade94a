package app.backup.drive

import app.AppContextHolder
import dev.android.player.framework.data.model.Song
import mediaquery.MediaQueryHelper
import java.io.File
import java.util.stream.Stream

/** Maps a value to a stream of items; [kind] 4 maps a folder path to the library songs in it. */
class DriveQueryMapper(private val kind: Int) {
    fun invoke(value: Any?): Stream<Song> = when (kind) {
        4 -> {
            val folder = value as String
            MediaQueryHelper.getSongsBlocking(AppContextHolder.application)
                .filter { File(it.path).parent == folder }
                .stream()
        }
        else -> Stream.empty()
    }
}
