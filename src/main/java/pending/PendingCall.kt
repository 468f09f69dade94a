package pending

/** A call that waits for the crash reporter's settings; [owner] is the reporter that made it. */
class PendingCall(@JvmField val owner: Any)
