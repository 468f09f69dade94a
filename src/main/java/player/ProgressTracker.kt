package player

import io.reactivex.rxjava3.core.Observable
import player2.PlaybackEvents
import player2.PlayerServiceClient
import java.util.concurrent.TimeUnit

/** The playing position (ms), read from the player service twice a second. */
class ProgressTracker {

    /** The position now: from the service, else the one the last state update reported. */
    fun currentPosition(): Long = try {
        PlayerServiceClient.service?.position() ?: PlaybackEvents.position.coerceAtLeast(0L)
    } catch (e: Exception) {
        PlaybackEvents.position.coerceAtLeast(0L)
    }

    /** The position, every 500 ms. */
    val progress: Observable<Long> = Observable.interval(0L, 500L, TimeUnit.MILLISECONDS).map { currentPosition() }

    object Holder {
        @JvmField
        val INSTANCE = ProgressTracker()
    }
}
