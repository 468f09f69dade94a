// Stand-in for an internal task of the Mobile Ads SDK, which no registry here serves: it would report
// an ad overlay event; here it reports nothing.
package ads

/** Reports the event [event] of an ad [overlay] with [params]. */
class OverlayEventTask(
    @JvmField val overlay: Any?,
    @JvmField val event: String,
    @JvmField val params: Map<String, String>,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
    }
}
