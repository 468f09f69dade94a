/*
 * Reports low storage: the result is true when free space is at most 80 MiB (83,886,080 bytes),
 * including exactly that amount.
 */
package app.bootstrap

import app.prefs.DeviceStorageUtils
import strings.StringDecoder

internal class MemoryCheckCoroutine {
    suspend operator fun invoke(): Boolean {
        StringDecoder.decode("", "")
        val availableBytes = DeviceStorageUtils.getAvailableStorageBytes()
        return availableBytes <= 80L * 1024 * 1024
    }
}
