/*
 * Records one analytics event for each AddOutcome.Added it receives, and ignores the value's
 * contents.
 */
package app.album.more

import analytics.EventTracker as EventManager
import app.functional.ValueConsumer
import app.results.AddOutcome
import strings.StringDecoder

internal object ErrorLogger: ValueConsumer<AddOutcome.Added> {
    override fun accept(value: AddOutcome.Added) {
        EventManager.track(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }
}
