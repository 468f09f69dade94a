@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package Pb

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

/** The names the minified code gives kotlinx.coroutines' jobs. */
typealias m0_2 = Job

typealias n0_2 = CompletableJob

typealias V_2 = DisposableHandle

typealias B0_2 = Job

/** A new job under [parent] (null for a root job). */
fun n0_2(parent: Job?): CompletableJob = kotlinx.coroutines.Job(parent)

/** Whether the job is active. */
fun Job.a(): Boolean = isActive

/** Why the job was cancelled or completed. */
fun Job.u(): CancellationException = getCancellationException()
