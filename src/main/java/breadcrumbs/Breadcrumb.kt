package breadcrumbs

/** One line of the log kept for crash reports. */
class Breadcrumb(@JvmField val message: String, @JvmField val timestamp: Long)
