package musicplayer.musicapp.playmusic.mp3player.config

/** The Lottie animations of the player guide whose strokes take the theme colour. */
enum class LottieName {
    SWITCH_SONG,
    VOLUME,
    REWIND,
    FAST_FORWARD
}
