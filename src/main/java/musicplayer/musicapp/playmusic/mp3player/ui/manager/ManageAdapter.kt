package musicplayer.musicapp.playmusic.mp3player.ui.manager

import dev.android.player.framework.data.model.IndexModel

/** The name the code gives the manager pages' adapter. */
typealias ManageAdapter = KeyedListAdapter<IndexModel>
