/*
 * Implements a Function whose behaviour is chosen by a. Mode 0 copies a multiset's entries into an
 * ImmutableMultiset, mode 1 casts to Album, mode 2 returns a song file's parent directory, mode 3
 * builds an Album from a group of songs, and any other value returns a Genre's id. The input type
 * must match the mode, or the cast throws.
 */
package com.google.common.collect

import app.AppContextHolder
import app.database2.DatabaseProvider
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.Song
import app.sqlite.SQLiteQueryBuilder as QueryBuilder
import strings.StringDecoder
import java.io.File
import java.util.function.Function

class Q_2(@JvmField val a: Int) : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        when (a) {
            0 -> return ImmutableMultiset.copyFromEntries(
                (input as X1_2<*>).entrySet()
            )
            1 -> return input as Album?
            2 -> {
                val song = input as Song
                // Gives null when the path has no parent part, for example a bare file name.
                return File(song.path).parent
            }
            3 -> {
                // Expects an entry whose value lists the songs of one album. The album fields are
                // copied from the first song, so an empty list throws.
                val entry = input as Map.Entry<*, List<Song>>
                val songs = entry.value
                val album = Album()
                album.id = songs[0].albumId
                album.name = songs[0].albumName
                album.artistName = songs[0].artistName
                album.artistId = songs[0].artistId

                val context = AppContextHolder.context
                val id = album.id
                var cover: String? = null
                // Any database failure is printed and leaves cover null, so the album is still
                // built.
                try {
                    val database = DatabaseProvider.getDatabase(context)
                    val builder = QueryBuilder(StringDecoder.decode("", ""))
                    builder.selection = StringDecoder.decode("", "")
                    builder.selectionArgs = arrayOf(id.toString())
                    // use closes the cursor, and only the first row is read.
                    database.query(builder.build())?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            val string = cursor.getString(
                                cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))
                            )
                            // Fall back to a second column when the first one is empty
                            cover = string ?: cursor.getString(
                                cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                album.cover = cover
                album.songCount = songs.size
                // Takes the largest recent value among the songs; values 5, 9 and 7 give 9.
                album.recent = songs.stream().mapToLong { it.recent }.summaryStatistics().max
                return album
            }
            else -> return (input as Genre).id
        }
    }
}
