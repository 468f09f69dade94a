package dev.android.player.business.backup.model

/** Where one item of a batch stands. */
enum class Phase { Queued, Running, Succeeded, Skipped, Failed }
