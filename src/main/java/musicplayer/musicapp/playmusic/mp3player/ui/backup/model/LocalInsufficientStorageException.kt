/*
 * Reports a backup that cannot proceed because local free space is below the space it needs,
 * carrying both byte counts and turning them into whole megabytes for userMessage.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.model

import strings.StringDecoder

/**
 * 本地设备存储空间不足
 *
 */
data class LocalInsufficientStorageException(
    val availableSpace: Long,
    val requiredSpace: Long
) : BackupLocalException(
    StringDecoder.decode("", "") + availableSpace +
            StringDecoder.decode("", "") + requiredSpace
) {
    override val userMessage: String get() {
        // Integer division truncates: 5,767,168 bytes gives 5 MB, and anything under 1 MB shows as
        // 0.
        val availableMB = availableSpace / (1024 * 1024)
        val requiredMB = requiredSpace / (1024 * 1024)
        return StringDecoder.decode("", "") + availableMB +
                StringDecoder.decode("", "") + requiredMB +
                StringDecoder.decode("", "")
    }

    override val errorCode: String get() = StringDecoder.decode("", "")
}
