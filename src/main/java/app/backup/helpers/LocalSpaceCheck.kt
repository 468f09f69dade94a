package app.backup.helpers

import app.prefs.DeviceStorageUtils

class LocalSpaceCheck(private val requiredBytes: Long) {

    fun isLocalInsufficient(): Boolean {
        val availableBytes = DeviceStorageUtils.getAvailableStorageBytes()
        // Requires 80 MiB of headroom beyond the bytes to be written
        return availableBytes < requiredBytes + 80L * 1024L * 1024L
    }
}
