package com.google.common.collect

import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Song
import java.io.File
import java.util.function.Function

/** Keys of the library lists; [a] selects the key. */
class e0_2<R>(@JvmField val a: Int) : Function<Any?, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any?): R {
        return when (a) {
            // The folder a song is in
            1 -> File((input as Song).path).parent
            2 -> (input as Album).id
            else -> throw IllegalArgumentException("e0_2 kind $a")
        } as R
    }
}
