package W6

/** A minified Firebase component type (the user-agent publisher), used by its class. */
interface f_2 {
    /** The user agent: the SDKs and versions the app reports. */
    fun a(): String
}
