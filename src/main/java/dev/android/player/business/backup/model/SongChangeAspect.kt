package dev.android.player.business.backup.model

/** What changed in a song between its cloud copy and the local one. */
enum class SongChangeAspect { INFO, COVER, LYRICS }
