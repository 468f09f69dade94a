package playback

import androidx.appcompat.app.player.core.inner.a_2

internal class SeekPreparedCallback(
    private val manager: PlaybackManager,
    private val position: Long
) :
    (a_2) -> Unit {
    override fun invoke(p1: a_2) {
        this.manager.seekTo(this.position)
        val prepared = this.manager.preparedAction
        prepared.invoke(p1)
        this.manager.player.prepared = prepared
    }
}
