package app.config

/**
 * Where a songs list shows its native ads: whether at all, the first ad row, and (when [verbose])
 * one more ad after every [retries] songs. [instance] is read once from the remote config.
 */
class RetryPolicy {
    var enabled = true
    var verbose = false
    var retries = 30
    var startPosition = 3

    companion object {
        @JvmStatic
        var instance: RetryPolicy? = null
    }
}
