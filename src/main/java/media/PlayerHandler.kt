package media

import android.os.Handler
import android.os.Looper
import java.util.Timer

/**
 * Where the players post their callbacks: [handler] and [looperHandler] run them on the main
 * looper, the same one that [mainHandler] uses; [timer] runs the prepare timeouts.
 */
object PlayerHandler {
    @JvmField
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    @JvmField
    val handler: Handler = mainHandler

    @JvmField
    val looperHandler: Handler? = mainHandler

    @JvmField
    val timer: Timer = Timer("PlayerHandler-Timer", true)
}
