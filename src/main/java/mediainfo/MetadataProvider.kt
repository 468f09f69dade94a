package mediainfo

import player2.MediaItemImpl

/** Gives the metadata of the item being played (title, album, artist, ids, path). */
interface MetadataProvider {
    fun getCurrent(): MediaItemImpl
}
