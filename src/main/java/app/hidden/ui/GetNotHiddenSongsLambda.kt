/*
 * Finds the songs that are not hidden and sit in the same folder as the dialog's current song. It
 * computes the list only once and keeps it in the dialog's notHiddenSongs field, so later calls
 * reuse it.
 */
package app.hidden.ui

import android.text.TextUtils
import dev.android.player.framework.data.model.Song
import java.io.File
import music.library.MusicLibraryHolder

class GetNotHiddenSongsLambda(
    private val dialog: HiddenSongsDialog,
) {
    fun invoke(): List<Song> {
        if (dialog.notHiddenSongs == null) {
            val parent = dialog.currentSong?.path
            val absoluteFile = if (parent == null) null else File(parent)
            val parentFile = absoluteFile?.parent
            val songs = MusicLibraryHolder.instance.getSongs(false)
            strings.StringDecoder.decode("", "")
            dialog.notHiddenSongs = songs.filterTo(ArrayList()) { song ->
                val parent2 = File(song.path).parent
                // A song is kept only when isHide is 0 and its parent path equals the current
                // song's parent path; TextUtils.equals treats two null parents as equal.
                song.isHide == 0 && TextUtils.equals(parentFile, parent2)
            }
        }
        return dialog.notHiddenSongs ?: emptyList()
    }
}
