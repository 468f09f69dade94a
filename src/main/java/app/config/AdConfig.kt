package app.config

/** The ad mode that is read whenever an ad unit is chosen; nothing in this checkout sets another. */
object AdConfig {
    @JvmField
    var mode: Int = 0
}
