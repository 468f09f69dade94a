package dev.android.player.business.backup.model

/** Whether a run backs up or restores. */
enum class BRMode { BACKUP, RESTORE }
