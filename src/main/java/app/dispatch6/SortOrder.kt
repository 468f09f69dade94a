package app.dispatch6

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.emptyPreferences
import app.function2.Function1

/** What a data store starts over with when its file is corrupt: empty preferences. */
class SortOrder(private val kind: Int) : Function1<CorruptionException, Any?> {
    override fun invoke(e: CorruptionException): Any? = emptyPreferences()
}
