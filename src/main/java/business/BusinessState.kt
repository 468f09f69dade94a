package business

/** The state of the splash screen's business handler (its observer reads it on each lifecycle step). */
object BusinessState {
    @JvmField
    var state: Int = 0
}
