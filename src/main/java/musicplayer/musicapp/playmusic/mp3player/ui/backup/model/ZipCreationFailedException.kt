/*
 * Concrete local backup failure for ZIP creation; its message, error code and user text all come
 * from StringDecoder.decode calls.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.model

import strings.StringDecoder

// ========== ZIP 创建失败 ==========

class ZipCreationFailedException :
    BackupLocalException(StringDecoder.decode("", "")) {
    override val errorCode: String get() = StringDecoder.decode("", "")
    override val userMessage: String get() = StringDecoder.decode("", "")
}
