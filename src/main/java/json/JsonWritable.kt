package json

import android.util.JsonWriter

/** Something that writes its parameters into a JSON request body. */
interface JsonWritable {
    fun writeParams(jsonWriter: JsonWriter)
}
