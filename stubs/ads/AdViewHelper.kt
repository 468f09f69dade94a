// Stand-in for the ads SDK's ad view helper (the ads SDK is not served here). It holds no ad view,
// so closing it has nothing to do.
package ads

class AdViewHelper private constructor() {
    /** Closes the ad view that is showing; there is none here. */
    fun close() {
    }

    companion object {
        @JvmStatic
        val instance: AdViewHelper = AdViewHelper()
    }
}
