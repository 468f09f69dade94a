// Stand-in for the internal log messages of the Play Billing library version that the app was built
// with (its minified zzga, zzge, zzhd, zzhe and log zzb); the served billing library holds unrelated
// classes under those names. The messages carry their parts but are not encoded: no bytes are sent.
package billing.logging

import android.util.Log

/** A billing call that failed (zzga). */
class ApiFailureEvent

/** A billing call that succeeded (zzge). */
class ApiSuccessEvent

/** A billing log message (zzhe): the client [info] and the one [event] it carries; [zzy] starts one. */
class BillingLogMessage(val info: Any?, val event: Any?) {
    /** The message's encoded bytes; none here. */
    fun zzc(): ByteArray? = null

    companion object {
        @JvmStatic
        fun zzy(): BillingLogMessageBuilder = BillingLogMessageBuilder()
    }
}

/** Builds a [BillingLogMessage] (zzhd): [zzn] the client info, [zzl] a failure or [zzm] a success, [zzf] builds. */
class BillingLogMessageBuilder {
    private var info: Any? = null
    private var event: Any? = null

    fun zzn(info: Any?) = apply { this.info = info }

    fun zzl(event: ApiFailureEvent) = apply { this.event = event }

    fun zzm(event: ApiSuccessEvent) = apply { this.event = event }

    fun zzf(): Any = BillingLogMessage(info, event)
}

/** The billing library's log (zzb): [zzl] logs a warning with its cause. */
object BillingLog {
    @JvmStatic
    fun zzl(tag: String, message: String, error: Throwable) {
        Log.w(tag, message, error)
    }
}
