// Stand-in for the ads SDK's listener of the app's native ads, which can't be had here.
package adcallback

/** Told when the user is done with a native ad. */
interface AdEventListener {
    fun onAdEvent()
}
