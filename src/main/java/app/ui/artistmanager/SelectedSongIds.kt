package app.ui.artistmanager

/** The ids of the songs of the artists selected in [fragment], in selection order. */
internal fun collectSongIds(fragment: ArtistsManagerFragment): List<Long> =
    fragment.getSelectedSongs().map { it.id }
