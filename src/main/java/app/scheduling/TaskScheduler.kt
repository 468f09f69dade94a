package app.scheduling

import app.setup.ComponentInitializer

/** The parts the runtime's send scheduler is made of: its executor, backend registry, work initializer and event store. */
class TaskScheduler(
    @JvmField val executorProvider: Any,
    @JvmField val registryProvider: Any,
    @JvmField val initializer: ComponentInitializer,
    @JvmField val storeProvider: Any,
    @JvmField val guardProvider: Any
)
