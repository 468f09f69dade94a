package dev.android.player.business.backup.model

import dev.android.player.framework.data.model.CloudSongRecord
import java.util.EnumSet

/** Determines which dimensions of a song changed between cloud state and fresh props. */
fun CloudSongRecord.changedAspects(newProps: SongProps): Set<SongChangeAspect> {
    val aspects = EnumSet.noneOf(SongChangeAspect::class.java)

    // Info check: title, artist, album, genre + trackNumber
    if (title != newProps.title
        || artist != newProps.artist
        || album != newProps.album
        || genre != newProps.genre
        || this.trackNumber != newProps.trackNumber
    ) {
        aspects += SongChangeAspect.INFO
    }

    // Cover check: fileId + fileName
    if (coverFileId != newProps.coverFileId
        || coverFileName != newProps.coverFileName
    ) {
        aspects += SongChangeAspect.COVER
    }

    // Lyrics check: fileId + fileName + conditional updateTime
    if (lyricFileId != newProps.lyricFileId
        || lyricFileName != newProps.lyricFileName
        || (this.lyricUpdateTime != null && this.lyricUpdateTime != newProps.lyricUpdateTime)
    ) {
        aspects += SongChangeAspect.LYRICS
    }

    return aspects
}

/**
 * Wrapper of [changedAspects] with [SongProps].
 */
/** The same test as [CloudSongRecord.propsChanged], with the record as the first argument. */
@JvmName("propsChangedOf")
fun propsChanged(record: CloudSongRecord, newProps: SongProps): Boolean = record.propsChanged(newProps)

fun CloudSongRecord.propsChanged(newProps: SongProps): Boolean {
    return changedAspects(newProps).isNotEmpty()
}

/**
 * Whether the local song metadata differs from the given [SongProps].
 */
fun LocalSong.differs(cloud: SongProps): Boolean {
    return title != cloud.title
            || artist != cloud.artist
            || album != cloud.album
            || genre != cloud.genre
            || trackNumber != cloud.trackNumber
}

fun CloudSongRecord.changedAspectsAgainst(local: LocalSong): Set<SongChangeAspect> {
    val aspects = EnumSet.noneOf(SongChangeAspect::class.java)

    // Metadata
    if (title != local.title
        || artist != local.artist
        || album != local.album
        || genre != local.genre
        || trackNumber != local.trackNumber
    ) {
        aspects += SongChangeAspect.INFO
    }

    // Cover: file name mismatch only
    if (coverFileName != local.cover?.fileName) {
        aspects += SongChangeAspect.COVER
    }

    // Lyrics: compare file name first, then update time
    val localLyric = local.lyric
    if (localLyric != null) {
        if (lyricFileName != localLyric.fileName) {
            aspects += SongChangeAspect.LYRICS
        } else if (lyricUpdateTime != null && lyricUpdateTime != localLyric.updateTime) {
            aspects += SongChangeAspect.LYRICS
        }
    }

    return aspects
}

/**
 * Whether a *local* resource (cover/lyric) should be uploaded for this cloud record.
 *
 * Uses **cloud state as baseline**. [localUpdateTime] defaults to
 * [LocalSubResource.updateTime].
 */
/** The same test as [LocalSubResource.needsUpload], with the resource as the first argument. */
@JvmName("needsUploadOf")
fun needsUpload(resource: LocalSubResource?, cloudFileId: String?, cloudFileName: String?): Boolean =
    resource.needsUpload(cloudFileId, cloudFileName)

fun LocalSubResource?.needsUpload(
    cloudFileId: String?,
    cloudFileName: String?,
    cloudUpdateTime: Long? = null,
    localUpdateTime: Long = this?.updateTime ?: 0L,
): Boolean {
    // Local says no resource exist.
    if (this == null) return false

    // Cloud fileId is null, so the resource is not in the cloud yet.
    if (cloudFileId == null) return true

    // Resource renamed.
    if (fileName != cloudFileName) return true

    // Resource updated
    if (cloudUpdateTime != null && localUpdateTime != cloudUpdateTime) return true

    return false
}
