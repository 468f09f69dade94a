package repository

import app.media.MediaRepository
import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.functions.Function

/** The featured songs: the largest genre group, in random order, at most nine (three columns of three). */
class FeaturedMapper(private val repository: MediaRepository) : Function<Map<String, List<Song>>, List<Song>> {
    override fun apply(groups: Map<String, List<Song>>): List<Song> {
        val group = groups.values.maxByOrNull { it.size } ?: return emptyList()
        return group.shuffled().take(9)
    }
}
