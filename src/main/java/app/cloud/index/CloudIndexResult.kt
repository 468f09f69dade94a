package app.cloud.index

/** What a refresh of the cloud index brought: songs, playlists and the ids deleted remotely. */
typealias CloudIndexResult = CloudIndex.RefreshResult

/** Takes a refresh's [result] into the index: saves its songs and playlists. */
fun CloudIndex.resume(result: CloudIndexResult, unit: Unit) {
    result.songs.forEach { saveSong(it) }
    result.playlists.forEach { savePlaylist(it) }
}
