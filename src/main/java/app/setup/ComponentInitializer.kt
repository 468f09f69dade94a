package app.setup

/** The parts of the runtime's work-scheduling setup: the context, the event store and the scheduler config. */
class ComponentInitializer(
    @JvmField val contextHolder: Any,
    @JvmField val storeProvider: Any,
    @JvmField val config: Any
)
