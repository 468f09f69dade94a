package app.backup2

import android.util.JsonReader
import org.json.JSONObject

/** A part of a local backup that is put back from the unpacked backup folder. */
interface BackupRestorer : JsonStreams {
    /** The tag of this part's log lines. */
    fun tag(): String = javaClass.simpleName

    fun readJsonObject(reader: JsonReader): JSONObject = reader.readJsonObject()
}
