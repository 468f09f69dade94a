/*
 * Reads equalizer settings: whether the effect starts enabled, a ten-entry map of default presets
 * whose keys ProcessPrefs.buildSummary walks in order, and band levels for a preset key. loadBands
 * has a ten-band path and a five-band path, chosen by isCustom. In each, one key reads a delimited
 * string stored in ProcessPrefs and any other key is looked up in a preset table, with all-zero
 * bands as the fallback everywhere.
 */
package app.audio.equalizer

import android.content.Context
import android.os.Build
import android.text.TextUtils
import app.AppContextHolder
import app.prefs.DeviceStorageUtils
import strings.StringDecoder

object EqualizerPrefs {

    @JvmStatic
    fun isDefaultEnabled(context: Context): Boolean {
        // Only API 28 and up, on a device not flagged by isOtherKnownOemDevice, reads the stored
        // flag, whose default is then true because the SDK test already passed. For example, API
        // 27 returns false without touching preferences.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !DeviceStorageUtils.isOtherKnownOemDevice()) {
            ProcessPrefs
                .getInstance(context.applicationContext)
                .preferences
                .getBoolean(StringDecoder.decode("", ""), Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        } else {
            false
        }
    }

    /**
     * mapOf keeps insertion order, which is the order buildSummary appends the keys in.
     */
    @JvmField
    val defaultPresets: Map<String, String> = mapOf(
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", "")
    )

    @JvmStatic
    fun loadBands(key: String, isCustom: Boolean): ShortArray {
        // true selects ten bands and TenBandEqualizerPresets; false selects five bands and
        // EqualizerPresets.
        if (isCustom) {
            return if (TextUtils.equals(key, StringDecoder.decode("", ""))) {
                // Stored bands are one delimited string; a missing, malformed or unparsable value yields zeros.
                runCatching {
                    val raw = ProcessPrefs.getInstance(AppContextHolder.context).preferences.getString(
                        StringDecoder.decode("", ""), null
                    )
                    if (TextUtils.isEmpty(raw)) shortArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
                    else {
                        // raw!! cannot fail because isEmpty already caught null. Nine parts give
                        // zeros, and ten parts with one such as 40000 make toShort throw, which
                        // getOrElse also turns into zeros.
                        val parts = raw!!.split(StringDecoder.decode("", "")).toTypedArray()
                        if (parts.size != 10) shortArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
                        else shortArrayOf(parts[0].toShort(), parts[1].toShort(), parts[2].toShort(), parts[3].toShort(), parts[4].toShort(), parts[5].toShort(), parts[6].toShort(), parts[7].toShort(), parts[8].toShort(), parts[9].toShort())
                    }
                }.getOrElse { shortArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0) }
            } else {
                // A key missing from the table also gives ten zeros rather than null.
                TenBandEqualizerPresets.PRESETS.get(key) ?: shortArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
            }
        } else {
            return if (TextUtils.equals(key, StringDecoder.decode("", ""))) {
                runCatching {
                    val raw = ProcessPrefs.getInstance(AppContextHolder.context).preferences.getString(
                        StringDecoder.decode("", ""), null
                    )
                    if (TextUtils.isEmpty(raw)) shortArrayOf(0, 0, 0, 0, 0)
                    else {
                        val parts = raw!!.split(StringDecoder.decode("", "")).toTypedArray()
                        // Same rules as the ten-band path, with exactly five parts required.
                        if (parts.size != 5) shortArrayOf(0, 0, 0, 0, 0)
                        else shortArrayOf(parts[0].toShort(), parts[1].toShort(), parts[2].toShort(), parts[3].toShort(), parts[4].toShort())
                    }
                }.getOrElse { shortArrayOf(0, 0, 0, 0, 0) }
            } else {
                EqualizerPresets.PRESETS.get(key) ?: shortArrayOf(0, 0, 0, 0, 0)
            }
        }
    }
}
