/*
 * Collects every Drive file that matches namesClause combined with queryValue. It follows
 * nextPageToken until the last page and turns each file into a CloudSong. If any page fails, the
 * whole call throws and the songs already gathered are discarded.
 */
package app.backup.drive

import app.backup.errors.toAppException
import com.google.api.client.googleapis.json.GoogleJsonResponseException
import dev.android.player.business.backup.model.CloudSong
import dev.android.player.business.backup.model.SongProps
import strings.StringDecoder

internal class FindSongsByNamesLambda(
    private val storage: DriveBackupStorage,
    private val namesClause: String,
    private val queryValue: String
) {
    suspend fun run(): List<CloudSong> = try {
        buildList {
            var nextPage: String? = null

            do {
                // The request is rebuilt for each page with the same filter. Only the page token
                // changes between iterations.
                val request = storage.drive.files().list()
                    .setQ("(" + namesClause + StringDecoder.decode("", "") + queryValue + StringDecoder.decode("", ""))
                    .setSpaces(StringDecoder.decode("", ""))
                    .setFields(StringDecoder.decode("", ""))

                // The first request has no token, so it fetches the first page.
                if (nextPage != null) {
                    request.setPageToken(nextPage)
                }

                val response = request.execute()
                for (file in response.files) {
                    add(
                        CloudSong(
                            fileId = file.id,
                            fileName = file.name,
                            props = SongProps.fromMap(file.properties.orEmpty()),
                            sizeBytes = file.getSize() ?: -1L,
                            thumbnailLink = file.thumbnailLink
                        )
                    )
                }

                // The loop ends once a response carries no token. All matches stay in one list, so
                // memory grows with the number of matches.
                nextPage = response.nextPageToken
            } while (nextPage != null)
        }
    } catch (error: GoogleJsonResponseException) {
        throw toAppException(error)
    }
}
