package tracking

/** One tracked event: its [name] and [params]. */
class TrackingEvent(@JvmField val name: String, @JvmField val params: Map<String, Any?>)
