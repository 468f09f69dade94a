package app.scroll

import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRActivity

/** Work run after a step of the backup screen [target]; [kind] 5 opens the restore selector after sign-in. */
class BRActivityLambda(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> (target as BRActivity).launchRestoreSelector()
        }
    }
}
