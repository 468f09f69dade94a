package app.lyrics

import dev.android.player.lyrics.provider.data.LyricsFile
import java.io.File

/** Checks of the stored lyrics files. */
object CloudIndex {
    /** Whether [file] is of no use: no path, no file at its path, or expired. */
    @JvmStatic
    fun isEmpty(file: LyricsFile): Boolean {
        val path = file.path ?: return true
        return !File(path).exists() || LyricsUtils.isLyricsExpired(file)
    }
}
