/*
 * Records which of six categories a backup covers, using mutable flags, and converts them to and
 * from JSON under the same six keys. allSelected and fromJson change this instance and return it
 * rather than a copy.
 */
package dev.android.player.framework.data.model

import org.json.JSONException
import org.json.JSONObject

data class BackupSettings(
    var tags: Boolean = false,
    var covers: Boolean = false,
    var lyrics: Boolean = false,
    var playlists: Boolean = false,
    var sortSettings: Boolean = false,
    var hideSettings: Boolean = false
) {
    fun allSelected(): BackupSettings {
        tags = true
        covers = true
        lyrics = true
        playlists = true
        sortSettings = true
        hideSettings = true
        return this
    }

    /**
     * Each key is required. A missing key or a non-boolean value throws JSONException, and the
     * method returns null. Flags read before the failing key keep their new values: with only tags
     * and covers present, those two change, then null is returned.
     */
    fun fromJson(json: String): BackupSettings? {
        return try {
            val obj = JSONObject(json)
            tags = obj.getBoolean("tags")
            covers = obj.getBoolean("covers")
            lyrics = obj.getBoolean("lyrics")
            playlists = obj.getBoolean("playlists")
            sortSettings = obj.getBoolean("sortSettings")
            hideSettings = obj.getBoolean("hideSettings")
            this
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Writes the same six keys that fromJson reads, so the output parses back into the same flags.
     */
    fun toJson(): String {
        val obj = JSONObject()
        try {
            obj.put("tags", tags)
            obj.put("covers", covers)
            obj.put("lyrics", lyrics)
            obj.put("playlists", playlists)
            obj.put("sortSettings", sortSettings)
            obj.put("hideSettings", hideSettings)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return obj.toString()
    }

    /**
     * Builds the same six keys as toJson but returns a new JSONObject instead of its string form.
     */
    fun toJsonObject(): JSONObject {
        val obj = JSONObject()
        try {
            obj.put("tags", tags)
            obj.put("covers", covers)
            obj.put("lyrics", lyrics)
            obj.put("playlists", playlists)
            obj.put("sortSettings", sortSettings)
            obj.put("hideSettings", hideSettings)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return obj
    }
}
