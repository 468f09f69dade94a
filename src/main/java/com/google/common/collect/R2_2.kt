package com.google.common.collect

import dev.android.player.framework.data.model.Album
import java.util.function.Function

/** Stream mapping steps of the library lists; [a] selects the step. */
class R2_2(@JvmField val a: Int) : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        return when (a) {
            // An album to its id, the key of the album cover map.
            3 -> (input as Album).id
            // A recent play (song id to time) to its song id, the key of the recent-plays map.
            1 -> (input as Pair<*, *>).first
            else -> throw IllegalArgumentException("R2_2 kind $a")
        }
    }
}
