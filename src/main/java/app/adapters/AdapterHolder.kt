package app.adapters

import android.content.Intent
import kotlinx.coroutines.CompletableDeferred

/** Pending work of an adapter: an [Entry] is a request and the callback that its result completes. */
class AdapterHolder {
    class Entry(@JvmField val intent: Intent, @JvmField val callback: CompletableDeferred<Any?>)
}
