package com.google.common.collect

import dev.android.player.framework.data.model.Song
import java.util.function.Function

/** Stream mapping steps of the library lists; [a] selects the step. */
class Y_2(@JvmField val a: Int) : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        return when (a) {
            1 -> input as Song
            // A song to its album id, the key its album group is collected under.
            2 -> (input as Song).albumId
            // An artist to its id, the key of the artist cover map.
            4 -> (input as dev.android.player.framework.data.model.Artist).id
            else -> throw IllegalArgumentException("Y_2 kind $a")
        }
    }
}
