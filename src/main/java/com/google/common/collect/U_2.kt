package com.google.common.collect

import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.Song
import java.util.function.Function

/** Stream mapping steps of the library lists; [a] selects the step. */
class U_2(@JvmField val a: Int) : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        return when (a) {
            // A folder path and its songs to the folder
            1 -> {
                val entry = input as Map.Entry<*, *>
                val directory = Directory(entry.key as String)
                directory.songCount = (entry.value as List<*>).size
                directory
            }
            2 -> (input as Song).albumId
            3 -> (input as Song).path
            else -> throw IllegalArgumentException("U_2 kind $a")
        }
    }
}
