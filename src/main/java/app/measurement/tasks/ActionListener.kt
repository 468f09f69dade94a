package app.measurement.tasks

/** Told how a timed request ended: [zza] when it succeeded, [zzb] when it failed with [message]. */
interface ActionListener {
    fun zza(code: Int, startTimeMillis: Long)

    fun zzb(code: Int, startTimeMillis: Long, message: String?)
}
