package prepare

import androidx.appcompat.app.player.core.inner.MediaPlayerWrapper
import media.PlayerLog

/** Posted when a wrapper's source is prepared: marks it prepared and calls its prepared listener. */
internal class PreparedTask(private val wrapper: MediaPlayerWrapper, private val kind: Int) : Runnable {
    override fun run() {
        PlayerLog.log("Player-" + wrapper.tag + " setDataSource Prepared")
        wrapper.prepared = true
        wrapper.preparedListener.invoke(wrapper)
    }
}
