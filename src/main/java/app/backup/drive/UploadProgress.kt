package app.backup.drive

/** Bytes of one upload sent so far against its total (-1 while unknown). */
class UploadProgress {
    @Volatile
    var total: Long = -1L

    @Volatile
    var sent: Long = 0L
}
