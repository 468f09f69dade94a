package app.time

/** The wall clock; [kind] names the caller that made it. */
class ClockSource(val kind: Int) {
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
