package app.backup2

import java.io.File
import org.json.JSONObject
import strings.StringDecoder

/** Backs up the custom covers: one JSON entry per cover, naming the copied cover file. */
class CoversBackup {

    fun logTag(): String = StringDecoder.decode("", "")

    /** The cover's record with the name of its copy in the backup ([file] null: the cover file is gone). */
    fun createEntry(entry: Any?, file: File?): JSONObject {
        val obj = when (entry) {
            is JSONObject -> JSONObject(entry.toString())
            is Map<*, *> -> JSONObject(entry)
            else -> JSONObject()
        }
        obj.put(StringDecoder.decode("", ""), file?.name ?: JSONObject.NULL)
        return obj
    }

    companion object {
        @JvmField
        val instance = CoversBackup()
    }
}
