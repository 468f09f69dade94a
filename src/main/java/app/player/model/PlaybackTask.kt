/*
 * Abstract named task with a duration; position starts at -1, and toString returns only the name.
 */
package app.player.model

abstract class PlaybackTask(val name: String, val repeat: Boolean) {
    var position: Long = -1
    var listener: PlaybackTaskOwner? = null
    abstract fun getDuration(): Long

    final override fun toString(): String {
        return name
    }
}
