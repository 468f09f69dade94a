package app.config

/** A cached remote switch: [instance] is made and read once by the ad provider that uses it. */
class Toggle {
    @JvmField
    var enabled: Boolean = false

    companion object {
        @JvmField
        var instance: Toggle? = null
    }
}
