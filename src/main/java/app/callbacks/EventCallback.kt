package app.callbacks

/** Run once the analytics module took an ad event; there is nothing more to do. */
class EventCallback(@JvmField val kind: Int) : () -> Unit {
    override fun invoke() {}
}
