package callbacks

import android.content.Context
import android.content.Intent

/** Listener of [dev.android.player.framework.utils.statics.PlayerActionReceiver]; [kind] says which. */
class PlayerActionCallback(val kind: Int) {
    fun onReceive(context: Context, intent: Intent) {
    }
}
