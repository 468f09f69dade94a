package clock

import com.google.android.datatransport.runtime.time.Clock

/** The wall clock handed to the transport backends; [kind] names the caller that made it. */
class WallTimeSource(val kind: Int) : Clock {
    override fun getTime(): Long = System.currentTimeMillis()
}
