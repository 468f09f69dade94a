/*
 * Converts between the streaming android.util JsonReader and JsonWriter and org.json JSONObject
 * and JSONArray trees. readJsonObject and readJsonArray recurse into each other for nested
 * containers, and writeJsonObject and writeJsonArray do the same on output. The readers catch
 * every exception, print its stack trace and return whatever was built so far, so malformed input
 * gives a partial tree instead of a throw.
 */
package app.backup2

import android.util.JsonReader
import android.util.JsonToken
import android.util.JsonWriter
import strings.StringDecoder.decode
import org.json.JSONArray
import org.json.JSONObject

interface JsonStreams {
    /**
     * Returns a decoded key name, under which MusicTagRestorer reads each record's hash key.
     */
    fun getIdKey(): String {
        return decode("", "")
    }

    fun JsonReader.readJsonObject(): JSONObject {
        val obj = JSONObject()

        try {
            beginObject()
            while (hasNext()) {
                val name = nextName()
                // Peeking first lets each value be consumed with the matching nextX call, which
                // would throw on a token of another type.
                when (peek()) {
                    JsonToken.NULL -> {
                        nextNull()
                        // Stored as JSONObject.NULL so the key stays present, since putting a
                        // plain null removes the mapping.
                        obj.put(name, JSONObject.NULL)
                    }
                    JsonToken.BOOLEAN -> {
                        obj.put(name, nextBoolean())
                    }
                    JsonToken.STRING -> {
                        obj.put(name, nextString())
                    }
                    JsonToken.NUMBER -> {
                        // Read as text so the type can be chosen: text containing the decoded
                        // marker becomes Double and anything else goes through toLong, whose
                        // NumberFormatException lands in the catch below and ends this object
                        // early.
                        val value = nextString()
                        obj.put(
                            name, if (value.contains(decode("", "")))
                                value.toDouble()
                            else value.toLong()
                        )
                    }
                    JsonToken.BEGIN_OBJECT -> obj.put(name, readJsonObject())
                    JsonToken.BEGIN_ARRAY -> obj.put(name, readJsonArray())
                    else -> { println(decode("", "") + name)
                        // Skipping keeps the reader aligned on the next name after a token that no
                        // branch handles.
                        skipValue() }
                }
            }
            endObject()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return obj
    }

    fun JsonReader.readJsonArray(): JSONArray {
        val objs = JSONArray()

        try {
            beginArray()
            while (hasNext()) {
                when (peek()) {
                    JsonToken.NULL -> {
                        // Array nulls are dropped rather than stored, so indexes shift: [1, null,
                        // 2] reads back as a two-element array.
                        nextNull()
                    }
                    JsonToken.BOOLEAN -> {
                        objs.put(nextBoolean())
                    }
                    JsonToken.STRING -> {
                        objs.put(nextString())
                    }
                    JsonToken.NUMBER -> {
                        var value = nextString()
                        objs.put(
                            if (value.contains(decode("", "")))
                                value.toDouble()
                            else
                                value.toLong()
                        )
                    }
                    JsonToken.BEGIN_OBJECT -> {
                        objs.put(readJsonObject())
                    }
                    JsonToken.BEGIN_ARRAY -> {
                        objs.put(readJsonArray())

                    }
                    else -> {
                        println(decode("", ""))
                        skipValue()
                    }
                }
            }
            endArray()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return objs
    }

    fun JsonWriter.writeJsonArray(array: JSONArray) {
        beginArray()
        for (i in 0 until array.length()) {
            val value = array.get(i)
            // Int, Long, Double, Boolean and String go out as native JSON values; anything else,
            // including JSONObject.NULL, is written as its toString text, so a null member comes
            // back as the string "null".
            when (value) {
                is String -> value(value)
                is Int -> value(value)
                is Long -> value(value)
                is Double -> value(value)
                is Boolean -> value(value)
                is JSONObject -> writeJsonObject(value)
                is JSONArray -> writeJsonArray(value)
                else -> {
                    value(value.toString())
                }
            }
        }
        endArray()
    }


    fun JsonWriter.writeJsonObject(obj: JSONObject) {
        // Inside with, keys and get resolve to obj, while beginObject, name and value resolve to
        // the JsonWriter receiver.
        with(obj) {
            beginObject()
            val it = keys()
            while (it.hasNext()) {
                val name = it.next()
                name(name)
                when (val value = get(name)) {
                    is String -> value(value)
                    is Int -> value(value)
                    is Long -> value(value)
                    is Double -> value(value)
                    is Boolean -> value(value)
                    is JSONObject -> writeJsonObject(value)
                    is JSONArray -> writeJsonArray(value)
                    else -> {
                        value(value.toString())
                    }
                }
            }
            endObject()
        }
    }
}
