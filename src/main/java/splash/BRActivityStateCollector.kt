package splash

import musicplayer.musicapp.playmusic.mp3player.ui.splash.SplashActivity

/** The splash screen's state holder, made lazily for [activity]. */
class BRActivityStateCollector(@JvmField val activity: SplashActivity)
