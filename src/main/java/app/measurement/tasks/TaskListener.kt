package app.measurement.tasks

/** Told how a network upload named [name] ended: its status, error, response body and headers. */
fun interface TaskListener {
    fun report(name: String?, status: Int, error: Throwable?, response: ByteArray?, headers: Map<String?, String?>?)
}
