package app.bootstrap

/** When the start-up gate is done: it is let go so that the next dialog step makes its own. */
class GateCompletionHandler : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        ScanHelper.gate = null
    }
}
