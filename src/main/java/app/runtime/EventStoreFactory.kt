package app.runtime

/** The runtime's event store factory ([kind] 1): the context delegate and the handler provider it is made from. */
class EventStoreFactory(
    @JvmField val kind: Int,
    @JvmField val contextDelegate: Any?,
    @JvmField val handlerProvider: Any?
)
