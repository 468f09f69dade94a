package nightmode

/** The night mode the app runs in: 1 light, 2 dark, anything else follows the system. */
object NightModeSettings {
    @JvmStatic
    var mode: Int = 0
}
