package config

/** Build-time settings of the app: [channel] is the store channel the build was made for. */
class AppConfig(@JvmField val channel: String) {
    companion object {
        @JvmField
        val instance = AppConfig("")
    }
}
