/*
 * Accepts an id only when it differs from the current, next and previous song ids; a null id
 * passes only when both neighbours exist.
 */
package app.nowplaying

import dev.android.player.framework.data.model.Song

class OtherSongIdFilter(
    private val currentSong: Song,
    private val nextSong: Song?,
    private val prevSong: Song?
) : Function1<Long?, Boolean> {
    override fun invoke(id: Long?): Boolean {
        return id != currentSong.id && id != nextSong?.id && id != prevSong?.id
    }
}
