package analytics

import receivers.BlockingReceiver
import support.BreadcrumbSink

/** Holds breadcrumbs logged before analytics is ready, then hands them to [breadcrumbSink]. */
class AnalyticsProxy {
    @JvmField
    val pending: MutableList<Any?> = ArrayList()

    @JvmField
    var breadcrumbSink: BreadcrumbSink? = null

    @JvmField
    var eventReceiver: BlockingReceiver? = null
}
