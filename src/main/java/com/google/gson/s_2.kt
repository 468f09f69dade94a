package com.google.gson

import com.google.gson.stream.JsonReader

/** The minified name of Gson's [TypeAdapter] that the decompiled callers hold: [b] reads one value. */
abstract class s_2 : TypeAdapter<Any?>() {
    fun b(reader: JsonReader): Any? = read(reader)
}
