/*
 * Turns media cursor rows into Song, Album, Artist and Genre models. isProjection chooses how each
 * single-row function works: it either runs every column reader from its type's projection list
 * against the row, or it reads a fixed set of named columns itself. Each list function walks
 * forward with moveToNext from wherever the cursor stands and maps one row per step, so a fresh
 * cursor yields all rows and is left past the last one. On the direct path names are trimmed, and
 * null, empty or blank ones become "<unknown>".
 */
package app.media.query2

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.Song

/**
 * On the direct path getColumnIndexOrThrow throws IllegalArgumentException for any missing column,
 * so the cursor must carry every column read below except cloud_file_id.
 */
fun songFromCursor(cursor: Cursor, isProjection: Boolean): Song {
    val song = Song()
    if (isProjection) {
        // Each projection column reads its own value from the cursor into the song
        SongProjection.columns.forEach {
            it.reader.invoke(song, cursor)
        }
    } else {
        song.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
        song.title = cursor.getString(cursor.getColumnIndexOrThrow("title"))
        song.path = cursor.getString(cursor.getColumnIndexOrThrow("_data"))
        song.albumId = cursor.getLong(cursor.getColumnIndexOrThrow("album_id"))
        val albumName = cursor.getString(cursor.getColumnIndexOrThrow("album"))
        // TextUtils.isEmpty is also true for null, so trim only runs on real text. A name that
        // trims to nothing falls back too: "  Live " becomes "Live" and "   " becomes "<unknown>".
        song.albumName = if (!TextUtils.isEmpty(albumName)) if (!TextUtils.isEmpty(
                albumName.trim()
            )
        ) albumName.trim() else "<unknown>" else "<unknown>"
        song.artistId = cursor.getLong(cursor.getColumnIndexOrThrow("artist_id"))
        val artistName = cursor.getString(cursor.getColumnIndexOrThrow("artist"))
        song.artistName = if (!TextUtils.isEmpty(artistName)) if (!TextUtils.isEmpty(
                artistName.trim()
            )
        ) artistName.trim() else "<unknown>" else "<unknown>"
        val track = cursor.getInt(cursor.getColumnIndexOrThrow("track"))
        // Only the last three digits stay in track, so a stored 2005 gives track 5, while
        // EditorTrack keeps 2005.
        song.track = track % 1000
        song.EditorTrack = track
        song.size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"))
        song.duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration"))
        song.dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow("data_added"))
        song.dateModified =
            cursor.getLong(cursor.getColumnIndexOrThrow("data_modified"))
        song.genreId = cursor.getLong(cursor.getColumnIndexOrThrow("genre_id"))
        val genreName = cursor.getString(cursor.getColumnIndexOrThrow("genre"))
        song.genre = if (!TextUtils.isEmpty(genreName)) if (!TextUtils.isEmpty(
                genreName.trim()
            )
        ) genreName.trim() else "<unknown>" else "<unknown>"
        // mime_type, cover_url and is_hidden are copied as read, with no trimming or fallback, so
        // the mime type and cover may be null.
        song.mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"))
        song.cover = cursor.getString(cursor.getColumnIndexOrThrow("cover_url"))
        song.isHide = cursor.getInt(cursor.getColumnIndexOrThrow("is_hidden"))
        // The cloud file id column is optional
        val idx = cursor.getColumnIndex("cloud_file_id")
        // getColumnIndex gives -1 when the column is absent, and then cloudFileId keeps the value
        // Song() starts with.
        if (idx >= 0) {
            song.cloudFileId = cursor.getString(idx)
        }
    }
    return song
}

fun songsFromCursor(cursor: Cursor, isProjection: Boolean): ArrayList<Song> {
    val songs: ArrayList<Song> = ArrayList<Song>()
    // The cursor is neither moved back to the start nor closed here; that stays with the caller.
    while (cursor.moveToNext()) songs.add(songFromCursor(cursor, isProjection))
    return songs
}

fun albumFromCursor(cursor: Cursor, isProjection: Boolean): Album {
    val album = Album()
    if (isProjection) {
        AlbumProjection.columns.forEach {
            it.reader.invoke(album, cursor)
        }
        // Above Android P the cover is built from the album id
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            // album.id must already be filled by the projection readers, because it becomes the
            // last segment of the albumart URI: id 42 ends the URI with /42. At P and below, any
            // cover the readers set is kept.
            album.cover = ContentUris
                .withAppendedId(
                    Uri.parse("content://media/external/audio/albumart"),
                    album.id
                )
                .toString()
        }
    } else {
        album.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
        val albumName = cursor.getString(cursor.getColumnIndexOrThrow("album"))
        album.name = if (!TextUtils.isEmpty(albumName)) if (!TextUtils.isEmpty(
                albumName.trim()
            )
        ) albumName.trim() else "<unknown>" else "<unknown>"
        album.artistId = cursor.getLong(cursor.getColumnIndexOrThrow("artist_id"))
        val artistName = cursor.getString(cursor.getColumnIndexOrThrow("artist"))
        album.artistName = if (!TextUtils.isEmpty(artistName)) if (!TextUtils.isEmpty(
                artistName.trim()
            )
        ) artistName.trim() else "<unknown>" else "<unknown>"
        val cover = cursor.getString(cursor.getColumnIndexOrThrow("modified_album_art"))
        // modified_album_art is preferred whenever it is non-null; only a null falls back to
        // album_art, so an empty modified value is kept.
        album.cover = cover ?: cursor.getString(
            cursor.getColumnIndexOrThrow("album_art")
        )
    }

    return album
}

fun albumsFromCursor(cursor: Cursor, isProjection: Boolean): ArrayList<Album> {
    val albums: ArrayList<Album> = ArrayList<Album>()
    while (cursor.moveToNext()) albums.add(albumFromCursor(cursor, isProjection))
    return albums
}

fun artistFromCursor(cursor: Cursor, isProjection: Boolean): Artist {
    val artist = Artist()
    if (isProjection) {
        ArtistProjection.columns.forEach {
            it.reader.invoke(artist, cursor)
        }
    } else {
        artist.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
        val artistName = cursor.getString(cursor.getColumnIndexOrThrow("artist"))
        artist.name = if (!TextUtils.isEmpty(artistName)) if (!TextUtils.isEmpty(
                artistName.trim()
            )
        ) artistName.trim() else "<unknown>" else "<unknown>"
        artist.cover = cursor.getString(cursor.getColumnIndexOrThrow("artist_art"))
    }
    return artist
}

fun artistsFromCursor(cursor: Cursor, isProjection: Boolean): ArrayList<Artist> {
    val artists: ArrayList<Artist> = ArrayList<Artist>()
    while (cursor.moveToNext()) artists.add(artistFromCursor(cursor, isProjection))
    return artists
}

fun genreFromCursor(cursor: Cursor, isProjection: Boolean): Genre {
    val genre = Genre()
    if (isProjection) {
        GenreProjection.columns.forEach {
            it.reader.invoke(genre, cursor)
        }
    } else {
        genre.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
        val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
        genre.name = if (!TextUtils.isEmpty(name)) if (!TextUtils.isEmpty(
                name.trim()
            )
        ) name.trim() else "<unknown>" else "<unknown>"
        genre.cover = cursor.getString(
            cursor.getColumnIndexOrThrow(
                "genre_cover"
            )
        )
    }
    return genre
}

fun genresFromCursor(cursor: Cursor, isProjection: Boolean): ArrayList<Genre> {
    val genres: ArrayList<Genre> = ArrayList<Genre>()
    while (cursor.moveToNext()) {
        val genre = genreFromCursor(cursor, isProjection)
        // Rows with id 0 or a null name are skipped. The direct path never leaves name null,
        // because it substitutes "<unknown>", so there only the id test can drop a row.
        if (genre.id != 0L && genre.name != null)
            genres.add(genre)
    }
    return genres
}
