package com.google.common.collect

import dev.android.player.framework.data.model.Album
import java.util.function.Function

/** Stream mapping steps of the library lists; [a] selects the step. */
class i0_2(@JvmField val a: Int) : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        return when (a) {
            1 -> input as Album
            else -> throw IllegalArgumentException("i0_2 kind $a")
        }
    }
}
