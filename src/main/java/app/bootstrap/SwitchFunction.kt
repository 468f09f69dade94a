/*
 * Single function object whose behavior is chosen by the kind fixed at construction. Each branch
 * casts the argument to its own expected type, so a mismatched argument throws ClassCastException.
 */
package app.bootstrap

import android.view.MotionEvent
import app.db.DbConnection as Database
import app.media.MediaUtils
import app.params.ParamStore
import app.typeface.SharedHelpers
import com.inmobi.media.Ej
import com.inmobi.media.Mj
import dev.android.player.framework.data.model.Song
import strings.StringDecoder

class SwitchFunction(val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            arg as Throwable
            // Kind 0 is handed a throwable and clears the collector's current job.
            BRActivityStateCollector.currentJob = null
            Unit
        }
        1 -> {
            // Kind 1 is handed a motion event and always reports false.
            arg as MotionEvent
            false
        }
        2 -> {
            arg as String
            ParamStore.values.put("", arg)
            Unit
        }
        3 -> {
            val db = arg as Database
            // Kind 3 steps the prepared statement once and returns the change count. The finally
            // block closes the cursor even if stepping throws.
            val cursor = db.prepare("")
            try {
                cursor.step()
                MediaUtils.countChanges(db)
            } finally { cursor.close() }
        }
        4 -> {
            // Kind 4 returns the text "null" for a null argument, because Kotlin's nullable
            // toString does that.
            arg as String?
            arg.toString()
        }
        5 -> Unit
        6 -> {
            arg as Boolean
            // Kind 6 logs one of two events, depending on the flag.
            if (arg) {
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            } else {
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            Unit
        }
        7 -> {
            val song = arg as Song
            // Kind 7 returns the song's folder; for example, /music/a.mp3 gives /music. A path
            // with no slash makes lastIndexOf return -1, and substring then throws.
            song.path.substring(0, song.path.lastIndexOf('/'))
        }
        8 -> Ej.a(arg as Mj)
        else -> StringDecoder.decode("", "")
    }
}
