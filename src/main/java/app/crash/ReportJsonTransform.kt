package app.crash

import android.util.JsonReader

/** Reads crash reports back from their JSON form. */
object ReportJsonTransform {
    /** Reads one entry (for example a file of the report's payload) from [reader]. */
    interface EntryReader {
        fun readFileEntry(reader: JsonReader): Any
    }

    /** The entries of the JSON array at [reader], each read by [entryReader]. */
    @JvmStatic
    fun readArray(reader: JsonReader, entryReader: EntryReader): List<Any> {
        val entries = ArrayList<Any>()
        reader.beginArray()
        while (reader.hasNext()) {
            entries.add(entryReader.readFileEntry(reader))
        }
        reader.endArray()
        return entries
    }
}
