package app.json

import android.util.JsonReader

/** Readers of one JSON object each. */
class JsonDecoders {
    /** Reads one object from [reader] and answers what it makes of it. */
    fun interface ObjectDecoder {
        fun decode(reader: JsonReader): Any?
    }
}
