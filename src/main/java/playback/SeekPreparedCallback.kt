/*
 * One-shot prepared listener: it posts a seek to the saved position, runs the default
 * preparedAction, and reinstalls that action on the player, so later prepares don't seek again.
 */
package playback

import androidx.appcompat.app.player.core.inner.PlayerEngine

internal class SeekPreparedCallback(
    private val manager: PlaybackManager,
    private val position: Long
) :
    (PlayerEngine) -> Unit {
    override fun invoke(p1: PlayerEngine) {
        this.manager.seekTo(this.position)
        val prepared = this.manager.preparedAction
        prepared.invoke(p1)
        this.manager.player.prepared = prepared
    }
}
