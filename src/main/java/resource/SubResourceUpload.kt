package resource

import app.backup.drive.AttachmentStore
import app.backup.transfer.BytesListener
import dev.android.player.business.backup.model.AttachmentKind
import dev.android.player.business.backup.model.LocalSubResource
import dev.android.player.business.backup.model.SubResourceRef
import dev.android.player.business.backup.model.needsUpload

/**
 * The cloud reference of this cover or lyric file: the one on record when the cloud copy is current,
 * else the file is uploaded through [uploader] (as new content of [cloudFileId] when there is one).
 */
suspend fun LocalSubResource.fetchSubResource(
    kind: AttachmentKind,
    cloudFileId: String?,
    cloudFileName: String?,
    uploader: AttachmentStore,
    listener: BytesListener,
    cloudUpdateTime: Long?,
): SubResourceRef? {
    if (!needsUpload(cloudFileId, cloudFileName, cloudUpdateTime)) {
        return SubResourceRef(cloudFileId, fileName, file.length())
    }
    return uploader.uploadAttachment(kind, cloudFileId, file, listener) as? SubResourceRef
}
