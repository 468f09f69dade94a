package app.backup

/** Builds a component from the components that [container] holds. */
fun interface ComponentCreator {
    fun createComponent(container: BackupDebugLog): Any?
}
