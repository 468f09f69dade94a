package app.store

import android.content.ContentResolver
import io.reactivex.rxjava3.core.Scheduler

/** The content resolver that the app's store reads through, with the scheduler it delivers on. */
class BRActivityEmitContinuation(
    @JvmField val contentResolver: ContentResolver,
    @JvmField val scheduler: Scheduler
)
