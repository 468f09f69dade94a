package app.songs

import dev.android.player.framework.data.model.Song
import java.io.Serializable

/** A song whose more-menu a click opens, with the source the menu was opened from. */
class SongMenuItem(@JvmField val song: Song?, @JvmField val source: Serializable?)
