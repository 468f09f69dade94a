package app.tasks

import com.google.firebase.messaging.FirebaseMessaging
import java.lang.reflect.Method

/**
 * The token sync steps of [FirebaseMessaging] under the short names the copied start-up code calls:
 * [g] its auto-init switch, [d] the stored token, [h] whether it needs a refresh, [l] whether a sync
 * is scheduled or running, [g] (with a delay) schedules one.
 */
private fun method(name: String, vararg types: Class<*>): Method =
    FirebaseMessaging::class.java.getDeclaredMethod(name, *types).apply { isAccessible = true }

class AutoInitSwitch(private val messaging: FirebaseMessaging) {
    fun a(): Boolean = messaging.isAutoInitEnabled
}

val FirebaseMessaging.g: AutoInitSwitch get() = AutoInitSwitch(this)

fun FirebaseMessaging.d(): Any? = method("getTokenWithoutTriggeringSync").invoke(this)

fun FirebaseMessaging.h(token: Any?): Boolean =
    method("tokenNeedsRefresh", Class.forName("com.google.firebase.messaging.Store\$Token")).invoke(this, token) as Boolean

val FirebaseMessaging.l: Boolean
    get() = FirebaseMessaging::class.java.getDeclaredField("syncScheduledOrRunning").apply { isAccessible = true }.getBoolean(this)

fun FirebaseMessaging.g(delaySeconds: Long) {
    method("syncWithDelaySecondsInternal", Long::class.javaPrimitiveType!!).invoke(this, delaySeconds)
}
