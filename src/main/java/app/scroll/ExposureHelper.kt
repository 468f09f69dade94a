package app.scroll

import musicplayer.musicapp.playmusic.mp3player.widget.expose.ExposureLayout

/** Exposure tracking of [layout] (see [ExposureLayout]). */
class ExposureHelper(@JvmField val layout: ExposureLayout)
