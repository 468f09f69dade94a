package app.indexer

import dev.android.player.framework.data.model.Directory
import io.reactivex.rxjava3.functions.Function

/** The scan-folder screen's list steps, selected by [kind]. */
class MusicIndexer(private val kind: Int) : Function<Any, Any> {
    override fun apply(value: Any): Any = when (kind) {
        // a copy of the folder list, so that the screen's changes stay its own
        11 -> ArrayList(value as List<*>)
        // (folders, paths chosen before): the folders by name, with the chosen paths
        else -> {
            val pair = value as Pair<*, *>
            val folders = (pair.first as List<*>).filterIsInstance<Directory>()
                .sortedBy { it.name?.lowercase() ?: "" }
            Pair(folders, pair.second as List<*>)
        }
    }
}
