/*
 * Chooses which player kind to use for a data source and builds a statistics map describing a
 * played file. selectPlayerKind checks a forced setting first, then the file extension, then a
 * list of Android builds, and returns "Default" when nothing rules it out. buildStatistics records
 * the engine's data source, the extension and a size bucket.
 */
package player

import android.content.Context
import android.os.Build
import androidx.appcompat.app.player.commons.StatisticsMap
import androidx.appcompat.app.player.commons.bean.MediaSourceInfo
import androidx.appcompat.app.player.core.inner.PlayerEngine
import androidx.appcompat.app.player.core.inner.PlayerParams
import java.util.Locale
import media.MediaInfoHelper

object PlayerConfig {
    var playerType: PlayerParams.PlayerType = PlayerParams.PlayerType.DEFAULT
    /**
     * When true, selectPlayerKind answers from playerType alone and skips the extension and device
     * checks.
     */
    var forceDefault: Boolean = false

    val blockedSources: ArrayList<String> = arrayListOf(
        "",
        "",
        "",
        "",
        ""
    )

    /**
     * Each entry holds a brand, a model substring and an exact SDK level, all compared against the
     * running device.
     */
    val unsupportedDevices: List<Triple<String, String, Int>> = listOf(
        Triple<String, String, Int>("google", "pixel", 35),
        Triple<String, String, Int>("google", "pixel", 36)
    )

    val midExtensions: ArrayList<String> = arrayListOf(
        "mid",
        "midi"
    )

    fun selectPlayerKind(context: Context, dataSource: Any): String {
        if (forceDefault) {
            return when (playerType) {
                PlayerParams.PlayerType.DEFAULT -> "Default"
                PlayerParams.PlayerType.IJK -> ""
            }
        }

        val fileExt: String = MediaInfoHelper.getExtension(context, dataSource)
        // MIDI extensions are checked first, so they return "Default" even if they are also listed
        // as blocked. Matching is exact string equality.
        if (midExtensions.contains(fileExt)) {
            return "Default"
        } else if (blockedSources.contains(fileExt)) {
            return ""
        } else {
            for (tup in unsupportedDevices) {
                val manufacturer: String = tup.first
                val device: String = tup.second
                val api: Int = tup.third

                // Example: brand "Google", model "Pixel 8" and SDK 35 lowercase to "google" and
                // "pixel 8". That matches the first entry and gives the same result as a blocked
                // extension.
                if (Build.VERSION.SDK_INT == api &&
                    Build.BRAND.lowercase(Locale.ROOT) == manufacturer &&
                    Build.MODEL.lowercase(Locale.ROOT).contains(device, false)
                ) {
                    return ""
                }
            }

            return "Default"
        }
    }

    fun buildStatistics(
        context: Context,
        engine: PlayerEngine?,
        dataSource: Any?
    ): StatisticsMap {
        // With no engine, the type is recorded as "Unspecified".
        val typeValue: String = engine?.dataSource ?: "Unspecified"
        val extensionValue: String? = MediaInfoHelper.getExtension(context, dataSource)
        val sourceInfo: MediaSourceInfo = MediaInfoHelper.getInfo(context, dataSource)
        val fileSize: Long = sourceInfo.size

        var sizeValue: String?
        if (fileSize == -1L) {
            sizeValue = ""
        } else if (fileSize > 10485760L) {
            sizeValue = ""
        } else if (fileSize > 5242880L) {
            sizeValue = ""
        } else if (fileSize > 1048576L) {
            sizeValue = ""
        } else if (fileSize > 512000L) {
            sizeValue = ""
        } else if (fileSize > 102400L) {
            sizeValue = ""
        } else if (fileSize > 51200L) {
            sizeValue = ""
        } else if (fileSize > 0L) {
            sizeValue = ""
        } else {
            sizeValue = "0"
        }

        return StatisticsMap()
            .addParams("Type", typeValue)
            .addParams("", extensionValue)
            .addParams("FileSize", sizeValue)
    }
}
