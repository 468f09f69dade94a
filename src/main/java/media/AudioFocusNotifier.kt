/*
 * Sends an audio focus change to each registered listener. It loops over a copy taken under the
 * set's lock, so listeners can register or unregister during dispatch.
 */
package media

import androidx.appcompat.app.player.commons.AudioFocusType
import java.util.Collections

object AudioFocusNotifier {
    @JvmField
    val listeners: MutableSet<AudioFocusListener> = Collections.synchronizedSet(mutableSetOf<AudioFocusListener>())

    @JvmStatic
    fun dispatchFocusChange(focusType: AudioFocusType) {
        for (listener in synchronized(listeners) { listeners.toList() }) {
            listener.onAudioFocusChanged(focusType)
        }
    }
}
