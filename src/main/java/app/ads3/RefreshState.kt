package app.ads3

/** Runs after the analytics module was told that a placement's ad was not loaded; gives nothing back. */
class RefreshState(@JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = Unit
}
