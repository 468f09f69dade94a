package dev.android.player.business.backup.model

/** What changed in a playlist between its cloud copy and the local one. */
enum class PlaylistChangeAspect { RENAMED, COVER, SONGS_CHANGED }
