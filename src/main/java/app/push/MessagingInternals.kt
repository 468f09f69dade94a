package app.push

import android.content.Context
import android.os.Bundle
import app.rpc.RpcRequest
import com.google.android.gms.cloudmessaging.Rpc
import com.google.android.gms.cloudmessaging.zzv
import com.google.android.gms.cloudmessaging.zzw
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import java.lang.reflect.Field

/*
 * The messaging library's inner parts under the short names the copied proxy-notification code calls:
 * FirebaseMessaging [c] its context, [d] its rpc, [f] whether proxy notifications are kept, [e] hands
 * the kept notification over; Rpc [c] the services' metadata, [b] its context; the services connection
 * [d] its next request id, [b] sends a request. Reached by reflection where the library keeps them private.
 */
private fun field(owner: Class<*>, name: String): Field = owner.getDeclaredField(name).apply { isAccessible = true }

private fun messagingMethod(name: String) =
    FirebaseMessaging::class.java.getDeclaredMethod(name).apply { isAccessible = true }

val FirebaseMessaging.c: Context
    get() = field(FirebaseMessaging::class.java, "context").get(this) as Context

val FirebaseMessaging.d: GmsRpcRef
    get() = GmsRpcRef(field(FirebaseMessaging::class.java, "gmsRpc").get(this)!!)

fun FirebaseMessaging.f(): Boolean = messagingMethod("shouldRetainProxyNotifications").invoke(this) as Boolean

fun FirebaseMessaging.e() {
    messagingMethod("handleProxiedNotificationData").invoke(this)
}

/** The library's rpc holder; [rpc] the services' rpc it sends through. */
class GmsRpcRef(private val gmsRpc: Any) {
    val rpc: Rpc
        get() = field(gmsRpc.javaClass, "rpc").get(gmsRpc) as Rpc
}

/** The services' metadata: [b] their version code, [a] the instance id service they offer (0: none). */
class RpcMetadata(private val metadata: zzw) {
    fun b(): Int = metadata.zza()

    fun a(): Int = metadata.zzb()
}

val Rpc.c: RpcMetadata
    get() = RpcMetadata(field(Rpc::class.java, "zzg").get(this) as zzw)

val Rpc.b: Context
    get() = field(Rpc::class.java, "zzf").get(this) as Context

var zzv.d: Int
    get() = field(zzv::class.java, "zze").getInt(this)
    set(value) = field(zzv::class.java, "zze").setInt(this, value)

/** Sends [request] through this connection, one way or waiting for the answer. */
@Suppress("UNCHECKED_CAST")
fun zzv.b(request: RpcRequest): Task<Bundle> {
    val kind = Class.forName(if (request.oneWay) "com.google.android.gms.cloudmessaging.zzr" else "com.google.android.gms.cloudmessaging.zzu")
    val message = kind.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Bundle::class.java)
        .apply { isAccessible = true }
        .newInstance(request.id, request.what, request.data)
    val send = zzv::class.java.getDeclaredMethod("zzg", Class.forName("com.google.android.gms.cloudmessaging.zzs"))
        .apply { isAccessible = true }
    return send.invoke(this, message) as Task<Bundle>
}
