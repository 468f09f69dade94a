package app.platform

/** One library and its version, as the app reports it. */
interface VersionEntry {
    val libraryName: String
    val version: String
}
