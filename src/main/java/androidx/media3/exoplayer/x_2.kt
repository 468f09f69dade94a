package androidx.media3.exoplayer

import p2.H_2

/**
 * A work step of the app's copied WorkManager code, picked by [kind]; kind 3 runs inside the
 * database transaction and marks every scheduled work of [database] as not scheduled.
 */
class x_2(@JvmField val kind: Int, @JvmField val database: Any?, @JvmField val manager: Any?) : Runnable {
    override fun run() {
        when (kind) {
            else -> (database as H_2.Database).w().m()
        }
    }
}
