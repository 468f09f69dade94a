package broadcasts

/** Makes the receiver that goes with [BroadcastTracker.LifecycleCallbacks]; [kind] says which. */
class ReceiverFactory(val kind: Int) : () -> Any {
    override fun invoke(): Any = BroadcastTracker.LifecycleCallbacks.Receiver()
}
