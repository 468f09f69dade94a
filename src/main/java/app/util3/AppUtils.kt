/*
 * Gathers unrelated static helpers, plus an instance role chosen by an integer type. As a
 * ValueSupplier, getValue maps each type to one fixed measurement call. As a Task Continuation,
 * then turns a task's Bundle result into a CloudMessage. The companion pre-builds one instance per
 * supported type and caches a JSON configuration, read from preferences, that getExpiredTime and
 * getRequestInterval use through getConfig. The other helpers cover ASCII case handling, MD5 hex
 * hashing, duration conversion, coroutine job checks and continuation reuse, and they do not
 * depend on one another.
 */
package app.util3

import Pb.G_2
import Pb.V_2
import Pb.j_2
import Pb.m0_2
import Pb.a
import Pb.c0
import Pb.u
import Pb.n0_2
import Pb.p0
import Pb.q0
import Pb.s_2
import Tb.x_2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.datastore.core.U_2
import app.config.PrefKeys
import app.install.InstallTypeHelper
import app.measurement.tasks.ValueSupplier
import app.shape.ShapeTarget
import com.google.android.gms.cloudmessaging.CloudMessage
import com.google.android.gms.internal.measurement.zzagy
import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzaiu
import com.google.android.gms.internal.measurement.zzaix
import com.google.android.gms.measurement.internal.zzfy
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation as CoroutineContinuation
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import org.json.JSONObject

/**
 * The type given at construction only affects getValue; then ignores it.
 */
class AppUtils ( val type:Int): ValueSupplier, Continuation<Any,Any?> {

    /**
     * Every instance reads the task's result as a Bundle, so a failed task, a null result or a
     * non-Bundle result throws here rather than returning null.
     */
    override fun then(task: Task<Any>): Any?{
        when(type){

            else ->{
                val data: Intent? = (task.result as Bundle).getParcelable("notification_data")
                // Returns null only when the bundle holds no "notification_data" entry; otherwise
                // the Intent is wrapped as a CloudMessage.
                return if (data != null) {
                    CloudMessage(data)
                } else null
            }
        }
    }

    /**
     * Types 5 to 9 each read zzfy.a before calling a zzags method. Type 8 narrows that Long result
     * to Int. Any type not listed, such as 11 or 19, falls through to zzaiu.zza().
     */
    override fun getValue(): Any {
            when(type){
                4 ->{
                    return zzagy.zza()
                }

                5 ->{
                    zzfy.a
                    return zzags.zzaw()
                }
                6 ->{
                    zzfy.a
                    return zzags.zzah()
                }
                7 ->{
                    zzfy.a
                    return zzags.zzI()
                }
                8 ->{
                    zzfy.a
                    return zzags.zzr().toInt()
                }
                9 ->{
                    zzfy.a
                    return zzags.zzE()
                }
                10 ->{
                    zzfy.a
                    return zzaix.zza()
                }
                else ->{
                    return zzaiu.zza()
                }
            }
        }

    companion object{
        /**
         * Cached configuration filled lazily by getConfig. Setting it back to null makes the next
         * getConfig call read preferences again.
         */
        @JvmStatic
        var config:JSONObject? = null

        /**
         * Each supplier below is just AppUtils built with a fixed type. The field names are not
         * checked against what getValue returns for that type.
         */
        @JvmField
        val booleanSupplier = AppUtils(4)

        @JvmField
        val listSupplierA = AppUtils(5)

        @JvmField
        val listSupplierB = AppUtils(6)

        @JvmField
        val listSupplierC = AppUtils(7)

        @JvmField
        val intSupplier = AppUtils(8)

        @JvmField
        val listSupplierD = AppUtils(9)


        @JvmField
        val listSupplierE = AppUtils(10)


        /**
         * Types 11 and 19 both reach the else branch of getValue, so listSupplierF and
         * booleanSupplierDefault return the same call's value.
         */
        @JvmField
        val listSupplierF = AppUtils(11)


        @JvmField
        val  booleanSupplierDefault = AppUtils(19)




        /**
         * Builds a new n0_2 with a null argument on every call; nothing is cached.
         */
        @JvmStatic
        fun newNullCallback(): n0_2 {
            return n0_2(null)
        }

        /**
         * Lets [store] update its data with [items], then runs every close action collected
         * on the way, rethrowing the first failure with the later ones suppressed.
         */
        @JvmStatic
        suspend fun collectInto(
            items: List<*>,
            store: U_2<Any?>
        ) {
            // Starts empty and is filled while store.a runs, so the actions only run after the
            // store call returns. If store.a throws, none of them run.
            val closeActions: MutableList<suspend () -> Unit> = ArrayList()
            store.a(androidx.datastore.core.h(items, closeActions, null))
            var firstThrowable: Throwable? = null
            // Runs the actions in the order they were added. A failing action does not stop the
            // ones after it; only the first throwable is rethrown, once all have run.
            for (action in closeActions) {
                try {
                    action()
                } catch (ct: Throwable) {
                    if (firstThrowable == null) {
                        firstThrowable = ct
                    } else {
                        G_2.e(firstThrowable, ct)
                    }
                }
            }
            if (firstThrowable != null) {
                throw firstThrowable
            }
        }
        /**
         * Uses TimeUnit.convert, which truncates toward zero and saturates at Long.MAX_VALUE or
         * Long.MIN_VALUE on overflow; for example, 1500 milliseconds to seconds gives 1.
         */
        @JvmStatic
        fun convertDuration(
            sourceDuration: Long,
            sourceUnit: DurationUnit,
            targetUnit: DurationUnit
        ): Long {
            return targetUnit.toTimeUnit().convert(sourceDuration, sourceUnit.toTimeUnit())
        }


       /**
        * Throws the value of job.u() whenever job.a() is false; otherwise returns without effect.
        */
       @JvmStatic
        fun checkJobActive(job: m0_2) {
            if (!job.a()) {
                throw job.u()
            }
        }

       @JvmStatic
        fun checkContextJob(context: CoroutineContext) {
            // Looks up the Job element of the context; a context without a job passes the check
            // unchanged.
            val job = context[kotlinx.coroutines.Job]
            if (job != null) {
                checkJobActive(job)
            }
        }
        /**
         * Compares only ASCII letters case-insensitively. Every other character must match
         * exactly, and the lengths must be equal.
         */
        @JvmStatic
        fun equalsIgnoreCaseAscii(one: CharSequence, other: String): Boolean {
            val len = one.length
            if (one === other) return true
            if (len != other.length) return false
            for (i in 0 until len) {
                val c1 = one[i]
                val c2 = other[i]
                if (c1 != c2) {
                    // Differing characters only match when both are the same ASCII letter in another case.
                    val alphaIndex = ((c1.code or 0x20) - 97).toChar()
                    // OR-ing 0x20 folds an upper-case ASCII letter onto its lower-case form, and
                    // subtracting 97 maps 'a'..'z' to 0..25. For 'A' (65) and 'a' (97), both give
                    // 0, so they match. For '[' (91), the result is 26, so it fails. For '1' (49),
                    // the subtraction wraps to a large char value, so it fails too.
                    if (alphaIndex >= '\u001a' || alphaIndex != ((c2.code or 0x20) - 97).toChar()) {
                        return false
                    }
                }
            }
            return true
        }


        /**
         * Returns the "expired" value from the cached config, or 14400000 when the key is missing
         * or the config could not be parsed.
         */
        @JvmStatic
        fun getExpiredTime(cxt: Activity): Long {
            var expired =
                getConfig(cxt).optLong("expired", 14400000)
            return expired
        }
        /**
         * The input must not be null, because the !! operators throw on null. The text is hashed
         * as UTF-8 bytes, and the 16-byte digest becomes 32 lower-case hex characters. An empty
         * string is returned only if MD5 is unavailable.
         */
        @JvmStatic
        fun md5(s: String?): String {
            try {
                val digest = MessageDigest
                    .getInstance("MD5")
                digest.update(s!!.toByteArray(), 0, s!!.toByteArray().size)
                val messageDigest = digest.digest()
                if (messageDigest == null) return ""
                val hexString = StringBuffer(messageDigest.size * 2)
                for (aMessageDigest in messageDigest) {
                    // The high nibble comes first. For byte 0xA3 (toInt gives -93), shr 4 gives
                    // -6, and masking with 0xF gives 10, which is 'a'. The low nibble is -93 and
                    // 0xF, which is 3, so the byte becomes "a3".
                    hexString.append("0123456789abcdef"[(aMessageDigest.toInt() shr 4) and 0xF])
                    hexString.append("0123456789abcdef"[aMessageDigest.toInt() and 0xF])
                }
                return hexString.toString()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            return ""
        }

        /**
         * Returns either a reused continuation claimed from uCont or a newly built one. Mode 1 is
         * used for continuations that are not Tb.f_2; mode 2 is used for all other cases.
         */
        @JvmStatic
        fun <T> getOrCreateCancellable(uCont: CoroutineContinuation<T>): j_2<*> {
            if (uCont !is Tb.f_2<*>) {
                return j_2(1, uCont)
            }
            // Try to take over the continuation already held by the dispatched continuation.
            val updater = Tb.f_2.h
            var claimed: j_2<*>? = null
            // Loops until the field holds null, which it then replaces with the marker, or holds a
            // j_2 that this call swaps for the marker. While the field holds the marker or a
            // Throwable, the loop keeps rereading it; any other value throws.
            claim@ while (true) {
                val state = updater.get(uCont)
                val reusableMarker = Tb.g_2.b
                if (state == null) {
                    updater.set(uCont, reusableMarker)
                    break
                }
                if (state is j_2<*>) {
                    // Retries the swap only while the field still holds the same j_2. If another
                    // thread changed it, the outer loop re-reads the new state.
                    do {
                        if (updater.compareAndSet(uCont, state, reusableMarker)) {
                            claimed = state
                            break@claim
                        }
                    } while (updater.get(uCont) === state)
                    continue
                }
                if (state !== reusableMarker && state !is Throwable) {
                    throw IllegalStateException("Inconsistent state $state")
                }
            }
            if (claimed != null) {
                val stateUpdater = j_2.g
                val state = stateUpdater.get(claimed)
                var reusable: j_2<*>? = null
                // A claimed continuation whose state is an s_2 with non-null d is not reused:
                // claimed.n() is called on it, and a fresh mode-2 instance is returned instead.
                if (state is s_2 && state.d != null) {
                    claimed.n()
                } else {
                    // Reset the claimed continuation so it can be reused.
                    j_2.f.set(claimed, 536870911)
                    stateUpdater.set(claimed, Pb.b_2.a)
                    reusable = claimed
                }
                if (reusable != null) {
                    return reusable
                }
            }
            return j_2(2, uCont)
        }
        /**
         * Parses the CONFIG preference once and caches the result. On any exception, an empty
         * JSONObject is cached instead, so later calls return that empty object without retrying
         * until config is reset to null.
         */
        @JvmStatic
        fun getConfig(cxt: Context?): JSONObject {
            if (config == null) {
                try {
                    var configStr =
                        PrefKeys.getPref(cxt, PrefKeys.CONFIG)
                    config = JSONObject(configStr)
                } catch (e: Exception) {
                    e.printStackTrace()
                    config = JSONObject()
                }
            }
            return config as JSONObject
        }

        @JvmStatic
        fun getRequestInterval(cxt: Activity): Long {
            val config = getConfig(cxt)
            val installType = InstallTypeHelper.getInstallType()
            var interval =
                if (installType != 0 && installType != -1) {
                    config.optLong("request_interval_buy_user", 60000)
                } else {
                    config.optLong("request_interval", 60000)
                }
            return interval
        }
        /**
         * A q0 job gets the handler directly through T. Any other job gets handler.j() and a
         * reference to handler.invoke through c0. Both calls pass true.
         */
        @JvmStatic
        fun invokeOnJob(job: m0_2, handler: p0): V_2 {
            return (if (job is q0) {
                job.T(
                    true,
                    handler
                )
            } else job.c0(
                handler.j(), true,
                handler::invoke
            ))
        }
        @JvmStatic
        fun isFinite(d: Double): Boolean {
            // Math.getExponent returns 1024 for infinity and NaN and at most 1023 for every finite
            // value, including zero and subnormals, so this separates the two cases.
            return Math.getExponent(d) <= 1023
        }
        @JvmStatic
        fun isLowerCaseAscii(c: Char): Boolean {
            return c in 'a'..'z'
        }
        @JvmStatic
        fun isUpperCaseAscii(c: Char): Boolean {
            return c in 'A'..'Z'
        }

        /**
         * Merges the entries of [resolvers] named by [names] into [node], creating a new one
         * when [node] is null and more than one name is given.
         *
         * @return the resulting node, or null when there is nothing to resolve.
         */
        @JvmStatic
        fun resolveNodes(
            node: BRActivityFunctionRef?, names: Array<String>?,
            resolvers: Map<String?, BRActivityFunctionRef?>?
        ): BRActivityFunctionRef? {
            var node = node
            if (node == null) {
                if (names == null) {
                    return null
                } else if (names.size == 1) {
                    return resolvers!![names[0]]
                } else if (names.size > 1) {
                    node = BRActivityFunctionRef()
                    for (name in names) {
                        node.merge(resolvers!![name])
                    }
                    return node
                }
            } else if (names != null) {
                if (names.size == 1) {
                    node.merge(resolvers!![names[0]])
                    return node
                } else if (names.size > 1) {
                    for (name in names) {
                        node.merge(resolvers!![name])
                    }
                }
            }
            return node
        }
        /**
         * Copies the string only after the first upper-case ASCII letter is found, and converts
         * from that index onward. A string with none is returned as the same instance.
         */
        @JvmStatic
        fun toLowerCaseAscii(s: String): String {
            val length = s.length
            // Optimize for the case where we don't need to do anything.
            var index: Int
            index = 0
            while (index < length) {
                if (isUpperCaseAscii(s[index])) {
                    val buffer = s.toCharArray()
                    while (index < length) {
                        val ch = buffer[index]
                        if (isUpperCaseAscii(ch)) {
                            // Flipping bit 0x20 switches ASCII case, for example 'A' (65) becomes
                            // 'a' (97). Characters outside 'A'..'Z', including non-ASCII letters,
                            // are left as they are.
                            buffer[index] = (ch.code xor 0x20).toChar()
                        }
                        index++
                    }
                    return String(buffer)
                }
                index++
            }
            // s is already lower case.
            return s

        }
        @JvmStatic
        fun toUpperCaseAscii(s: String): String {
            val length = s.length
            // Optimize for the case where we don't need to do anything.
            var index: Int
            index = 0
            while (index < length) {
                if (isLowerCaseAscii(s[index])) {
                    val buffer = s.toCharArray()
                    while (index < length) {
                        val ch = buffer[index]
                        if (isLowerCaseAscii(ch)) {
                            // Flipping bit 0x20 turns 'a' (97) into 'A' (65). Only 'a'..'z' is
                            // changed.
                            buffer[index] = (ch.code xor 0x20).toChar()
                        }
                        index++
                    }
                    return String(buffer)
                }
                index++
            }
            // s is already upper case.
            return s

        }

        /**
         * Runs [op] with [upstreamCount] while the thread context of [context] is applied,
         * restoring the previous thread context afterwards.
         */
        @JvmStatic
        fun <T> executeWithContext(
            context: CoroutineContext,
            upstreamCount: Any?,
            newContext: Any?,
            op: ((Any?, Any?) -> Any?)?,
            frame: CoroutineContinuation<T>
        ): Any? {
            // Keeps the value returned when the context's thread state is applied, so the finally
            // block can hand it back to x_2.a.
            val oldRevision =
                x_2.c(context, newContext)
            val result: Any? = try {
                // Wraps frame with context into a new object, which op receives as its second
                // argument next to upstreamCount.
                val coroutine = kotlinx.coroutines.flow.internal.x_2(frame, context)
                if (op == null) {
                    G_2.C(op, upstreamCount, coroutine)
                } else {
                    op.invoke(upstreamCount, coroutine)
                }
            } finally {
                // Runs even when op throws, so the earlier thread state is always put back before
                // the result or exception leaves this method.
                x_2.a(context, oldRevision)
            }
            return result
        }

    }


    fun onTransform(shape: ShapeTarget, f1: Float, f2: Float) {
        throw NullPointerException()
    }
}
