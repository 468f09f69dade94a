package com.google.common.collect

import dev.android.player.framework.data.model.Directory
import java.util.function.Function

/** Stream mapping steps of the library lists; [a] selects the step. */
class I_2(@JvmField val a: Int) : Function<Any?, Any?> {
    private var mapper: io.reactivex.rxjava3.functions.Function<Any, Any>? = null

    /** The step that [mapper] does, for the streams of the app's own mappers. */
    @Suppress("UNCHECKED_CAST")
    constructor(mapper: io.reactivex.rxjava3.functions.Function<*, *>) : this(-1) {
        this.mapper = mapper as io.reactivex.rxjava3.functions.Function<Any, Any>
    }

    override fun apply(input: Any?): Any? {
        mapper?.let { return it.apply(input as Any) }
        return when (a) {
            // A hidden folder to its path, as the song filters compare folder paths.
            5 -> (input as Directory).path
            // An album to its cover, as the album list keeps the covers it found.
            6 -> (input as dev.android.player.framework.data.model.Album).cover
            // A recent play (song id to time) to the time it was played.
            3 -> (input as Pair<*, *>).second
            else -> throw IllegalArgumentException("I_2 kind $a")
        }
    }
}
