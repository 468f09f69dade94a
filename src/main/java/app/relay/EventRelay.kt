package app.relay

import app.crash.analytics.AnalyticsRelay

/** Where the crash reporter sends its own analytics events; [kind] picks the origin it reports. */
class EventRelay(val analytics: AnalyticsRelay, val kind: Int)
