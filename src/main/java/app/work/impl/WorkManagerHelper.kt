package app.work.impl

import androidx.work.impl.Scheduler
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl

/** The parts of a WorkManager instance that cancelling a chain of work needs. */
class WorkManagerHelper(val impl: WorkManagerImpl) {
    val workDatabase: WorkDatabase get() = impl.workDatabase

    val processor: WorkProcessor = WorkProcessor(impl.processor)

    val schedulers: List<Scheduler> get() = impl.schedulers
}
