package app.push

import android.content.Context
import android.content.SharedPreferences

/** The messaging library's own preferences, where it keeps the proxy notification settings. */
object PushPreferences {
    @JvmStatic
    fun get(context: Context): SharedPreferences =
        context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
}
