package uptime

import android.os.SystemClock
import com.google.android.datatransport.runtime.time.Clock

/** The monotonic clock handed to the transport backends; [kind] names the caller that made it. */
class UptimeSource(val kind: Int) : Clock {
    override fun getTime(): Long = SystemClock.elapsedRealtime()
}
