package actions

import musicplayer.musicapp.playmusic.mp3player.databinding.ViewPlayerGuideCommonBinding

/** Runs after the guide overlay is laid out: kind 5 starts the guide's animation. */
class PostedAction(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> (target as ViewPlayerGuideCommonBinding).animationView.playAnimation()
        }
    }
}
