package app.backup

/** The components a factory can ask for: [allOf] gives all those registered under a key. */
interface BackupDebugLog {
    fun allOf(key: ComponentKey): Set<Any?>
}
