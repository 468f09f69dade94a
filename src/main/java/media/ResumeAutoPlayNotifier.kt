/*
 * Sends a resume-autoplay event to each registered listener. The synchronized set is copied under
 * its lock first, so listeners can register or unregister while being called.
 */
package media

import androidx.appcompat.app.player.commons.ResumeAutoPlayType
import java.util.Collections

object ResumeAutoPlayNotifier {
    @JvmField
    val listeners: MutableSet<ResumeAutoPlayListener> = Collections.synchronizedSet(mutableSetOf<ResumeAutoPlayListener>())

    @JvmStatic
    fun dispatchResumeAutoPlay(focusType: ResumeAutoPlayType) {
        val snapshot = synchronized(listeners) { listeners.toList() }
        for (listener in snapshot) {
            listener.onResumeAutoPlay(focusType)
        }
    }
}
