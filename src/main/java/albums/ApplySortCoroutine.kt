/*
 * Passes the sorted albums to fillAlbums with its flag false.
 */
package albums

import dev.android.player.framework.data.model.Album

internal suspend fun AlbumsFragment.ApplySortCoroutine(data: ArrayList<Album>){
    fillAlbums(data, false)
}
