/*
 * Collects thumbnail links for cover files into the caller's results map, keyed by file name.
 * Names are sent in batches. Each batch's quoted terms are joined into one clause and combined
 * with queryPrefix. Every matching file that has a thumbnail link adds one entry.
 */
package app.backup.drive

import strings.StringDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import java.util.concurrent.CancellationException

internal class QueryCoverLinksBlock(
    private val coverFileNames: Set<String>,
    private val queryPrefix: String,
    private val storage: DriveBackupStorage,
    private val results: MutableMap<String, String>,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Batches hold 100 names each, so 250 names give three list calls of 100, 100 and 50.
        // Cancellation is checked before each batch.
        coverFileNames.chunked(100).forEach { names ->
            scope.coroutineContext.ensureActive()
            val inClause = names.joinToString(
                separator = StringDecoder.decode("", ""),
                transform = { DriveQueries.quotedTerm(it) },
            )
            val query = StringBuilder("(").apply {
                append(inClause)
                append("")
                append("")
                append(queryPrefix)
                append("")
                append("")
            }.toString()
            try {
                storage.drive.files().list()
                    .setQ(query)
                    .setSpaces(StringDecoder.decode("", ""))
                    .setFields(StringDecoder.decode("", ""))
                    .execute()
                    .files
                    .forEach { file ->
                        file.thumbnailLink?.let { results[file.name] = it }
                    }
            } catch (cancellation: CancellationException) {
                // Cancellation propagates. Any other error only skips that batch, so results keeps
                // whatever the other batches found.
                throw cancellation
            } catch (_: Exception) { }
        }
    }
}
