package storage

import app.analytics2.AnalyticsService

/** Sends the analytics message of [AnalyticsService.invokeOnMain] once it runs on the main thread. */
class GoogleDriveStorage(
    val service: AnalyticsService,
    val value: String,
    val flag: Boolean,
    val exec: Function<*>
) : Runnable {
    override fun run() {
        service.invokeOnMain(value, flag, exec)
    }
}
