package dispatch

/** A segment of a concurrent queue's linked list of cells; [id] is its index in the list. */
abstract class QueueSegment(@JvmField val id: Long)
