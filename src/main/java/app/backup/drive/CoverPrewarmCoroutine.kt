package app.backup.drive

import dev.android.player.business.backup.model.AttachmentKind

// 预取封面文件夹 id, 失败时以 Result 返回而不抛出
internal suspend fun DriveBackupStorage.coverPrewarm(): Result<String> = runCatching {
    getOrCreateFolderId(AttachmentKind.COVER.folderName)
}
