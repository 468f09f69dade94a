package app.json

import android.util.JsonWriter
import java.io.IOException

/** Something that writes itself as JSON. */
interface JsonWritable {
    @Throws(IOException::class)
    fun write(writer: JsonWriter)
}
