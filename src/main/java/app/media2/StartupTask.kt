package app.media2

import app.setup.ComponentInitializer

/** The parts of the runtime's start-up rescheduling of stored events. */
class StartupTask(
    @JvmField val executorProvider: Any,
    @JvmField val storeProvider: Any,
    @JvmField val initializer: ComponentInitializer,
    @JvmField val guardProvider: Any
)
