package app.settings

import dev.android.player.framework.data.model.BackupSettings
import java.io.File

/** Writes which parts a backup holds ([BackupSettings] as JSON); the restore reads it back first. */
class SettingsBackupWriter(private val settings: BackupSettings) {

    fun write(target: File) {
        target.parentFile?.mkdirs()
        target.writeText(settings.toJson(), Charsets.UTF_8)
    }
}
