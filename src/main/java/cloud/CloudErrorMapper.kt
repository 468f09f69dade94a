package cloud

import app.backup.errors.toAppException
import com.google.api.client.googleapis.json.GoogleJsonResponseException

/** Maps a Drive error answer to the app's cloud exception (lost authorization, full Drive, ...). */
object CloudErrorMapper {
    fun toCloudException(error: GoogleJsonResponseException): Exception = toAppException(error)
}
