package app.dispatch6

import app.functional.f_2

/** Takes the error of a file scan started to open a file; the scan's callback is then not called. */
class ScanErrorConsumer : f_2<Throwable> {

    override fun accept(t: Throwable) {
        t.printStackTrace()
    }

    companion object {
        @JvmField
        val INSTANCE = ScanErrorConsumer()
    }
}
