package app.batch.impl

/** Items waiting to be handed to [processor] in batches; items of a finished batch leave [pending]. */
class BatchQueue(@JvmField val processor: Any?) {
    @JvmField
    val pending: MutableList<Any?> = ArrayList()

    fun add(item: Any?) {
        synchronized(pending) {
            pending.add(item)
        }
    }

    /** The waiting items, at most [max] of them. */
    fun nextBatch(max: Int): ArrayList<Any?> = synchronized(pending) { ArrayList(pending.take(max)) }
}
