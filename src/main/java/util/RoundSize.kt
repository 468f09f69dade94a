package util

/** This byte count rounded up to whole kibibytes (1024 bytes); negative counts give 0. */
fun Long.roundSize(): Long {
    if (this <= 0L) return 0L
    return (this + 1023L) / 1024L * 1024L
}
