package app.filter

import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.Song
import java.util.regex.Pattern

/** Whether the name of a library item (chosen by [kind]: 1 artist, else its title) matches [pattern]. */
class PatternMatcherPredicate(@JvmField val pattern: Pattern, @JvmField val kind: Int) : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        val name: String? = when (item) {
            is Artist -> item.name
            is Album -> item.title
            is Genre -> item.name
            is Song -> item.title
            else -> item?.toString()
        }
        return name != null && pattern.matcher(name).find()
    }
}
