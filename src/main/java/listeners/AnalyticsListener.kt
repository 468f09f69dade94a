package listeners

import receivers.BlockingReceiver
import support.BreadcrumbSink

/** Takes analytics events: app events go to [eventReceiver], the others become breadcrumbs in [breadcrumbSink]. */
class AnalyticsListener {
    @JvmField
    var breadcrumbSink: BreadcrumbSink? = null

    @JvmField
    var eventReceiver: BlockingReceiver? = null

    fun onEvent(origin: String?, name: String, params: android.os.Bundle?) {
        if (origin == "clx") {
            eventReceiver?.onEvent(name, params)
        } else {
            breadcrumbSink?.add(breadcrumbs.Breadcrumb(name + " " + params, System.currentTimeMillis()))
        }
    }
}
