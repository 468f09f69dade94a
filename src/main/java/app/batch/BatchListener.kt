package app.batch

/** Told how a batch of [items] ended. */
fun interface BatchListener {
    fun onBatchResult(items: ArrayList<Any?>, success: Boolean)
}
