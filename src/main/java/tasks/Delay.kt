package tasks

import java.util.concurrent.Callable

/** A background step that the feedback screen runs when it closes ([kind] 17); nothing is left to do then. */
class Delay(@JvmField val kind: Int) : Callable<Any> {
    override fun call(): Any = Unit
}
