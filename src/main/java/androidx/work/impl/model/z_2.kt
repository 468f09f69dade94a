package androidx.work.impl.model

import androidx.appcompat.app.player.core.inner.PlayerEngine

/** The recycle bin's preview player is prepared ([kind] 1): it starts playing. */
class z_2(private val kind: Int, private val player: Any?, private val owner: Any?) : (PlayerEngine) -> Any? {
    override fun invoke(engine: PlayerEngine): Any? {
        engine.start()
        return Unit
    }
}
