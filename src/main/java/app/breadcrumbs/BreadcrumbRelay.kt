package app.breadcrumbs

import app.crash.analytics.AnalyticsRelay

/** The source of breadcrumbs (recent analytics events) for crash reports. */
class BreadcrumbRelay(val analytics: AnalyticsRelay)
