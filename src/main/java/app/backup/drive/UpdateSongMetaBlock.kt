/*
 * Writes the song props as the custom properties of one Drive file, sending a File that holds only
 * those properties. A Google JSON error is passed to rethrowUnlessTransient, and whatever it
 * returns is thrown. Other errors propagate unchanged.
 */
package app.backup.drive

import app.errors.rethrowUnlessTransient
import strings.StringDecoder
import com.google.api.client.googleapis.json.GoogleJsonResponseException
import com.google.api.services.drive.model.File
import dev.android.player.business.backup.model.SongProps

internal class UpdateSongMetaBlock(
    private val storage: DriveBackupStorage,
    private val fileId: String,
    private val props: SongProps,
) {

    suspend operator fun invoke() {
        val metadata = File().apply { properties = props.toMap() }
        try {
            storage.drive.files().update(fileId, metadata)
                .setFields(StringDecoder.decode("", ""))
                .execute()
        } catch (error: GoogleJsonResponseException) {
            throw error.rethrowUnlessTransient()
        }
    }
}
