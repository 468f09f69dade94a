package musicplayer.musicapp.playmusic.mp3player.business.backup

/** State of a backup or restore runner. */
enum class RunnerStatus { Idle, Running, Cancelling }
