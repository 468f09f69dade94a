/*
 * Logs each error from the lazy-load artist stream through SongHandler.logException.
 */
package ui.library.artist

import app.functional.ValueConsumer
import app.storage.SongHandler

object ErrorLogger : ValueConsumer<Throwable> {

    override fun accept(t: Throwable) {
        SongHandler.logException("ZQ==", "Ktorw5ck", t)
    }
}
