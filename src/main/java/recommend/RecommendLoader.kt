package recommend

import android.os.HandlerThread
import strings.StringDecoder

/** Where the recommendations are loaded. */
object RecommendLoader {
    /** The background thread that the recommendations are loaded on, started when first used. */
    @JvmField
    val thread: Lazy<HandlerThread> = lazy {
        HandlerThread(StringDecoder.decode("", "")).apply { start() }
    }
}
