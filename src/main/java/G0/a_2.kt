package G0

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/** The app's minified LocalBroadcastManager: [a] gives the process's instance and [c] sends [Intent]s through it. */
class a_2 private constructor(private val manager: LocalBroadcastManager) {

    fun c(intent: Intent): Boolean = manager.sendBroadcast(intent)

    companion object {
        @JvmStatic
        fun a(context: Context): a_2 = a_2(LocalBroadcastManager.getInstance(context))
    }
}
