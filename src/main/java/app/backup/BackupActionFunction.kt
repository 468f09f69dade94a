/*
 * Maps one argument to a result chosen by the integer type fixed at construction. Type 0 formats
 * an Activity's simple class name with its finishing state, type 2 cuts a song's path, types 1 and
 * 3 return Unit, and any other type hands the argument, cast to JSONObject, to Ej.a.
 */
package app.backup

import android.app.Activity
import com.inmobi.media.Ej
import dev.android.player.framework.data.model.Song
import org.json.JSONObject
import strings.StringDecoder

class BackupActionFunction(val type: Int) : kotlin.jvm.functions.Function1<Any?, Any> {
    override operator fun invoke(t: Any?): Any {
        // Each branch casts t to the type it expects, so a mismatched argument throws
        // ClassCastException.
        when (this.type) {
            0 -> {
                val activity = t as Activity
                return activity.javaClass.simpleName + StringDecoder.decode("", "") + activity.isFinishing + ')'
            }

            1 -> {
                return Unit
            }

            2 -> {
                val song = t as Song
                // folder part of the song path
                return song.path.substring(
                    0,
                    Nb.s_2.Q(song.path, '/', 0, 6)
                )
            }

            3 -> {
                return Unit
            }

            else -> {
                return Ej.a(t as JSONObject)
            }
        }
    }
}
