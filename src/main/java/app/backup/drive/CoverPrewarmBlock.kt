/*
 * Gets or creates the cover folder id, capturing any failure in the Result instead of throwing.
 */
package app.backup.drive

import dev.android.player.business.backup.model.AttachmentKind

internal class CoverPrewarmBlock(private val storage: DriveBackupStorage) {

    suspend operator fun invoke(): Result<String> = runCatching {
        storage.getOrCreateFolderId(AttachmentKind.COVER.folderName)
    }
}
