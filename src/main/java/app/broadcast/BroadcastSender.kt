/*
 * Posts a list of paths as an in-process broadcast: send copies them into an ArrayList stored
 * under extraKey, attaches it to an Intent for action, and hands that to LocalBroadcastManager.
 */
package app.broadcast

import android.content.Context
import android.content.Intent
import strings.StringDecoder
import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcaster

internal object BroadcastSender {
    val action: String = StringDecoder.i("", "")
    val extraKey: String = StringDecoder.i("", "")

    fun send(context: Context, paths: List<String>) {
        val intent = Intent(action)
        // putStringArrayListExtra needs an ArrayList, so the incoming List is copied first.
        val arrayList: ArrayList<String> = ArrayList(paths)
        intent.putStringArrayListExtra(extraKey, arrayList)
        LocalBroadcaster.getInstance(context).sendBroadcast(intent)
    }
}
