package app.push

import android.content.Context
import com.google.android.gms.tasks.OnSuccessListener

/** Once the services took the retention switch, stores it, so it is not sent again. */
class ProxyRetentionListener(private val context: Context, private val enabled: Boolean) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        PushPreferences.get(context).edit().putBoolean("proxy_retention", enabled).apply()
    }
}
