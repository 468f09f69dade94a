package app.backup2

import android.util.JsonReader
import org.json.JSONObject

/** A part of a local backup that is put back from the unpacked backup folder. */
interface BackupRestorer : JsonStreams {
    /** The tag of this part's log lines. */
    fun tag(): String = javaClass.simpleName
}

private object DefaultJsonStreams : JsonStreams

/** The next JSON object of [reader]; a top-level function, as a member it would clash with JsonStreams' extension on the JVM. */
fun readJsonObject(reader: JsonReader): JSONObject = with(DefaultJsonStreams) { reader.readJsonObject() }
