package threads

import android.os.StrictMode

/** How the threads of a pool run: their priority and, if set, their strict-mode policy. */
class ThreadConfig(
    @JvmField val priority: Int,
    @JvmField val threadPolicy: StrictMode.ThreadPolicy?,
)
