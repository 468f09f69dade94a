package B5

import billing.logging.BillingLogMessage
import com.google.android.datatransport.Transformer

/** A transformer of the minified code; kind 10 turns a billing log message into its bytes. */
class M_2(@JvmField val kind: Int) : Transformer<Any, ByteArray> {
    override fun apply(input: Any): ByteArray? = (input as BillingLogMessage).zzc()
}
