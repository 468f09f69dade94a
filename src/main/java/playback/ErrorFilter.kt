package playback

import androidx.appcompat.app.player.core.inner.a_2

internal class ErrorFilter : (a_2, Throwable, Boolean) -> Boolean {
    override fun invoke(playerEngine: a_2, throwable: Throwable, isLastItem: Boolean): Boolean {
        return false
    }
}
