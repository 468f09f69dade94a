package com.google.common.collect

import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.Genre
import java.util.function.Function

/** Stream mapping steps of the library lists; [a] selects the step. */
class D_2(@JvmField val a: Int) : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        return when (a) {
            // A folder path and its songs to the folder
            3 -> {
                val entry = input as Map.Entry<*, *>
                val directory = Directory(entry.key as String)
                directory.songCount = (entry.value as List<*>).size
                directory
            }
            5 -> (input as Genre).cover
            else -> throw IllegalArgumentException("D_2 kind $a")
        }
    }
}
