package app.backup.drive

import strings.StringDecoder

internal object DriveQueries {

    /** Query term for one file name, escaped and closed with a quote. */
    fun quotedTerm(name: String): String =
        "${StringDecoder.decode("", "")}${DriveBackupStorage.escapeQuery(name)}'"
}
