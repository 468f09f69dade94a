package app.dispatch4

import dev.android.player.framework.data.model.Song

/** Hears the bottom player's song change; for the queue page ([kind] 0) it marks the playing song in the list. */
class PlayerViewListener(@JvmField val target: Any, @JvmField val kind: Int) : (Song) -> Unit {
    override fun invoke(song: Song) {
        val fragment = target as QueueFragment
        QueueFragment.applyQueue(fragment, fragment.adapter.items, false)
    }
}
