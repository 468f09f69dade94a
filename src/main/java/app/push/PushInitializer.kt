package app.push

import android.content.Context

/** Sets up the messaging library's proxy notifications (its ProxyNotificationInitializer). */
object PushInitializer {
    @JvmStatic
    fun init(context: Context) {
        Class.forName("com.google.firebase.messaging.ProxyNotificationInitializer")
            .getDeclaredMethod("initialize", Context::class.java)
            .apply { isAccessible = true }
            .invoke(null, context)
    }
}
