/*
 * Drains the deferred restore queues into the library. The queues are copied and emptied first,
 * pending files are awaited and a media sync runs, then all songs are loaded once and grouped by a
 * path-derived key. Every group whose key is in the property map or the cover map is updated and
 * upserted, and the counts are logged. The path index cache is then reset, and the player is
 * refreshed if the playing song was written.
 */
package app.backup3

import app.AppContextHolder
import app.library.db.LibraryWriter
import mediaquery.MediaQueryHelper.getSongsBlocking
import app.media.query.MusicSyncUtil
import player2.PlaybackEvents
import player2.PlayerServiceClient
import runtime.probe.Logger2
import runtime.probe.RuntimeProbe

/**
 * 冲刷延迟恢复队列
 *
 * 聚合所有延迟属性，写入数据库。
 */
internal suspend fun LocalRestoreSink.flushPostRestore() {
    val ctx = context
    // Each queue is snapshotted and then cleared before any suspending call, so anything queued
    // while this flush runs is kept for the next flush.
    val batch = pendingPaths.toList()
    pendingPaths.clear()
    val capturedProps = propsCache.toMap()
    propsCache.clear()
    val capturedCovers = pathMap.toMap()
    pathMap.clear()

    if (RuntimeProbe.isEnabled()) {
        Logger2.log(
            'D',
            strings.StringDecoder.i("", ""),
            strings.StringDecoder.i("", "") + batch.size + strings.StringDecoder.i("", "") + capturedProps.size + strings.StringDecoder.i("", "") + capturedCovers.size,
            null
        )
    }

    if (batch.isNotEmpty()) {
        awaitPendingFiles(batch)
    }

    // A failed sync is only logged, and merging still goes on with whatever the song query
    // returns.
    runCatching { MusicSyncUtil.sync(ctx) }
        .onFailure {
            if (RuntimeProbe.isEnabled()) {
                Logger2.log('W', strings.StringDecoder.i("", ""), strings.StringDecoder.i("", ""), it)
            }
        }

    // 聚合 basename→属性 / basename→封面 映射
    val propsByBasename = capturedProps

    val coverByBasename = capturedCovers

    val allBasenames = propsByBasename.keys + coverByBasename.keys
    if (allBasenames.isEmpty()) {
        pathIndexCache = null
        return
    }

    // 一次性加载全部歌曲，按路径分组
    val allSongs = getSongsBlocking(AppContextHolder.application)
    val songsByDir = allSongs.groupBy { it.path?.let { p -> Nb.s_2.a0('/', p, p) } }

    var matched = 0
    var unmatched = 0
    var missing = 0
    var currentSongMatched = false

    // Example: properties for a and a cover for b give the keys a and b. If b has two songs, both
    // get the cover. A key with no songs counts as missing.
    for (basename in allBasenames) {
        val songs = songsByDir[basename] ?: emptyList()
        if (songs.isEmpty()) {
            missing++
            continue
        }
        val props = propsByBasename[basename]
        val cover = coverByBasename[basename]
        for (song in songs) {
            props?.let {
                // A null property field keeps the current value, but the track number is always
                // overwritten.
                song.title = it.title ?: song.title
                song.albumName = it.album ?: song.albumName
                song.artistName = it.artist ?: song.artistName
                song.genre = it.genre ?: song.genre
                song.EditorTrack = it.trackNumber
            }
            cover?.let { song.cover = it }
            val written = LibraryWriter.upsertSong(ctx, song)
            if (written) {
                matched++
            } else {
                unmatched++
            }
            if (written && song.id == PlaybackEvents.currentSong?.id)
                currentSongMatched = true
        }
    }

    if (RuntimeProbe.isEnabled()) {
        val message = StringBuilder().append("").append(matched).append("")
            .append("").append(unmatched).append("")
            .append(strings.StringDecoder.i("", "")).append(missing).toString()
        Logger2.log('D', strings.StringDecoder.i("", ""), message, null)
    }

    pathIndexCache = null

    if (currentSongMatched) {
        if (RuntimeProbe.isEnabled()) {
            Logger2.log('D', strings.StringDecoder.i("", ""), strings.StringDecoder.i("", ""), null)
        }
        PlayerServiceClient.onCurrentSongUpdated()
    }
}
