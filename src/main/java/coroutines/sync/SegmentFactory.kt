package coroutines.sync

/**
 * Creates the semaphore segment with the given id that follows [prev].
 */
object SegmentFactory : (Long, SemaphoreSegment?) -> SemaphoreSegment {
    override fun invoke(idx: Long, prev: SemaphoreSegment?): SemaphoreSegment {
        return SemaphoreSegment(idx, prev, 0)
    }
}
