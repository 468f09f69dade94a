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
            // An artist id and its songs to the artist
            4 -> {
                val songs = (input as Map.Entry<*, *>).value as List<*>
                val first = songs[0] as dev.android.player.framework.data.model.Song
                val artist = dev.android.player.framework.data.model.Artist()
                artist.id = first.artistId
                artist.name = first.artistName ?: ""
                artist.songCount = songs.size
                artist.albumCount = songs.map { (it as dev.android.player.framework.data.model.Song).albumId }.distinct().size
                artist
            }
            5 -> (input as Genre).cover
            else -> throw IllegalArgumentException("D_2 kind $a")
        }
    }
}
