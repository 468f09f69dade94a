package app.params

import java.util.concurrent.ConcurrentHashMap

/** Named text parameters that the app keeps for the current process. */
object ParamStore {
    @JvmField
    val values = ConcurrentHashMap<String, String>()
}
