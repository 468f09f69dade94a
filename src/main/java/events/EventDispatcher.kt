package events

import android.os.Handler
import androidx.media3.exoplayer.A_2

/** Posts a renderer's events on [handler] to the player's component [listener]. */
class EventDispatcher(
    @JvmField val handler: Handler?,
    @JvmField val listener: A_2.b_2,
)
