package app.backup.service

import app.backup.errors.findBatchFatal
import app.backup.transfer.BytesListener
import dev.android.player.business.backup.exceptions.BatchFatalException
import dev.android.player.business.backup.model.BatchProgress
import dev.android.player.business.backup.model.BatchReport
import dev.android.player.business.backup.model.ItemProgress
import dev.android.player.business.backup.model.Phase
import dev.android.player.business.backup.model.TaskResult
import java.util.Collections
import java.util.PriorityQueue
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import runtime.probe.Logger2
import runtime.probe.RuntimeProbe
import strings.StringDecoder

/**
 * Runs batches of [SyncTask] on [parallelism] worker coroutines.
 *
 * A child is queued only after every parent has reached a terminal phase.
 * The parent's completion enqueues its ready children.
 *
 * **On failure: keep everything else going.** Each task's failure is recorded
 * but does not abort the batch. Queued tasks still run; descendants of a
 * failed task still run (and may themselves succeed or fail). Only a
 * [BatchFatalException] or cancellation ends the batch early.
 */
class BatchTracker(
    /**
     * Optional hook called before each task executes. Receives the task, its
     * estimated byte count and the running sum of the estimates of all tasks
     * started so far. An exception thrown from this hook is handled like one
     * thrown from [SyncTask.execute].
     */
    private val onItemDone: (suspend (item: SyncTask, estimatedBytes: Long, startedBytes: Long) -> Unit)? = null,
) {
    /**
     * When set, every queued or running item is published as failed with
     * this error. Volatile so it is visible to other coroutines.
     */
    @Volatile
    var failure: Throwable? = null

    // Each emission is a single immutable list; readers see whichever
    // snapshot was last published — never a partial mutation.
    internal val itemsState = MutableStateFlow<List<ItemProgress>>(emptyList())
    internal val progressState = MutableStateFlow(BatchProgress(0, 0, 0, 0, 0, 0f))

    /** Live per-item snapshot. */
    val items: StateFlow<List<ItemProgress>> = itemsState.asStateFlow()

    /** Aggregate counters and progress fraction; updated on every change to [items]. */
    val progress: StateFlow<BatchProgress> = progressState.asStateFlow()

    // Number of worker coroutines.
    private val parallelism = 3

    /**
     * Execute [tasks] to terminals. Returns the per-batch summary. Task
     * failures are surfaced via the report instead of being thrown.
     *
     * @throws IllegalArgumentException if the list contains duplicate itemIds
     * @throws BatchFatalException      if a task hits a batch-level fatal condition
     */
    suspend fun run(tasks: List<SyncTask>): BatchReport {
        if (tasks.isEmpty()) return BatchReport(0, 0, 0, 0, emptyList())

        // itemId is the key into itemsById. Two tasks with the same id would
        // collide and one would silently overwrite the other, breaking
        // descendant counting.
        val duplicateCheck = LinkedHashMap<String, SyncTask>(maxOf(tasks.size, 16))
        tasks.forEach { duplicateCheck[it.stepId] = it }
        require(duplicateCheck.size == tasks.size) { "duplicate task itemId in input list" }
        return BatchRunner(tasks, duplicateCheck).execute()
    }

    /** Per-call execution state. Discarded when [execute] returns; not reused. */
    inner class BatchRunner(
        private val tasks: List<SyncTask>,
        private val itemsById: LinkedHashMap<String, SyncTask>,
    ) {
        /** Current running snapshot of each task; mutated from worker coroutines. */
        private val itemsMap = ConcurrentHashMap<String, ItemProgress>(tasks.size)

        /** Per-task live byte counters. Updated by the [BytesListener] of each task. */
        private val itemsBytes = ConcurrentHashMap<String, AtomicLong>(tasks.size)

        /** Running sum of the estimated bytes of the tasks started so far. */
        private val totalBytesDone = AtomicLong(0)

        /**
         * Set when a publish is pending. Drained by [flushLoop] and cleared
         * by [publish].
         */
        val pendingFlush = AtomicBoolean(false)

        /** Ready queue: tasks whose parents have all reached a terminal phase. */
        private val queue = PriorityQueue<SyncTask>(tasks.size, OrderComparator<SyncTask>())

        private val queueMutex = Mutex()

        /**
         * Wakeup channel holding one element per task put into [queue]. A
         * worker receives one before each poll of the queue.
         */
        private val permits = Channel<Unit>(Channel.UNLIMITED)

        // ────────────────────────────────────────────────────────────────────
        // Entry
        // ────────────────────────────────────────────────────────────────────

        suspend fun execute(): BatchReport {
            tasks.forEach {
                itemsMap[it.stepId] = ItemProgress(it.stepId, Phase.Queued, 0, -1)
                itemsBytes[it.stepId] = AtomicLong(0)
            }
            publish() // initial state

            val roots = tasks
                .filter { it.totalSteps == 0 }
                .sortedWith(OrderComparator<SyncTask>())
            queue.addAll(roots)
            // One permit per ready root.
            repeat(roots.size) { permits.trySend(Unit) }

            try {
                coroutineScope {
                    val flusher = launch { flushLoop() }
                    // Each worker loops: receive a permit, pull the best-ordered
                    // ready task from the queue, run it, repeat. Workers exit on
                    // their own once every task is terminal.
                    val workers = List(parallelism) { slotIndex ->
                        launch { dispatchLoop(slotIndex) }
                    }
                    workers.joinAll()
                    flusher.cancel()
                }
            } catch (e: CancellationException) {
                itemsMap.replaceAll { _, item ->
                    if (item.phase == Phase.Queued || item.phase == Phase.Running) {
                        item.copy(phase = Phase.Failed, error = e)
                    } else item
                }
                publish()
                throw e
            } catch (e: BatchFatalException) {
                itemsMap.replaceAll { _, item ->
                    if (item.phase == Phase.Queued || item.phase == Phase.Running) {
                        item.copy(phase = Phase.Failed, error = e)
                    } else item
                }
                publish()
                throw e
            }

            // Publish any change the flush loop has not picked up yet.
            if (pendingFlush.getAndSet(false)) publish()

            val finalMap = itemsMap.values.toList()
            val report = BatchReport(
                totalCount = tasks.size,
                succeededCount = finalMap.count { it.phase == Phase.Succeeded },
                failedCount = finalMap.count { it.phase == Phase.Failed },
                skippedCount = finalMap.count { it.phase == Phase.Skipped },
                failures = failures,
            )
            if (Logger2.isAvailable) Logger2.log(
                'D',
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + report.totalCount + "" + report.succeededCount + "" + "" +
                    report.failedCount + "" + StringDecoder.decode("", "") + report.skippedCount,
                null
            )
            return report
        }

        /**
         * (itemId, cause) of every failed task, in completion order.
         * Populated only on the failure branch of [runItem].
         */
        private val failures: MutableList<Pair<String, Throwable>> =
            Collections.synchronizedList(mutableListOf())

        // ────────────────────────────────────────────────────────────────────
        // Workers + flush
        // ────────────────────────────────────────────────────────────────────

        /**
         * Wakes up every ~150ms while the batch is alive and drains the
         * pending-flush flag.
         */
        private suspend fun flushLoop() {
            while (true) {
                delay(150)
                if (pendingFlush.getAndSet(false)) publish()
            }
        }

        /**
         * One worker:
         *
         *   1. Receive a permit. Roots are pre-loaded; descendants come from
         *      [notifyDependents], which sends a permit per ready child.
         *   2. Pull the highest-priority ready task from [queue]. If empty,
         *      exit when all tasks are terminal, else wait for the next permit.
         *   3. Run the task. If the batch is done afterwards, wake the other
         *      workers so they can exit, and exit.
         */
        private suspend fun dispatchLoop(slotIndex: Int) {
            while (true) {
                permits.receive()

                val task = queueMutex.withLock { queue.poll() }

                if (task == null) {
                    if (allDone()) return
                    continue
                }

                runItem(slotIndex, task)

                val queuedIds = ArrayList<String>()
                var queued = 0
                var running = 0
                for (item in itemsMap.values) {
                    when (item.phase) {
                        Phase.Queued -> {
                            queued++
                            queuedIds.add(item.itemId)
                        }
                        Phase.Running -> running++
                        else -> {}
                    }
                }
                if (Logger2.isAvailable) Logger2.log(
                    'D',
                    StringDecoder.decode("", ""),
                    "" + slotIndex + "" + "" + task.stepId + "" + queued + "" + "" + running + "" +
                        StringDecoder.decode("", "") + queuedIds,
                    null
                )

                if (allDone()) {
                    // Each other worker receives a permit, sees the empty
                    // queue and allDone(), and exits too.
                    repeat(parallelism - 1) { permits.trySend(Unit) }
                    return
                }
            }
        }

        private fun allDone(): Boolean = itemsMap.values.none {
            it.phase == Phase.Queued || it.phase == Phase.Running
        }

        // ────────────────────────────────────────────────────────────────────
        // Per-task pipeline
        // ────────────────────────────────────────────────────────────────────

        /**
         * Run one [SyncTask]: bookkeeping → execute → complete → notify
         * dependents. An ordinary exception turns into a failed result and
         * the batch carries on.
         */
        private suspend fun runItem(slotIndex: Int, task: SyncTask) {
            val done = itemsBytes[task.stepId]!!
            val listener = BytesListener(done, pendingFlush, task.stepId)
            // A failing estimate counts as an unknown size.
            val estimated = runCatching { task.estimatedBytes() }.getOrDefault(-1L)

            itemsMap.compute(task.stepId) { _, prev ->
                prev?.copy(
                    phase = Phase.Running,
                    bytesTotal = estimated,
                )
            }
            publish()
            if (Logger2.isAvailable) Logger2.log(
                'D',
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + slotIndex + ' ' + "" + task.stepId + "" + estimated,
                null
            )

            val result: TaskResult = try {
                onItemDone?.invoke(task, estimated, totalBytesDone.addAndGet(estimated.coerceAtLeast(0)))
                task.execute(listener)
            } catch (e: CancellationException) {
                throw e
            } catch (e: BatchFatalException) {
                throw e
            } catch (e: Exception) {
                // An exception that maps to a batch-level fatal condition ends
                // the batch; anything else only fails this task.
                val fatal = findBatchFatal(e)
                if (fatal != null) {
                    if (Logger2.isAvailable) Logger2.log(
                        'E',
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + slotIndex + " " + task.stepId +
                            StringDecoder.decode("", "") + fatal,
                        fatal
                    )
                    throw fatal
                }
                if (Logger2.isAvailable) Logger2.log(
                    'E',
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + slotIndex + " " + task.stepId + StringDecoder.decode("", ""),
                    e
                )
                TaskResult.Failed(e)
            }

            val terminalPhase = when (result) {
                TaskResult.Succeeded -> Phase.Succeeded
                TaskResult.Skipped -> Phase.Skipped
                is TaskResult.Failed -> Phase.Failed
            }

            itemsMap.compute(task.stepId) { _, prev ->
                prev?.copy(
                    phase = terminalPhase,
                    bytesDone = done.get(),
                    error = (result as? TaskResult.Failed)?.cause,
                )
            }

            if (result is TaskResult.Failed) {
                failures.add(task.stepId to result.cause)
            }

            publish()
            if (Logger2.isAvailable) Logger2.log(
                'D',
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + slotIndex + " " + task.stepId +
                    StringDecoder.decode("", "") + terminalPhase,
                null
            )

            notifyDependents(task, terminalPhase)
        }

        /**
         * Propagate a terminal state to every child. Children whose remaining
         * count reaches zero are enqueued and a permit is sent per child.
         */
        private suspend fun notifyDependents(task: SyncTask, terminalPhase: Phase) {
            val childIds = task.children
            if (childIds.isEmpty()) {
                if (Logger2.isAvailable) Logger2.log(
                    'D',
                    StringDecoder.decode("", ""),
                    "" + "" + task.stepId + "" + "",
                    null
                )
                return
            }
            val readyAfter = mutableListOf<SyncTask>()

            for (id in task.children) {
                val child = itemsById[id]
                if (child == null) {
                    if (Logger2.isAvailable) Logger2.log(
                        'W',
                        StringDecoder.decode("", ""),
                        "" + "" + task.stepId + "" + "" + id + "" + "",
                        null
                    )
                    continue
                }
                when (terminalPhase) {
                    Phase.Succeeded -> child.succeeded.incrementAndGet()
                    Phase.Failed -> child.failed.incrementAndGet()
                    Phase.Skipped -> child.skipped.incrementAndGet()
                    Phase.Queued, Phase.Running ->
                        error(StringDecoder.decode("", "") + terminalPhase)
                }
                val r = child.remainingChildren.decrementAndGet()
                if (r == 0) child.childrenDone.complete(Unit)
                val ready = r == 0
                if (Logger2.isAvailable) Logger2.log(
                    'D',
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + task.stepId + "(" + terminalPhase +
                        StringDecoder.decode("", "") + child.stepId + StringDecoder.decode("", "") + ready,
                    null
                )
                if (ready) readyAfter += child
            }

            if (readyAfter.isEmpty()) return

            queueMutex.withLock { queue.addAll(readyAfter) }
            // Hand out one permit per newly-ready child.
            repeat(readyAfter.size) { permits.trySend(Unit) }
            if (Logger2.isAvailable) Logger2.log(
                'D',
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + readyAfter.map { it.stepId },
                null
            )
        }

        // ────────────────────────────────────────────────────────────────────
        // publish
        // ────────────────────────────────────────────────────────────────────
        /** Rebuild the items list + push aggregates. */
        private fun publish() {
            val list = itemsMap.values.map { if (it.phase == Phase.Running) it.copy(bytesDone = itemsBytes.getValue(it.itemId).get()) else it }
            val marked = markFailed(list)
            itemsState.value = marked
            val summary = summarize(marked)
            progressState.value = summary
            // Clear any pending sentinel — we just published the freshest snapshot.
            pendingFlush.set(false)
        }
    }

    internal fun markFailed(list: List<ItemProgress>): List<ItemProgress> {
        // Carry the failure into per-item rendering. Tasks that have already
        // reached a terminal phase (Succeeded / Failed / Skipped) keep their
        // phase.
        val err = failure ?: return list
        return list.map { item ->
            if (item.phase == Phase.Queued || item.phase == Phase.Running) {
                item.copy(phase = Phase.Failed, error = err)
            } else item
        }
    }

    companion object {
        /**
         * Reduces the item snapshot to counters and a byte-weighted progress
         * fraction. Items of unknown size weigh one byte.
         */
        internal fun summarize(items: List<ItemProgress>): BatchProgress {
            val totalBytes = items.sumOf { if (it.bytesTotal > 0) it.bytesTotal else 1L }
            val doneBytes = items.sumOf {
                when (it.phase) {
                    Phase.Queued -> 0L
                    Phase.Running -> if (it.bytesTotal > 0) it.bytesDone.coerceAtMost(it.bytesTotal) else 0L
                    Phase.Succeeded, Phase.Failed, Phase.Skipped ->
                        if (it.bytesTotal > 0) it.bytesTotal else 1L
                }
            }
            return BatchProgress(
                total = items.size,
                succeeded = items.count { it.phase == Phase.Succeeded },
                failed = items.count { it.phase == Phase.Failed },
                skipped = items.count { it.phase == Phase.Skipped },
                running = items.count { it.phase == Phase.Running },
                overallFraction = if (totalBytes > 0) (doneBytes.toFloat() / totalBytes.toFloat()).coerceIn(0f, 1f) else 0f,
            )
        }
    }
}
