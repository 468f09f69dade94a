package app.crash.analytics

import app.analytics2.AnalyticsBridge
import app.inject.Deferred

/** Forwards crash-reporter events to analytics once the analytics bridge is available. */
class AnalyticsRelay(val deferred: Deferred<AnalyticsBridge>) {
    @Volatile
    var bridge: AnalyticsBridge? = null

    init {
        deferred.whenAvailable(object : Deferred.Handler {
            override fun onDependencyResolved(provider: app.inject.InstanceProvider) {
                bridge = provider.get() as? AnalyticsBridge
            }
        })
    }
}
