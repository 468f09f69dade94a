package app.analytics2

/** Told when an ad shows in its container ([onAdEvent], with the ad's id) and when the container should hide. */
interface AnalyticsListener {
    fun onAdEvent(adId: String?)

    fun hideContainer()
}
