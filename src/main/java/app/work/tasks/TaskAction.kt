/*
 * Kind 0 removes a pending runnable from a handler. Kinds 1 and 2 work against the database
 * connection passed as the argument, kind 3 forwards a visibility flag to an ad listener, and
 * every other kind goes to ub_2.a. Only kind 2 returns a value other than Unit or the delegate's
 * result: an Int.
 */
package app.work.tasks

import androidx.work.WorkInfo
import androidx.work.impl.model.V_2
import app.media.MediaUtils
import com.inmobi.media.Ej
import com.inmobi.media.Jg
import com.inmobi.media.ub_2
import app.functional.Database
import images.ScheduledRunnable
import strings.StringDecoder

// One Function1 shared by several call sites; kind selects the behaviour.
class TaskAction(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val target = first
        val extra = second
        val arg = p1
        // first and second are values bound at construction; p1 is the only per-call input.
        when (kind) {
            0 -> {
                val w = target as BRActivityEmitContinuation
                val t = extra as ScheduledRunnable
                // This removes the runnable only if it is still queued; if it has already run,
                // nothing happens.
                w.handler.removeCallbacks(t)
                return Unit
            }
            1 -> {
                val dao = target as androidx.work.impl.model.i_2
                val spec = extra as androidx.work.impl.model.f_2
                val connection = arg as Database
                dao.b.B(connection, spec)
                return Unit
            }
            2 -> {
                val state = target as WorkInfo.State
                val id = extra as String
                val connection = arg as Database
                // Kind 2 writes the new state for one work spec id and returns the count that
                // MediaUtils.countChanges reads from the connection after the update.
                val statement = connection.prepare("UPDATE workspec SET state=? WHERE id=?")
                val changes: Int
                try {
                    // Parameters are 1-based: slot 1 takes the state as the Long from V_2.f, and
                    // slot 2 takes the id.
                    statement.bindLong(1, V_2.f(state).toLong())
                    statement.bindText(2, id)
                    statement.step()
                    changes = MediaUtils.countChanges(connection)
                } finally {
                    // The statement is closed in finally, so it is released even when binding or
                    // step throws.
                    statement.close()
                }
                return changes
            }
            3 -> {
                val v = extra as musicplayer.musicapp.playmusic.mp3player.advertise.full.AdManager
                val aBoolean = arg as Boolean
                com.google.android.play.core.appupdate.d_2.u()
                    .z(StringDecoder.decode("", "") + aBoolean)
                // listener is null-checked, so when there is no listener only the call above runs.
                v.listener?.setUserVisibleHint(aBoolean)
                return Unit
            }
            else -> return ub_2.a(target as ub_2, extra as Jg, arg as Ej)
        }
    }
}
