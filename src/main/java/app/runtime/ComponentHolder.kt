package app.runtime

import app.media3.KindedHolder
import app.scheduler.util.MultiDelegate

/** The parts of the event-transport runtime, each behind its provider, as ActionHandler.buildComponent puts them together. */
class ComponentHolder {
    lateinit var executorProvider: Any
    lateinit var contextHolder: KindedHolder
    lateinit var registryProvider: Any
    lateinit var contextDelegate: MultiDelegate
    lateinit var storeProvider: Any
    lateinit var runtimeProvider: Any
}
