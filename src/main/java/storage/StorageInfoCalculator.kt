package storage

/** Sizes used to tell how much room a backup takes. */
object StorageInfoCalculator {
    /** The bytes an item adds to the backup, from the bytes of its files; unknown sizes count as 0. */
    fun estimateBackupBytes(assetBytes: Long): Long = assetBytes.coerceAtLeast(0L)
}
