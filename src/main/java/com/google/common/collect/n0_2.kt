package com.google.common.collect

import dev.android.player.framework.data.model.Song
import java.util.function.Function

/** Keys that the library lists group songs by; [a] selects the key: 3 the artist's id. */
class n0_2(@JvmField val a: Int) : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? = when (a) {
        3 -> (input as Song).artistId
        else -> throw IllegalArgumentException("n0_2 kind $a")
    }
}
