package app.backup.drive

import app.backup.transfer.BytesListener
import dev.android.player.business.backup.model.AttachmentKind
import java.io.File

/** Where the covers and lyrics of backed-up songs and playlists are stored. */
interface AttachmentStore {
    /** Uploads [file] as a new attachment, or as new content of [existingFileId]. */
    suspend fun uploadAttachment(kind: AttachmentKind, existingFileId: String?, file: File, onPartBytes: BytesListener): Any?

    suspend fun deleteAttachment(kind: AttachmentKind, name: String): Any?

    /** The stored attachment of [kind] named [name]; a store that cannot look names up answers null, and the file is uploaded. */
    suspend fun findByName(kind: AttachmentKind, name: String): Any? = null
}
