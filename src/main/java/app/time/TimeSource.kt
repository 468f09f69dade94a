package app.time

import android.os.SystemClock
import com.google.android.datatransport.runtime.time.Clock

/** A transport clock: kind 13 reads the uptime clock, any other kind the wall clock. */
class TimeSource(val kind: Int) : Clock {
    override fun getTime(): Long =
        if (kind == 13) SystemClock.elapsedRealtime() else System.currentTimeMillis()
}
