package app.dispatch6

import dev.android.player.framework.data.model.Song
import java.io.File

/** True for the songs that lie in the folder [path] (the scan screen's "hide this folder"). */
class PathMatcher(@JvmField val path: String, @JvmField val kind: Int) : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        val song = item as? Song ?: return false
        return song.path.startsWith(path + File.separator)
    }
}
