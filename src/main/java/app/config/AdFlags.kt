package app.config

/** Ad switches that are not in the remote config. */
object AdFlags {
    /** Whether a paid ad impression is also logged as Firebase's own "ad_impression" event. */
    @JvmField
    var reportAdImpression: Boolean = false
}
