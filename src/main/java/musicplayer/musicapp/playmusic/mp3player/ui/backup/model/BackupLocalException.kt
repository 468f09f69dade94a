package musicplayer.musicapp.playmusic.mp3player.ui.backup.model

/**
 * 本地备份失败异常的基类。
 */
sealed class BackupLocalException(
    message: String? = null,
    cause: Throwable? = null,
) : Throwable(message, cause) {
    /** 错误码 */
    abstract val errorCode: String

    /** 展示给用户的错误描述 */
    abstract val userMessage: String
}
