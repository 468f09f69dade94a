package app.events

import app.analytics2.AnalyticsService

/** Sends the event [eventKey] with its data [eventType] to the analytics module, on the thread that runs it. */
class PostEventTask(
    val service: AnalyticsService,
    val eventKey: String,
    val eventType: String,
    val kind: Int
) : Runnable {
    override fun run() {
        Na.b_2<Any?>(service.client, CHANNEL, AnalyticsService.ClientHolder.getClient(), null)
            .a(rb.k.s(eventKey, eventType), null)
    }

    companion object {
        /** The channel that takes posted events. */
        const val CHANNEL = "events"
    }
}
