package config

/** How the restore is started: through the restore selector screen (true) or the backup screen directly. */
object BackupConfig {
    @JvmField
    var useRestoreSelector: Boolean = true
}
