package androidx.work.impl.model

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo

/**
 * The minified name of WorkManager's column converters: [e] state, [b] backoff policy, [d] out-of-quota
 * policy, [c] network type, [a] content-uri triggers; [g] the stored network request, kept as its bytes.
 */
object V_2 {
    @JvmStatic
    fun e(value: Int): WorkInfo.State = WorkTypeConverters.intToState(value)

    @JvmStatic
    fun b(value: Int): BackoffPolicy = WorkTypeConverters.intToBackoffPolicy(value)

    @JvmStatic
    fun d(value: Int): OutOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy(value)

    @JvmStatic
    fun c(value: Int): NetworkType = WorkTypeConverters.intToNetworkType(value)

    @JvmStatic
    fun a(bytes: ByteArray?): Set<Constraints.ContentUriTrigger> = WorkTypeConverters.byteArrayToSetOfTriggers(bytes ?: ByteArray(0))

    @JvmStatic
    fun g(bytes: ByteArray?): ByteArray? = bytes
}
