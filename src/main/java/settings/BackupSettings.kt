package settings

import android.content.Context

/**
 * The automatic backup's setting as kept in the backup preferences: [enabled] says whether it runs
 * (it does unless turned off, as the app starts the automatic backup on its own).
 */
class BackupSettings private constructor(val enabled: Boolean) {
    companion object {
        private const val PREFERENCES = "backup_settings"
        private const val KEY_ENABLED = "auto_backup_enabled"

        @JvmStatic
        fun from(context: Context?): BackupSettings? {
            val preferences = context?.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE) ?: return null
            return BackupSettings(preferences.getBoolean(KEY_ENABLED, true))
        }
    }
}
