package dev.android.player.business.backup.model

/** Files stored beside songs and playlists in the cloud, each kind in its own folder. */
enum class AttachmentKind(val folderName: String) {
    COVER("covers"),
    LYRIC("lyrics"),
}
