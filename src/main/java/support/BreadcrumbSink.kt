/*
 * Collects non-null breadcrumbs into a shared list, one thread at a time.
 */
package support

import breadcrumbs.Breadcrumb

/** Keeps breadcrumbs for crash reports. */
class BreadcrumbSink {
    @JvmField
    val items: MutableList<Breadcrumb> = ArrayList()

    fun add(breadcrumb: Breadcrumb?) {
        // Null breadcrumbs are dropped.
        if (breadcrumb != null) {
            synchronized(items) {
                items.add(breadcrumb)
            }
        }
    }
}
