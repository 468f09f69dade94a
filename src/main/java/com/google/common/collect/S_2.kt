package com.google.common.collect

import dev.android.player.framework.data.model.Directory
import java.util.function.Function

/** Stream mapping steps that look values up in [list]; [a] selects the step. */
class S_2(@JvmField val list: List<*>, @JvmField val a: Int) : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        return when (a) {
            // Marks a folder hidden when its path is in the list of hidden folders
            1 -> {
                val directory = input as Directory
                directory.isHidden = list.any { it == directory.path || (it as? Directory)?.path == directory.path }
                directory
            }
            else -> throw IllegalArgumentException("S_2 kind $a")
        }
    }
}
