package musiclibrary

import dev.android.player.framework.data.model.Song
import java.util.function.Predicate

/** Keeps the songs whose media type is audio (or not known); [kind] 3 is the only one. */
class MediaTypeFilter(private val kind: Int) : Predicate<Any?> {
    override fun test(value: Any?): Boolean {
        val mimeType = (value as Song?)?.mimeType ?: return value != null
        return mimeType.startsWith("audio")
    }
}
