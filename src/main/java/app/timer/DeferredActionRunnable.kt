/*
 * Runs one deferred call chosen by kind, casting first and second to the types that call needs.
 * Kinds 0 to 3 pass them to a player action, a cloud index resume, Wl.a or k6_2.a. Any other kind
 * cancels a work chain using the UUID's string form. Wrong argument types fail with
 * ClassCastException only when run executes.
 */
package app.timer

import android.content.Context
import android.content.Intent
import app.cloud.index.CloudIndex
import app.cloud.index.CloudIndexResult
import app.cloud.index.resume
import app.scheduler.util.SharedUtils as WorkCancelUtils
import app.work.impl.WorkManagerHelper
import com.inmobi.media.Wl
import com.inmobi.media.k6_2
import dev.android.player.framework.utils.statics.PlayerActionStatics
import java.util.UUID

class DeferredActionRunnable : Runnable {

    val kind: Int
    val first: Any?
    val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    override fun run() {
        when (kind) {
            0 -> {
                PlayerActionStatics.sendAction(first as String, second as String)
            }

            1 -> {
                (first as CloudIndex).resume(second as CloudIndexResult, Unit)
            }

            2 -> {
                Wl.a(first as Intent, second as Context)
            }

            3 -> {
                k6_2.a(first as Int?, second as Context)
            }

            else -> {
                WorkCancelUtils.cancelWorkChain(first as WorkManagerHelper, (second as UUID).toString())
            }
        }
    }
}
